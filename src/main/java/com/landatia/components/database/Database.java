package com.landatia.components.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class Database {

	private final SQLiteDatabase db;

	private int lastInsertedId;

	Database(SQLiteDatabase db) {
		this.db = db;
	}

	public void exec(String sql) {
		db.execSQL(sql);
	}

	/**
	 * The args are bound as String parameters to the ?s of the statement.
	 */
	public ResultSet select(String sql, Object[] args) {
		String[] params = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = String.valueOf(args[i]);
		}
		return new ResultSet(db.rawQuery(sql, params));
	}

	public void insert(String table, String nullColumnHack, ContentValues values) {
		lastInsertedId = (int) db.insertOrThrow(table, nullColumnHack, values);
	}

	public void update(String table, ContentValues values, String where, String[] whereArgs) {
		db.update(table, values, where, whereArgs);
	}

	public void delete(String table, String where, String[] whereArgs) {
		db.delete(table, where, whereArgs);
	}

	/**
	 * The row id of the last insert through this Database.
	 */
	public int getLastInsertedId() {
		return lastInsertedId;
	}
}
