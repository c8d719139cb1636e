package com.landatia.components.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * Opens the database file and brings every added table to the current version.
 */
public class DBManager extends SQLiteOpenHelper {

	private static Database database;

	public static Database getDatabase() {
		return database;
	}

	private final Context context;

	private final int version;

	private final List<DBTable> tables = new LinkedList<DBTable>();

	public DBManager(Context context, String name, Integer version) {
		super(context, name, null, version);
		this.context = context;
		this.version = version;
	}

	public void addTable(DBTable table) {
		tables.add(table);
	}

	public void install() {
		database = new Database(getWritableDatabase());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		onUpgrade(db, 0, version);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// the tables reach the database through getDatabase() while it is being opened
		database = new Database(db);
		for (int v = oldVersion; v < newVersion; v++) {
			for (DBTable table : tables) {
				table.updateStructure(v);
				table.updateData(v, context);
			}
		}
	}
}
