/*
 * Declares pressure with pascal as the base unit, and each system unit's factor states how many of
 * that unit equal one pascal.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Pressure extends Quantity {

	Pressure() {
		super(R.string.units_pressure, new Unit(ID_PRESSURE,
				R.string.units_pressure_pascal, 1D));
	}

	public int getId() {
		return ID_PRESSURE;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		// Factors are written as a mantissa times a power of ten. Math.pow returns a double, so
		// each product stays floating point.
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_technicalatmosphere, 1.0197 * Math.pow(10, -5)));
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_atmosphere, 9.8692 * Math.pow(10, -6)));
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_bar, 1d*Math.pow(10, -5)));
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_barye, 10d));
		// 101325 Pa times 1/100 gives 1013.25 hPa.
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_hectopascal, 1d / (100)));
		result.add(getBaseUnit());
		// The divisor is the double returned by Math.pow, so the result is 0.001 and not integer
		// zero.
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_pieze, 1 / (Math.pow(10,3))));
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_poundspersquareinch, 1.45038 * Math.pow(10,-4)));
		result.add(new Unit(ID_PRESSURE, R.string.units_pressure_torr, 7.5006 * Math.pow(10,-3)));
		return result;
	}
}
