/*
 * Drives the app under Robolectric as a user would. Each test starts at the login screen, follows
 * the activities it launches, clicks views found by their label, and answers dialogs. It hands
 * each finished child's result back to its parent by hand. Outcomes are checked through list rows,
 * toasts, drawables and files in external storage.
 */
package ir.norlarel.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

	@Before
	public void setUp() {
		// Gives every media source a 100 ms length and no preparation delay, so a MediaPlayer
		// created by an activity can prepare instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	// --- helpers: the launcher, the activities it starts, their results, the views a user touches

	NotebookActivity list() {
		// With no stored password, the login screen is expected to start the list right away;
		// setup() takes it through create, start and resume first.
		return next(Robolectric.buildActivity(Notebook_login.class).setup().get());
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T next(Activity from) {
		// Each call takes the next started intent off the queue, so a later call sees only later
		// launches, and null means nothing more was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			// The child is built from the very intent that was started, so its extras arrive.
			return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The finished child's result, handed back to the activity that started it. */
	void back(Activity parent, Activity child) {
		// The child must have finished. receiveResult then matches its intent to the parent's
		// request and calls the parent's onActivityResult with the child's code and data.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Depth-first search for the first TextView, buttons included, whose whole text equals text;
	 * returns null when none does.
	 */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void click(Activity a, String text) {
		assertTrue(find(a.getWindow().getDecorView(), text).performClick());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static ListView listView(Activity a) {
		return (ListView) a.findViewById(R.id.listView1);
	}

	/** The text that row i of the list shows in view id. */
	static String row(Activity a, int i, int id) {
		ListView lv = listView(a);
		// Builds a fresh row view from the adapter instead of reading laid-out children, so any
		// position can be read without a layout pass.
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
	}

	static void tap(Activity a, String text) {
		ListView lv = listView(a);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Items must be maps, and the first row holding text as any value wins. The text must
			// equal the stored value, such as the shortened "first note, lon...", not the full
			// note.
			if (((Map<?, ?>) lv.getAdapter().getItem(i)).containsValue(text)) {
				tapAt(a, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static void tapAt(Activity a, int i) {
		ListView lv = listView(a);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	static void seed(String... texts) {
		// Opens its own connection to the database the activities use, so the notes exist before
		// the list first queries. The fixed stamps are checked later.
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		for (String text : texts) {
			db.insertNote(text, "1400/01/01 10:00", "1400/02/02 11:00");
		}
		db.close();
	}

	static void pressBack(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void answer(int button) {
		// AlertDialog button clicks are delivered through the main looper, so idling it lets the
		// listener and the dismissal run before anything is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int lockIcon(NotebookActivity list) {
		return shadowOf(((ImageView) list.findViewById(R.id.lock)).getDrawable()).getCreatedFromResId();
	}

	// --- start and log in

	@Test
	public void loginWithoutPasswordOpensList() {
		assertTrue(list() instanceof NotebookActivity);
	}

	@Test
	public void loginChecksStoredPassword() {
		// Stores the password in the default preferences file named after the package, and commits
		// synchronously so the login screen finds it when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("ir.norlarel.notebook_preferences", 0)
				.edit().putString("pass", "1234").commit();
		Notebook_login login = Robolectric.buildActivity(Notebook_login.class).setup().get();
		assertNull(next(login));
		type(login, R.id.editText1, "12345");
		click(login, "ورود");
		assertEquals("رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
		assertNull(next(login));
		type(login, R.id.editText1, "1234");
		click(login, "ورود");
		assertTrue(next(login) instanceof NotebookActivity);
	}

	// --- the list and a new note

	@Test
	public void createdNoteIsListedWithTodaysDate() {
		NotebookActivity list = list();
		click(list, "جدید");
		Notebook_create create = next(list);
		type(create, R.id.editText1, "Hello\nworld, a long note");
		// Stamps taken before and after saving bracket the save, so the test holds even if the
		// minute turns over in between.
		String before = new SolarCalendar().getDateTime();
		click(create, "ذخیره");
		String after = new SolarCalendar().getDateTime();
		back(list, create);
		assertEquals(1, listView(list).getAdapter().getCount());
		// The list shows the newline as a space and cuts text over 15 characters: "Hello world, a
		// " is the first 15, followed by "...".
		assertEquals("Hello world, a ...", row(list, 0, R.id.msg));
		String crt = row(list, 0, R.id.crt);
		assertTrue(crt, crt.equals(before) || crt.equals(after));
		assertEquals(crt, row(list, 0, R.id.edt));
	}

	@Test
	public void emptyNoteIsRefusedAndBackWithTextAsksToSave() {
		NotebookActivity list = list();
		click(list, "جدید");
		Notebook_create create = next(list);
		click(create, "ذخیره");
		assertEquals("خطا! متنی برای ذخیره وجود ندارد.", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		type(create, R.id.editText1, "short");
		pressBack(create);
		// Back with unsaved text asks first, and the negative button is expected to save and
		// close.
		answer(AlertDialog.BUTTON_NEGATIVE);
		back(list, create);
		assertEquals("short", row(list, 0, R.id.msg));
	}

	// --- edit, delete, search

	@Test
	public void editKeepsCreatedDate() {
		seed("first note, long enough");
		NotebookActivity list = list();
		tap(list, "first note, lon...");
		Notebook_create edit = next(list);
		assertEquals("first note, long enough", ((EditText) edit.findViewById(R.id.editText1)).getText().toString());
		type(edit, R.id.editText1, "changed");
		pressBack(edit);
		answer(AlertDialog.BUTTON_NEGATIVE);
		back(list, edit);
		assertEquals("changed", row(list, 0, R.id.msg));
		assertEquals("1400/01/01 10:00", row(list, 0, R.id.crt));
		assertFalse("1400/02/02 11:00".equals(row(list, 0, R.id.edt)));
	}

	@Test
	public void deleteRemovesNote() {
		seed("one", "two");
		NotebookActivity list = list();
		tap(list, "one");
		Notebook_create edit = next(list);
		click(edit, "حذف");
		answer(AlertDialog.BUTTON_NEGATIVE);
		back(list, edit);
		assertEquals(1, listView(list).getAdapter().getCount());
		assertEquals("two", row(list, 0, R.id.msg));
	}

	@Test
	public void searchListsMatchesAndOpensTheTappedOne() {
		seed("apple", "banana", "cherry pie");
		NotebookActivity list = list();
		type(list, R.id.search, "an");
		// Typing into the search field filters at once. Only "banana" contains "an", so one row
		// remains, and position 0 must open that note.
		assertEquals(1, listView(list).getAdapter().getCount());
		tapAt(list, 0);
		Notebook_create edit = next(list);
		assertEquals("banana", ((EditText) edit.findViewById(R.id.editText1)).getText().toString());
	}

	// --- font size

	@Test
	public void seekBarSetsTextSize() {
		NotebookActivity list = list();
		click(list, "جدید");
		Notebook_create create = next(list);
		((SeekBar) create.findViewById(R.id.seekBar1)).setProgress(40);
		// Progress 40 is expected to mean 40 sp; both sides are in pixels for the same display
		// metrics, within 0.01.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, create.getResources().getDisplayMetrics());
		assertEquals(px, ((EditText) create.findViewById(R.id.editText1)).getTextSize(), 0.01);
	}

	// --- password

	@Test
	public void passwordScreenSetsAndRemovesPassword() {
		NotebookActivity list = list();
		assertEquals(R.drawable.lock_open, lockIcon(list));
		list.findViewById(R.id.lock).performClick();
		Notebook_lock lock = next(list);
		type(lock, R.id.editText1, "1234");
		click(lock, "ذخیره");
		back(list, lock);
		assertEquals(R.drawable.lock, lockIcon(list));
		list.findViewById(R.id.lock).performClick();
		lock = next(list);
		// Reopening the lock screen shows the stored password; saving it empty removes the
		// password and turns the icon back to open.
		assertEquals("1234", ((EditText) lock.findViewById(R.id.editText1)).getText().toString());
		type(lock, R.id.editText1, "");
		click(lock, "ذخیره");
		back(list, lock);
		assertEquals(R.drawable.lock_open, lockIcon(list));
	}

	// --- backup and restore

	@Test
	public void backupWritesCsvNamedBySolarDate() throws Exception {
		seed("one", "two");
		NotebookActivity list = list();
		click(list, "پشتیبان");
		Notebook_backup backup = next(list);
		// The first ten characters of the file stamp are the solar year, month and day; the
		// pattern then accepts any hour, minute and second.
		String today = new SolarCalendar().getDateTimeFile().substring(0, 10);
		click(backup, "ذخیره پشتیبان");
		assertTrue(backup.isFinishing());
		File[] files = new File(Environment.getExternalStorageDirectory(), "Norlarel/NoteBackup").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName(), files[0].getName().matches("Backup-" + today + "-\\d\\d-\\d\\d-\\d\\d\\.csv"));
		// One line per note: the text and the created and edited stamps, joined by commas, each
		// line ending in a newline.
		assertEquals("one,1400/01/01 10:00,1400/02/02 11:00\ntwo,1400/01/01 10:00,1400/02/02 11:00\n",
				new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
	}

	@Test
	public void restoreAddsChosenCsvToNotes() throws Exception {
		seed("kept");
		File dir = new File(Environment.getExternalStorageDirectory(), "Norlarel/NoteBackup");
		dir.mkdirs();
		try (FileWriter w = new FileWriter(new File(dir, "old.csv"))) {
			// The second line has four comma fields. The restore is expected to take the last two
			// as the stamps and join the rest back into the text "be,ta".
			w.write("alpha,1399/01/01 08:00,1399/01/02 09:00\nbe,ta,1399/03/03 10:00,1399/04/04 11:00\n");
		}
		new File(dir, "gone.csv").createNewFile();
		NotebookActivity list = list();
		click(list, "پشتیبان");
		Notebook_backup backup = next(list);
		// gone.csv is removed before it is picked: the restore fails and the backup screen stays
		for (String name : new String[] { "gone.csv", "old.csv" }) {
			click(backup, "بازگردانی پشتیبان");
			Notebook_ExpDialog chooser = next(backup);
			tap(chooser, "Norlarel");
			tap(chooser, "..");
			tap(chooser, "Norlarel");
			tap(chooser, "NoteBackup");
			// The rows were listed before this delete, so gone.csv is still tappable in the first
			// round; in the second round delete just returns false.
			new File(dir, "gone.csv").delete();
			tap(chooser, name);
			back(backup, chooser);
			assertEquals(name.equals("old.csv"), backup.isFinishing());
		}
		back(list, backup);
		assertEquals(3, listView(list).getAdapter().getCount());
		assertEquals("be,ta", row(list, 2, R.id.msg));
		assertEquals("1399/03/03 10:00", row(list, 2, R.id.crt));
	}

	// --- about and exit

	@Test
	public void aboutSendsStoreIntents() {
		NotebookActivity list = list();
		click(list, "درباره");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		answer(AlertDialog.BUTTON_POSITIVE);
		// The positive button is expected to start a view intent aimed at a store app's package.
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals("com.farsitel.bazaar", store.getPackage());
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		click(list, "درباره");
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Intent.ACTION_EDIT, shadowOf(list).getNextStartedActivity().getAction());
		click(list, "درباره");
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(about.isShowing());
		// Earlier intents were already taken off the queue, so null shows that the negative button
		// started nothing.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void exitClosesList() {
		NotebookActivity list = list();
		click(list, "خروج");
		assertTrue(list.isFinishing());
	}
}
