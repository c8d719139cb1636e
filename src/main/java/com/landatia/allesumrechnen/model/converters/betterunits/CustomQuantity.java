/*
 * Stores user-defined quantities in the quantities table, each row holding a name and the id of
 * its base unit, with the units themselves kept by CustomUnit. A new quantity saves its base unit
 * at once, before the quantity itself has an id. insert then writes the quantity row, takes the
 * new autoId and re-saves the base unit with it, so the unit ends up linked to the right quantity.
 * getBaseUnit and getUnits read from the database on each call.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import android.content.ContentValues;

import com.landatia.allesumrechnen.interfaces.ICustomQuantity;
import com.landatia.allesumrechnen.interfaces.ICustomUnit;
import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.allesumrechnen.interfaces.IUnit;
import com.landatia.components.database.AbstractDBObject;
import com.landatia.components.database.DBManager;
import com.landatia.components.database.Database;
import com.landatia.components.database.ResultSet;

import java.util.LinkedList;
import java.util.List;

public class CustomQuantity extends AbstractDBObject implements ICustomQuantity {

    private static final String TAG = "CustomQuantity";

    protected static List<IQuantity> getAll() {
        List<IQuantity> results = new LinkedList<>();
        Database db = DBManager.getDatabase();
        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ").append("autoId").append(",").append("name").append(",")
                .append("baseunitId").append(" ").append(" FROM ").append("quantities");
        // The private constructor reads these columns by position, so they must stay in the order
        // autoId, name, baseunitId.
        ResultSet rs = db.select(statement.toString(), new Object[0]);
        while (rs.next()) {
            IQuantity q = new CustomQuantity(rs);
            results.add(q);
        }
        return results;
    }

    private final String name;

    private final int baseUnitId;

    public CustomQuantity(String name, String baseUnitName) throws Exception {
        this.name = name;

        CustomUnit baseUnit = new CustomUnit(getId(), false, baseUnitName);
        // Saving happens here, so building a CustomQuantity writes a unit row even if the quantity
        // is never saved.
        baseUnit.save();
        this.baseUnitId = baseUnit.getId();
    }

    private CustomQuantity(ResultSet rs) {
        setAutoId(rs.getInteger(0));
        this.name = rs.getString(1);
        this.baseUnitId = rs.getInteger(2);
    }

    @Override
    public int getId() {
        return getAutoId();
    }

    @Override
    public boolean isSystemQuantity() {
        return false;
    }

    @Override
    public int getResource() {
        // Returns -1 rather than a string resource id, since the name comes from getName as plain
        // text.
        return -1;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IUnit getBaseUnit() {
        return CustomUnit.getById(baseUnitId);
    }

    @Override
    public List<IUnit> getUnits() {
        // Copies into a new list because a List<ICustomUnit> cannot be returned as a List<IUnit>.
        List<IUnit> units = new LinkedList<>();
        List<ICustomUnit> customs = CustomUnit.getByQuantity(this);
        for (int i = 0; i < customs.size(); i++) {
            units.add(customs.get(i));
        }
        return units;
    }

    // links the base unit to this quantity's id
    private void updateBaseUnit() {
        CustomUnit unit = (CustomUnit) getBaseUnit();
        unit.setQuantityId(getId());
        unit.save();
    }

    @Override
    protected void update() {
        Database db = DBManager.getDatabase();
        ContentValues values = new ContentValues();
        values.put("name", getName());
        values.put("baseunitId", getBaseUnit().getId());
        db.update("quantities", values, "autoId=?", new String[] { String.valueOf(getId()) } );
        updateBaseUnit();
    }

    @Override
    protected void insert() {
        Database db = DBManager.getDatabase();
        ContentValues values = new ContentValues();
        values.put("name", getName());
        values.put("baseunitId", getBaseUnit().getId());
        db.insert("quantities", null, values);
        // The new row id must be set before updateBaseUnit, which writes it into the base unit.
        setAutoId(db.getLastInsertedId());
        updateBaseUnit();
    }

    @Override
    public void delete() {
        Database db = DBManager.getDatabase();
        db.delete("quantities", "autoId=?",  new String[] { String.valueOf(getId()) } );
        // Units are removed after the quantity row, looked up by this quantity.
        CustomUnit.deleteByQuantity(this);
    }
}
