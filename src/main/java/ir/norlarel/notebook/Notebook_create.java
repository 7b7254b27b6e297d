/*
 * Edits one note in one of two modes, chosen by the intent extra "str1". In "callFormCreateButton"
 * mode the editor starts empty and save inserts a new note. In "callFormListView" mode it loads
 * the note whose id arrives as the "id" extra; save updates that note and delete removes it. A
 * seek bar sets the text size, and ding plays a short sound on errors and when confirmation
 * dialogs appear. A successful save or delete returns RESULT_OK via back, while end closes without
 * a result.
 */
package ir.norlarel.notebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

public class Notebook_create extends Activity {

	EditText textbox;
	/**
	 * Creation date of the loaded note, passed back unchanged when updating.
	 */
	String txtCrtDate;
	/**
	 * Note text as loaded, compared with the editor on back to detect edits.
	 */
	String tmpTxtForDifference;
	SeekBar sb;
	AudioManager am;
	MediaPlayer ding;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create);

		init();
		main();
	}

	public void init() {
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sb = (SeekBar) findViewById(R.id.seekBar1);
		textbox = (EditText) findViewById(R.id.editText1);
		sb.setMax(100);
		// The slider runs from 0 to 100 and starts at the box's current text size.
		sb.setProgress((int) textbox.getTextSize());
		ding = MediaPlayer.create(this, R.raw.ding);
	}

	public void main() {

		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				textbox.setTextSize(progress);
			}
		});

		if ("callFormListView".equalsIgnoreCase(getIntent().getStringExtra(
				"str1"))) {
			comeFromListView();
		}

	}

	public void comeFromListView() {
		DBAdapter db = new DBAdapter(this);
		db.open();

		// The id extra is a string and must parse as a long, or parseLong throws.
		Cursor c = db.getNote(Long.parseLong(getIntent().getStringExtra(
				"id")));

		// If the cursor holds more than one row, the fields end up with the last row read.
		if (c.moveToFirst()) {
			do {
				textbox.setText(c.getString(1));
				tmpTxtForDifference = c.getString(1);
				txtCrtDate = c.getString(2);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
	}

	/**
	 * Empty text plays the sound and shows an error instead of writing. A new note gets the
	 * current time as both its creation and edit date. An edited note keeps txtCrtDate and gets a
	 * fresh edit date. Only the block whose mode matches str1 runs.
	 */
	public void save() {
		SolarCalendar sc = new SolarCalendar();
		if ("callFormCreateButton".equalsIgnoreCase(getIntent().getStringExtra(
				"str1"))) {
			boolean ok = true;
			if ("".equalsIgnoreCase(textbox.getText().toString()))
				ok = false;
			if (ok == true) {
				DBAdapter db = new DBAdapter(this);
				db.open();
				db.insertNote(textbox.getText().toString(),
						sc.getDateTime(), sc.getDateTime());
				db.close();
				Toast.makeText(this, "با موفقیت ذخیره شد", Toast.LENGTH_SHORT)
						.show();
				back();

			} else {
				ding();
				Toast.makeText(this, "خطا! متنی برای ذخیره وجود ندارد.",
						Toast.LENGTH_SHORT).show();
			}
		}

		if ("callFormListView".equalsIgnoreCase(getIntent().getStringExtra(
				"str1"))) {
			boolean ok = true;
			if ("".equalsIgnoreCase(textbox.getText().toString()))
				ok = false;
			if (ok == true) {
				DBAdapter db = new DBAdapter(this);
				db.open();
				db.updateNote(
						Long.parseLong(getIntent().getStringExtra("id")),
						textbox.getText().toString(), txtCrtDate,
						sc.getDateTime());
				db.close();
				Toast.makeText(this, "با موفقیت ویرایش شد", Toast.LENGTH_SHORT)
						.show();
				back();
			} else {
				ding();
				Toast.makeText(this, "خطا! متنی برای ذخیره وجود ندارد.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	void back() {

		Intent data = new Intent();
		data.setData(Uri.parse("OK"));
		setResult(RESULT_OK, data);
		finish();
    } 

	public void delete() {

		if ("callFormListView".equalsIgnoreCase(getIntent().getStringExtra(
				"str1"))) {

			// The "yes" label sits on the negative button and "no" on the positive one. Only "yes"
			// deletes; "no" just dismisses the dialog.
			new AlertDialog.Builder(Notebook_create.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("حذف")
					.setMessage("آیا مایلید یادداشت را حذف کنید؟")
					.setNegativeButton("بلـــه",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									DBAdapter db = new DBAdapter(
											getApplicationContext());
									db.open();
									db.deleteNote(Long
											.parseLong(getIntent()
													.getStringExtra("id")));
									db.close();
									Toast.makeText(getApplicationContext(),
											"با موفقیت حذف شد",
											Toast.LENGTH_SHORT).show();
									back();

								}
							})

					.setPositiveButton("خیـــر", null).create().show();
// Plays as soon as the dialog is shown, not after the user chooses.
ding();
		}

	}

	/**
	 * For the back key, a prompt appears when a new note has text or a loaded note's text has
	 * changed. "Yes" calls save; "no" returns RESULT_OK without saving. Otherwise end closes with
	 * no result. Other keys go to the superclass. If str1 matches neither mode, true is returned,
	 * so every key is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ("callFormCreateButton".equalsIgnoreCase(getIntent().getStringExtra(
				"str1"))) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (!"".equalsIgnoreCase(textbox.getText().toString())) {
ding();
					new AlertDialog.Builder(Notebook_create.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("ذخیره")
							.setMessage("آیا مایلید یادداشت جدید را ذخیره کنید؟")
							.setNegativeButton("بلـــه",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											save();
										}
									})

							.setPositiveButton("خیـــر",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											back();

										}
									}).create().show();

				} else {
					end();
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else if ("callFormListView".equalsIgnoreCase(getIntent()
				.getStringExtra("str1"))) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The comparison ignores case, so a change only in letter case counts as
				// unchanged.
				if (!tmpTxtForDifference.equalsIgnoreCase(textbox.getText()
						.toString())) {
ding();
					new AlertDialog.Builder(Notebook_create.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("ویرایش")
							.setMessage("آیا مایلید تغییرات را ذخیره کنید؟")
							.setNegativeButton("بلـــه",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											save();
										}
									})

							.setPositiveButton("خیـــر",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											back();
										}
									}).create().show();

				} else {
					end();
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		return true;
	}

	public void ding() {
		// Plays only in normal ringer mode, so silent and vibrate modes stay quiet.
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			try {
				// A sound still playing is stopped and replaced by a fresh player, so start begins
				// from the top. A stopped MediaPlayer cannot start again without being prepared.
				if (ding.isPlaying()) {
					ding.stop();
					ding.release();
					ding = MediaPlayer.create(this, R.raw.ding);
				}
				ding.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void end() {
		// Closes without calling setResult, unlike back.
		super.finish();
	}

	public void save_button(View V) {
		save();
	}

	public void del_button(View V) {
		delete();
	}

	public void onStop() {
		super.onStop();

		// The player is released each time the activity stops. onRestart recreates it, so ding has
		// a live player when the screen comes back.
		ding.release();
	}

	public void onRestart() {
		super.onRestart();
		ding = MediaPlayer.create(this, R.raw.ding);
	}

}
