package com.landatia.components.database;

import android.database.Cursor;

/**
 * The rows of a query; the cursor is closed once next() has passed the last row.
 */
public class ResultSet {

	private final Cursor cursor;

	ResultSet(Cursor cursor) {
		this.cursor = cursor;
	}

	public boolean next() {
		if (cursor.moveToNext()) {
			return true;
		}
		cursor.close();
		return false;
	}

	public Integer getInteger(int column) {
		return cursor.isNull(column) ? null : cursor.getInt(column);
	}

	public String getString(int column) {
		return cursor.getString(column);
	}
}
