/*
 * Defines the units table that CustomUnit reads and writes: its name, its column names and the
 * statements for each structure version.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import android.content.Context;

import com.landatia.components.database.DBManager;
import com.landatia.components.database.DBTable;
import com.landatia.components.database.Database;

/**
 * this class know the structure of the database table for user defined units and
 * know the versions of the table structure.
 * 
 */
public class CustomUnitTable extends DBTable {

	public static final String TABLENAME = "units";

	public static final String CN_AUTOID = "autoId";
	public static final String CN_QUANTITYID = "quantityId";
	public static final String CN_SYSTEMQUANTITY = "systemQuantity";
	public static final String CN_NAME = "name";
	public static final String CN_CALCULATE_EXPR = "calculateExpr";
	public static final String CN_NORMALIZE_EXPR = "normalizeExpr";
	
	/**
	 * Version 0 creates the table, and IF NOT EXISTS lets the statement run again without error
	 * when the table already exists; any other version changes nothing.
	 */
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
				sql.append(CN_QUANTITYID).append(" INTEGER, ");
				// Holds "true" or "false" as text, written by CustomUnit with String.valueOf and
				// parsed back with Boolean.parseBoolean.
				sql.append(CN_SYSTEMQUANTITY).append(" TEXT, ");
				sql.append(CN_NAME).append(" TEXT, ");
				sql.append(CN_CALCULATE_EXPR).append(" TEXT, ");
				sql.append(CN_NORMALIZE_EXPR).append(" TEXT )");
				database.exec(sql.toString());
				break;

			default:
				break;
		}
	}

	/**
	 * No version seeds rows, so the table holds only the units users create.
	 */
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
