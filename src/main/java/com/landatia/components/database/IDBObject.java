package com.landatia.components.database;

/**
 * An object stored as one row of a database table.
 */
public interface IDBObject {

	void save();

	void delete();
}
