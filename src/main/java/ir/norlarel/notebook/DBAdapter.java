/*
 * Keeps notes in one SQLite table, which the helper creates the first time the database is opened
 * at version 1. open() must run before any other method, because it stores the writable database
 * that every query, insert, update and delete uses. Queries return cursors over COLUMNS in that
 * order, and writes share one ContentValues builder for the three non-id columns.
 */
package ir.norlarel.notebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The notes store: one table, columns in the order that the callers read them: id, text, created, edited. */
public class DBAdapter extends SQLiteOpenHelper {

	static final String TABLE = "notes";
	static final String[] COLUMNS = { "_id", "msg", "crt", "edt" };
	SQLiteDatabase db;

	public DBAdapter(Context context) {
		super(context, "notebook", null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table notes (_id integer primary key autoincrement, msg text not null, crt text, edt text)");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBAdapter open() {
		db = getWritableDatabase();
		return this;
	}

	public Cursor getAllNotes() {
		return db.query(TABLE, COLUMNS, null, null, null, null, null);
	}

	public Cursor getNoteStr(String str) {
		// Wraps the text in % so it matches anywhere in the note; a % or _ inside str also acts as
		// a wildcard.
		return db.query(TABLE, COLUMNS, "msg like ?", new String[] { "%" + str + "%" }, null, null, null);
	}

	public Cursor getNote(long id) {
		return db.query(TABLE, COLUMNS, "_id = ?", new String[] { String.valueOf(id) }, null, null, null);
	}

	public long insertNote(String msg, String crt, String edt) {
		return db.insert(TABLE, null, values(msg, crt, edt));
	}

	public boolean updateNote(long id, String msg, String crt, String edt) {
		// All three columns are overwritten, so a caller that wants to keep the created stamp must
		// pass it back unchanged.
		return db.update(TABLE, values(msg, crt, edt), "_id = ?", new String[] { String.valueOf(id) }) > 0;
	}

	public boolean deleteNote(long id) {
		return db.delete(TABLE, "_id = ?", new String[] { String.valueOf(id) }) > 0;
	}

	ContentValues values(String msg, String crt, String edt) {
		ContentValues values = new ContentValues();
		values.put("msg", msg);
		values.put("crt", crt);
		values.put("edt", edt);
		return values;
	}
}
