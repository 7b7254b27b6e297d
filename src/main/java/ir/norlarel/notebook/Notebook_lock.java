/*
 * Lets the user set, change or clear the app password, stored in private shared preferences under
 * the key "pass". The field starts with the current value, and saving returns RESULT_OK.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Notebook_lock extends Activity {

	EditText pass;
	SharedPreferences appPrefs;
	SharedPreferences.Editor prefsEditor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock);
		init();
	}

	public void init() {
		setTitle("رمز عبور");
		appPrefs = getSharedPreferences(
				"ir.norlarel.notebook_preferences", MODE_PRIVATE);
		prefsEditor = appPrefs.edit();
		pass = (EditText) findViewById(R.id.editText1);
		pass.setText(appPrefs.getString("pass", ""));
	}

	public void save_button(View v) {
		prefsEditor.putString("pass", pass.getText().toString());
		// commit writes synchronously, so the read just below sees the new value. An empty entry
		// clears the password, which Notebook_login treats as having no lock.
		prefsEditor.commit();
		if("".equalsIgnoreCase(appPrefs.getString("pass", "")))
		{
		Toast.makeText(this,"رمز عبور با موفقیت حذف شد", Toast.LENGTH_SHORT).show();			
		}else
		{
		Toast.makeText(this,"رمز عبور با موفقیت تغییر کرد", Toast.LENGTH_SHORT).show();	
		}
		back();
	}
	
	void back() {

		Intent data = new Intent();
		data.setData(Uri.parse("OK"));
		setResult(RESULT_OK, data);
		finish();
    } 

}
