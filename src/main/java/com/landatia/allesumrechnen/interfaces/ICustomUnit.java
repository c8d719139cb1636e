/*
 * Joins IUnit with IDBObject so that a unit can be stored by the database layer.
 */
package com.landatia.allesumrechnen.interfaces;

import com.landatia.components.database.IDBObject;

public interface ICustomUnit extends IUnit, IDBObject {
}
