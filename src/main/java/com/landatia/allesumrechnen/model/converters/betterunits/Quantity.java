/*
 * Base class and registry for quantities. A static map keyed by the ID constants holds one
 * instance of each built-in quantity, created once when the class initializes, and getAll merges
 * these with custom quantities. Each instance keeps a string resource and a base unit. Subclasses
 * build getUnits by taking the superclass list of custom units and appending their system units.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class Quantity implements IQuantity {

	/**
	 * These IDs are the keys of the map below and the values that subclasses return from getId.
	 * Each must stay unique, or a later put replaces an earlier quantity.
	 */
	public static final int ID_ANGLE = 0;
	public static final int ID_AREA = 1;
	public static final int ID_BYTE = 2;
	public static final int ID_COUNTING = 3;
	public static final int ID_ELECTRIC_CHARGE = 4;
	public static final int ID_ENERGY = 5;
	public static final int ID_FORCE = 6;
	public static final int ID_LENGTH = 7;
	public static final int ID_LUMINANCE = 8;
	public static final int ID_MASS = 9;
	public static final int ID_POWER = 10;
	public static final int ID_PRESSURE = 11;
	public static final int ID_RADIOACTIVITY = 12;
	public static final int ID_TEMPERATURE = 13;
	public static final int ID_TIME = 14;
	public static final int ID_VELOCITY = 15;
	public static final int ID_VOLUME = 16;

	/**
	 * Filled only in the static block, and getAll reads its values.
	 */
	private static Map<Integer, IQuantity> SYSTEM_QUANTITIES = new HashMap<Integer, IQuantity>();

	static {
		SYSTEM_QUANTITIES.put(ID_ANGLE, new Angle());
		SYSTEM_QUANTITIES.put(ID_AREA, new Area());
		SYSTEM_QUANTITIES.put(ID_BYTE, new Byte());
		SYSTEM_QUANTITIES.put(ID_COUNTING, new Counting());
		SYSTEM_QUANTITIES.put(ID_ELECTRIC_CHARGE, new ElectricCharge());
		SYSTEM_QUANTITIES.put(ID_ENERGY, new Energy());
		SYSTEM_QUANTITIES.put(ID_FORCE, new Force());
		SYSTEM_QUANTITIES.put(ID_LENGTH, new Length());
		SYSTEM_QUANTITIES.put(ID_LUMINANCE, new Luminance());
		SYSTEM_QUANTITIES.put(ID_MASS, new Mass());
		SYSTEM_QUANTITIES.put(ID_POWER, new Power());
		SYSTEM_QUANTITIES.put(ID_PRESSURE, new Pressure());
		SYSTEM_QUANTITIES.put(ID_RADIOACTIVITY, new Radioactivity());
		SYSTEM_QUANTITIES.put(ID_TEMPERATURE, new Temperature());
		SYSTEM_QUANTITIES.put(ID_TIME, new Time());
		SYSTEM_QUANTITIES.put(ID_VELOCITY, new Velocity());
		SYSTEM_QUANTITIES.put(ID_VOLUME, new Volume());
	}

	/**
	 * System quantities come first, in HashMap iteration order, followed by custom ones. Any
	 * SQLException from loading the custom quantities passes to the caller.
	 */
	public static List<IQuantity> getAll() throws SQLException {
		List<IQuantity> result = new LinkedList<IQuantity>();
		result.addAll(SYSTEM_QUANTITIES.values());
		result.addAll(CustomQuantity.getAll());
		return result;
	}

	private IUnit baseUnit = null;

	private final int resource;

	protected Quantity(int resource, IUnit baseUnit) {
		this.resource = resource;
		this.baseUnit = baseUnit;
	}

	@Override
	public int getResource() {
		return resource;
	}

	/**
	 * System quantities are named through getResource, and this returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	public boolean isSystemQuantity() {
		return true;
	}

	@Override
	public IUnit getBaseUnit() {
		return baseUnit;
	}

	@Override
	public List<IUnit> getUnits() {
		List<IUnit> result = new LinkedList<IUnit>();
		result.addAll(CustomUnit.getByQuantity(this));
		return result;
	}

}
