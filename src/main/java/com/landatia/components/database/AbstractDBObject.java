package com.landatia.components.database;

/**
 * Holds the row id; 0 means the object has no row yet (SQLite row ids start at 1).
 */
public abstract class AbstractDBObject implements IDBObject {

	private int autoId = 0;

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	protected abstract void insert();

	protected abstract void update();

	@Override
	public void save() {
		if (autoId == 0) {
			insert();
		} else {
			update();
		}
	}
}
