package com.drareren.lib.folderdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file and runs the record helpers on its writable connection. close() also
 * sets the stopped flag that long walks poll to end early.
 */
public abstract class DatabaseBase extends SQLiteOpenHelper {

	private int databaseType = 0;
	private boolean stopped = false;

	public DatabaseBase(Context context, String name, int version) {
		super(context, name, null, version);
	}

	/**
	 * Tables are created only in a writable database.
	 */
	protected boolean prepareDatabase(SQLiteDatabase db) {
		return db != null && !db.isReadOnly();
	}

	/**
	 * Remembers the type and opens the database; false when it cannot be opened.
	 */
	public boolean openDatabase(int type) {
		setDatabaseType(type);
		try {
			open();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void setDatabaseType(int type) {
		databaseType = type;
	}

	/**
	 * Opens the writable database, running onCreate or onUpgrade when needed.
	 */
	public void open() {
		getWritableDatabase();
		stopped = false;
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public boolean isOpen(SQLiteDatabase db) {
		return db != null && db.isOpen();
	}

	public boolean isStopped() {
		return stopped;
	}

	@Override
	public synchronized void close() {
		stopped = true;
		super.close();
	}

	public void closeDatabase() {
		close();
	}

	/**
	 * Runs on the writable database, so UPDATE statements can go through it too; they run when
	 * the cursor is first moved.
	 */
	public Cursor rawQuery(String sql) {
		return getDatabase().rawQuery(sql, null);
	}

	public void insertRecord(Context context, ContentValues values, String table) {
		getDatabase().insert(table, null, values);
	}

	public void updateRecord(Context context, ContentValues values, String table, String whereClause) {
		getDatabase().update(table, values, whereClause, null);
	}

	public void deleteRecord(Context context, String table, String whereClause) {
		getDatabase().delete(table, whereClause, null);
	}

	/**
	 * The largest value of column in table, or 0 when the table is empty.
	 */
	public int getMaxId(String column, String table) {
		Cursor c = rawQuery("select max(" + column + ") from " + table);
		int ret = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return ret;
	}
}
