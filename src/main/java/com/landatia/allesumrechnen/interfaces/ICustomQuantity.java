/*
 * Joins IQuantity with IDBObject so that a quantity can be stored by the database layer.
 */
package com.landatia.allesumrechnen.interfaces;

import com.landatia.components.database.IDBObject;

public interface ICustomQuantity extends IQuantity , IDBObject {
}
