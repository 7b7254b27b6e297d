/*
 * Backs up every note in the database to a timestamped CSV file under external storage, and
 * restores such a file as new notes. save loads the rows through getDbData into three parallel
 * arrays, writes one line per note, and then closes the screen. restore opens Notebook_ExpDialog.
 * onActivityResult reads the file that dialog returns, inserts it line by line and reports
 * RESULT_OK through back.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Notebook_backup extends Activity {

	EditText pass;
	SharedPreferences appPrefs;
	SharedPreferences.Editor prefsEditor;
	String[] msg;
	String[] crt;
	String[] edt;
	/**
	 * Fill index for getDbData. It is reset to 0 there before each fill.
	 */
	int i = 0;
	int numOfNotes;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup);
		init();
	}

	public void init() {
		setTitle("فایل پشتیبان");
	}

	public void save(View v) {

try{
    	SolarCalendar sc = new SolarCalendar();
    	String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root+"/Norlarel/NoteBackup");
        myDir.mkdirs();
        String fname = "Backup-"+ sc.getDateTimeFile() +".csv";
        File file = new File(myDir,fname);
        // If a file with this name already exists, it is deleted and recreated, so the new backup
        // replaces it.
        if (file.exists ()){

        	file.delete();
        }
        file.createNewFile();
        FileOutputStream fOut = new FileOutputStream(file);
        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
        // Fills msg, crt and edt. All three have one entry per note, so j stays in range for each
        // array.
        getDbData();
        for (int j = 0; j < msg.length; j++)
        {
        	myOutWriter.append(msg[j]+","+crt[j]+","+edt[j] );
        	myOutWriter.append("\n" );
        }
        myOutWriter.close();
        fOut.close();
        Toast.makeText(getBaseContext(), "فایل پشتیبان با موفقیت ذخیره شد\n"+file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }catch(Exception e){Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();}
		// This runs after success and after any exception, so the screen closes either way. Unlike
		// restore, it sets no result.
		super.finish();

   
	}
	
    public void restore(View v) {

    	startActivityForResult(new Intent(this , Notebook_ExpDialog.class ), 1);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == RESULT_OK) {

		// The returned URI's string form is used directly as a file path.
		File file = new File(data.getData().toString());

	try {
    BufferedReader br = new BufferedReader(new FileReader(file));
    String line;
     String[] separated;
    while ((line = br.readLine()) != null) {
    // the two dates hold no comma: only the last two commas end the text
    separated = line.split(",(?=[^,]*(,[^,]*)?$)");
    // A blank line splits to one empty field and is skipped. For example, "a,b,x,y" gives "a,b",
    // "x" and "y".
    if (separated.length < 3) continue;

	// A new adapter is opened and closed for each inserted row.
	DBAdapter db = new DBAdapter(this);
	db.open();
	db.insertNote(separated[0],separated[1],separated[2]);
	db.close();
	}
	br.close();

	}catch(IOException e ){Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show(); return;}
	// Reached only when the whole file was read without an IOException.
	Toast.makeText(this, "با موفقیت بازگردانی شد", Toast.LENGTH_SHORT).show();
	back();
    }
}

	/**
	 * Walks the cursor twice. The first pass counts rows so the arrays can be sized; the second
	 * copies columns 1 to 3 (text, creation date, edit date) into msg, crt and edt.
	 */
	public void getDbData() {

		numOfNotes = 0;
		DBAdapter db = new DBAdapter(this);
		db.open();

		Cursor c = db.getAllNotes();
		if (c.moveToFirst()) {

			do {

				numOfNotes++;
			} while (c.moveToNext());
		}

		msg = new String[numOfNotes];
		crt = new String[numOfNotes];
		edt = new String[numOfNotes];

		i = 0;

		if (c.moveToFirst()) {
			do {
				// Newlines become spaces so each note stays on one CSV line, which restore reads
				// back with readLine.
				msg[i] = c.getString(1).replaceAll("\n", " ");
				crt[i] = c.getString(2);
				edt[i] = c.getString(3);
				i++;
			} while (c.moveToNext());
		}
		c.close();
		db.close();

	}


	/**
	 * Returns RESULT_OK to the caller, with data set to the URI "OK", and closes.
	 */
	void back() {

		Intent data = new Intent();
		data.setData(Uri.parse("OK"));
		setResult(RESULT_OK, data);
		finish();
    } 
}
