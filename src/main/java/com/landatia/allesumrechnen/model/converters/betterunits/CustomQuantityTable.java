package com.landatia.allesumrechnen.model.converters.betterunits;

import android.content.Context;

import com.landatia.components.database.DBManager;
import com.landatia.components.database.DBTable;
import com.landatia.components.database.Database;

/**
 * this class know the structure of the database table for user defined quantities and
 * know the versions of the table structure.
 * 
 */
public class CustomQuantityTable extends DBTable {

	public static final String TABLENAME = "quantities";

	public static final String CN_AUTOID = "autoId";
	public static final String CN_BASEUNITID = "baseunitId";
	public static final String CN_NAME = "name";

	@Override
	protected void updateStructure(Integer version) {
		Database database = DBManager.getDatabase();
		switch (version) {
			case 0:
				StringBuilder sql;
				// generate initial table structure
				sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLENAME).append(" (");
				sql.append(CN_AUTOID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
				sql.append(CN_BASEUNITID).append(" INTEGER, ");
				sql.append(CN_NAME).append(" TEXT )");
				database.exec(sql.toString());
				break;

			default:
				break;
		}
	}

	@Override
	protected void updateData(Integer version, Context context) {
		Database database = DBManager.getDatabase();
		switch (version) {
			case 0:
				// no initial data
				break;

			default:
				break;
		}
	}

}
