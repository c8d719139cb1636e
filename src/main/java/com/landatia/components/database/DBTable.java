package com.landatia.components.database;

import android.content.Context;

/**
 * A table that builds its structure and data version by version through DBManager.getDatabase().
 */
public abstract class DBTable {

	protected abstract void updateStructure(Integer version);

	protected abstract void updateData(Integer version, Context context);
}
