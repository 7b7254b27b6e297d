/*
 * Shows the saved notes as a searchable list and opens the other screens for creating, editing,
 * locking and backing up notes. On start it sets the lock icon from the stored password and loads
 * every note; each change in the search field reloads the list through a text query instead. Both
 * loads fill four parallel arrays (id, preview, created, edited), which array2listview turns into
 * list rows, and a row click later reads the id back from those arrays by position. Results from
 * the other screens arrive in onActivityResult, which reloads the list or updates the lock icon
 * depending on the request code.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotebookActivity extends Activity
{
	/**
	 * Parallel to msg, crt and edt: index n of each holds the same note, and that index is also
	 * the row position in the list, so all four must be replaced together.
	 */
	String[] id;
	String[] msg;
	String[] crt;
	String[] edt;
	/**
	 * Fill position while copying cursor rows; it is reset to 0 before each load.
	 */
	int i = 0;
	ImageView lock_img;
	SharedPreferences appPrefs;
	SharedPreferences.Editor prefsEditor;
	int numOfNotes;
	EditText myFilter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		init();
	}

	public void init()
	{
		lock_img = (ImageView) findViewById(R.id.lock);
		myFilter = (EditText) findViewById(R.id.search);
		appPrefs = getSharedPreferences("ir.norlarel.notebook_preferences", MODE_PRIVATE);
		prefsEditor = appPrefs.edit();

		// A missing key and an empty string both count as no password; the empty value is written
		// so the key exists afterwards.
		if ("".equalsIgnoreCase(appPrefs.getString("pass", "")))
		{
			prefsEditor.putString("pass", "");
			prefsEditor.commit();
			lock_img.setImageResource(R.drawable.lock_open);
		}
		else
		{
			lock_img.setImageResource(R.drawable.lock);
		}
		// The list is loaded before the search listener is attached, so the first display shows
		// all notes.
		refresh();
		setSchListener();
	}

	public void setSchListener()
	{
		myFilter.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every change, including when the field is cleared, so each keystroke
				// opens the database and rebuilds the whole list.
				refreshSch(s.toString());
			}
		});
	}

	/**
	 * Reads all notes in two passes over one cursor: the first counts rows so the arrays can be
	 * sized, and the second fills them. An empty result makes moveToFirst false, which leaves four
	 * zero-length arrays and an empty list.
	 */
	public void refresh()
	{
		numOfNotes = 0;
		DBAdapter db = new DBAdapter(this);
		db.open();

		Cursor c = db.getAllNotes();
		if (c.moveToFirst())
		{
			do {
				numOfNotes++;
			} while (c.moveToNext());
		}
		id = new String[numOfNotes];
		msg = new String[numOfNotes];
		crt = new String[numOfNotes];
		edt = new String[numOfNotes];
		i = 0;
		if (c.moveToFirst())
		{
			do {
				id[i] = c.getString(0);
				// Builds a one-line preview: newlines become spaces, and text longer than 15
				// characters is cut to 15 and given "...". A 20-character note shows 18
				// characters, while a 15-character note is left whole.
				String tmp = c.getString(1).replaceAll("\n", " ");
				if (tmp.length() > 15)
				{
					tmp = tmp.substring(0, 15);
					tmp += "...";
				}
				msg[i] = tmp;
				// Columns are read in this order: 0 id, 1 text, 2 created, 3 edited.
				crt[i] = c.getString(2);
				edt[i] = c.getString(3);
				i++;
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		array2listview();
	}

	/**
	 * Same two-pass load as refresh, but the rows come from getNoteStr with the search text.
	 */
	public void refreshSch(String sch)
	{
		numOfNotes = 0;
		DBAdapter db = new DBAdapter(this);
		db.open();

		Cursor c = db.getNoteStr(sch);
		if (c.moveToFirst())
		{
			do {
				numOfNotes++;
			} while (c.moveToNext());
		}
		id = new String[numOfNotes];
		msg = new String[numOfNotes];
		crt = new String[numOfNotes];
		edt = new String[numOfNotes];
		i = 0;
		if (c.moveToFirst())
		{
			do {
				id[i] = c.getString(0);
				String tmp = c.getString(1).replaceAll("\n", " ");
				if (tmp.length() > 15)
				{
					tmp = tmp.substring(0, 15);
					tmp += "...";
				}
				msg[i] = tmp;
				crt[i] = c.getString(2);
				edt[i] = c.getString(3);
				i++;
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		array2listview();
	}

	public void array2listview()
	{
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// This loop's i shadows the field i.
		for (int i = 0; i < id.length; i++)
		{
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("id", id[i]);
			hm.put("msg", msg[i]);
			hm.put("crt", crt[i]);
			hm.put("edt", edt[i]);
			aList.add(hm);
		}
		// The id is kept in each row map but is not bound to any view; clicks read it from the id
		// array instead.
		String[] from = { "msg", "crt", "edt" };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.lv, from, new int[] { R.id.msg, R.id.crt, R.id.edt });

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId)
			{
				Intent intent = new Intent(getApplicationContext(),
						Notebook_create.class);
				intent.putExtra("str1", "callFormListView");
				// position indexes the arrays as they stand at click time, and these match the
				// adapter set here until the next reload.
				intent.putExtra("id", id[position]);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * Request 1 comes from the editor and backup screens; a successful return reloads all notes,
	 * so the list drops any search filter even though the text stays in the field. Request 2 comes
	 * from the lock screen and only refreshes the icon from the stored password.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			if (resultCode == RESULT_OK)
			{
				refresh();
			}
		}
		if (requestCode == 2)
		{
			if (resultCode == RESULT_OK)
			{
				if ("".equalsIgnoreCase(appPrefs.getString("pass", "")))
				{
					lock_img.setImageResource(R.drawable.lock_open);
				}
				else
				{
					lock_img.setImageResource(R.drawable.lock);
				}
			}
		}
	}

	/**
	 * Creates the folder under external storage only when it does not exist; IO errors are printed
	 * and otherwise ignored.
	 */
	public void makeDir()
	{
		try
		{
			String s = Environment.getExternalStorageDirectory().getPath()
					+ "/";
			s += "Norlarel/" + getPackageName();
			File f = new File(s);
			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		// Only id 0, requested by actionbar_info, builds a dialog; any other id returns null.
		switch (id)
		{
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("درباره دفترچه یادداشت");

			builder.setPositiveButton("سایر برنامه ها",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton)
						{
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri
									.parse("bazaar://collection?slug=by_author&aid=norlarel"));
							// Setting the package sends this link to that one store app only.
							intent.setPackage("com.farsitel.bazaar");
							startActivity(intent);
						} // End onClick
					});
			builder.setNegativeButton("خب",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton)
						{
						} // End onClick
					}); // End ok Button

			String about = "";
			about += "دفترچه یادداشت";
			about += "\n";
			about += "Ver: 1.1";
			about += "\n";
			about += "کاری از استودیو نمونه";
			about += "\n";
			about += "notes-studio.example";
			about += "\n";
			about += "\n";
			about += "اپلیکیشن دفترچه یادداشت برای ثبت یادداشت ها و خاطرات روزانه بکار میرود. ";
			about += "از مزایای این دفترچه یادداشت می توان به امکان جستجو در متن یادداشت ها، امکان تغییر اندازه فونت، ثبت تاریخ ایجاد و ویرایش، امکان قرار دادن رمز عبور برای برنامه، امکان ایجاد پشتیبان از مطالب و بازگرداندن آن برای انتقال به موبایل جدید یا استفاده در سایر برنامه ها اشاره نمود. (فرمت فایل پشتیبان csv میباشد که می توان با Excel محتوای آن را مشاهده کرد). از مزایای خاص این دفترچه از بین نرفتن اطلاعات موجود پس از بازگردانی فایل پشتیبان می باشد و اطلاعات فایل پشتیبان به اطلاعات جاری افزوده می گردد.";
			builder.setMessage(about);

			builder.setNeutralButton("نظر",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// The neutral button opens this app's own details page in the same
							// store app.
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setData(Uri
									.parse("bazaar://details?id=ir.norlarel.notebook"));
							intent.setPackage("com.farsitel.bazaar");
							startActivity(intent);
						}
					});

			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	public void create(View v)
	{
		Intent intent = new Intent(this, Notebook_create.class);
		// The str1 extra tells the editor it was opened to make a new note, whereas a list click
		// sends "callFormListView" together with an id.
		intent.putExtra("str1", "callFormCreateButton");

		startActivityForResult(intent, 1);
	}

	public void actionbar_exit(View v)
	{
		end();
	}

	public void actionbar_info(View v)
	{
		showDialog(0);
	}

	public void actionbar_lock(View v)
	{
		Intent intent = new Intent(this, Notebook_lock.class);
		// Request code 2 routes the result to the lock-icon update.
		startActivityForResult(intent, 2);
	}

	public void actionbar_backup(View v)
	{
		Intent intent = new Intent(this, Notebook_backup.class);
		// Shares request code 1, so a successful backup screen result reloads the list.
		startActivityForResult(intent, 1);
	}

	/**
	 * Closes this activity; the exit button calls it.
	 */
	public void end()
	{
		super.finish();
	}
}
