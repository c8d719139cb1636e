/*
 * Runs DBManager against a small notes table to check schema versioning and the insert, update,
 * query and delete cycle of AbstractDBObject. Notes records each updateStructure and updateData
 * call as s or d plus the version, so its step list shows which versions ran. install builds a
 * manager named test_db for a given version, registers Notes and installs it.
 */
package com.landatia.components.database;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	static class Notes extends DBTable {
		final List<String> steps = new ArrayList<String>();

		@Override
		protected void updateStructure(Integer version) {
			steps.add("s" + version);
			// Version 0 creates the table, and each later version adds one column named v plus the
			// version, e.g. v1 and v2.
			DBManager.getDatabase().exec(version == 0 ? "CREATE TABLE notes (autoId INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)"
					: "ALTER TABLE notes ADD COLUMN v" + version + " INTEGER");
		}

		@Override
		protected void updateData(Integer version, Context context) {
			steps.add("d" + version);
		}
	}

	static class Note extends AbstractDBObject {
		String text;

		Note(String text) {
			this.text = text;
		}

		private ContentValues values() {
			ContentValues v = new ContentValues();
			v.put("text", text);
			return v;
		}

		@Override
		protected void insert() {
			DBManager.getDatabase().insert("notes", null, values());
			// The generated key is copied back so a later save updates this row instead of
			// inserting another.
			setAutoId(DBManager.getDatabase().getLastInsertedId());
		}

		@Override
		protected void update() {
			DBManager.getDatabase().update("notes", values(), "autoId=?", new String[] { String.valueOf(getAutoId()) });
		}

		@Override
		public void delete() {
			DBManager.getDatabase().delete("notes", "autoId=?", new String[] { String.valueOf(getAutoId()) });
		}
	}

	private static Notes install(int version) {
		Notes notes = new Notes();
		DBManager manager = new DBManager(RuntimeEnvironment.getApplication(), "test_db", version);
		manager.addTable(notes);
		manager.install();
		return notes;
	}

	private static String texts() {
		ResultSet rs = DBManager.getDatabase().select("SELECT autoId, text FROM notes ORDER BY autoId", new Object[0]);
		String s = "";
		while (rs.next()) {
			s += rs.getInteger(0) + ":" + rs.getString(1) + ";";
		}
		return s;
	}

	@Test
	public void createsTablesAndSavesQueriesDeletesObjects() {
		// Target version 2 runs versions 0 and 1 in order, structure before data for each.
		assertEquals(Arrays.asList("s0", "d0", "s1", "d1"), install(2).steps);
		Note a = new Note("milk");
		a.save();
		Note b = new Note("it's");
		b.save();
		assertEquals(2, b.getAutoId());
		assertEquals(2, DBManager.getDatabase().getLastInsertedId());
		a.text = "bread";
		// A second save of an object that has a key updates row 1 in place, as the text dump
		// shows.
		a.save();
		assertEquals("1:bread;2:it's;", texts());
		ResultSet rs = DBManager.getDatabase().select("SELECT autoId, v1 FROM notes WHERE text = ?", new Object[] { "it's" });
		assertTrue(rs.next());
		assertEquals(Integer.valueOf(2), rs.getInteger(0));
		// The v1 column added by version 1 is null for rows that never set it.
		assertNull(rs.getInteger(1));
		assertFalse(rs.next());
		a.delete();
		assertEquals("2:it's;", texts());
	}

	@Test
	public void upgradeRunsOnlyNewVersions() {
		install(1);
		new Note("kept").save();
		// Upgrading from 1 to 3 runs only versions 1 and 2, and installing 3 again runs nothing.
		// The stored row survives both.
		assertEquals(Arrays.asList("s1", "d1", "s2", "d2"), install(3).steps);
		assertEquals(Arrays.asList(), install(3).steps);
		assertEquals("1:kept;", texts());
	}
}
