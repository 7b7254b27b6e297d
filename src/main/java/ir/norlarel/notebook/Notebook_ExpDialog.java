/*
 * Lets the user browse from the external storage root and pick a file, returning its absolute path
 * as the result data with RESULT_OK. showDir rebuilds two parallel lists through addRow, one of
 * File objects and one of display rows, so a clicked position indexes both. A folder click relists
 * that folder; a file click ends the activity.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Notebook_ExpDialog extends Activity {

	List<File> files;
	List<HashMap<String, String>> aList;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open);
		showDir(Environment.getExternalStorageDirectory());
	}

	public void showDir(File dir) {
		files = new ArrayList<File>();
		aList = new ArrayList<HashMap<String, String>>();
		if (dir.getParentFile() != null) {
			addRow(dir.getParentFile(), "..", R.drawable.arrow_undo);
		}
		// listFiles gives null for an unreadable directory; the empty array keeps the sort and the
		// loops working.
		File[] all = dir.listFiles();
		if (all == null) {
			all = new File[0];
		}
		// One sort and two passes list folders before files, each group in path order, after the
		// parent row.
		Arrays.sort(all);
		for (File f : all) {
			if (f.isDirectory()) {
				addRow(f, f.getName(), R.drawable.folder);
			}
		}
		for (File f : all) {
			if (!f.isDirectory()) {
				addRow(f, f.getName(), R.drawable.file_extension_file);
			}
		}
		// The icon is stored as a string resource id, which SimpleAdapter parses back into an
		// image for the flag view.
		String[] from = { "flag", "txt" };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.lv_explr, from, new int[] { R.id.flag, R.id.txt });

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				File f = files.get(position);
				if (f.isDirectory()) {
					showDir(f);
				} else {
					Intent data = new Intent();
					data.setData(Uri.parse(f.getAbsolutePath()));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	void addRow(File f, String name, int icon) {
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("flag", Integer.toString(icon));
		hm.put("txt", name);
		aList.add(hm);
		files.add(f);
	}
}
