/*
 * Guards NotebookActivity: the typed text must match the password that Notebook_lock saved in
 * shared preferences.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Notebook_login extends Activity {

	EditText pass;
	SharedPreferences appPrefs;
	SharedPreferences.Editor prefsEditor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		init();
	}

	public void init() {
		appPrefs = getSharedPreferences(
				"ir.norlarel.notebook_preferences", MODE_PRIVATE);
		prefsEditor = appPrefs.edit();
		pass = (EditText) findViewById(R.id.editText1);
		// With no password stored, the notes screen opens at once. This activity is not finished,
		// so it stays beneath that screen.
		if("".equalsIgnoreCase(appPrefs.getString("pass", "")))
		{
		Intent intent = new Intent(this, NotebookActivity.class);
		startActivity(intent);
		}
	}

	public void login_button(View v) {

		// Exact, case-sensitive comparison with the stored value. On a mismatch, only a toast
		// appears.
		if (pass.getText().toString()
				.equals(appPrefs.getString("pass", ""))) {
			Intent intent = new Intent(this, NotebookActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(this, "رمز عبور اشتباه است", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
