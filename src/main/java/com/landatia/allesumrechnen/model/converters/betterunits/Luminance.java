/*
 * Defines luminance with nit as the base unit. Each system unit carries a factor giving how many
 * of that unit equal one nit, and a value is converted by dividing by its factor and multiplying
 * by the target's factor.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Luminance extends Quantity {

	Luminance() {
		super(R.string.units_luminance, new Unit(ID_LUMINANCE,
				R.string.units_luminance_nit, 1D));
	}

	public int getId() {
		return ID_LUMINANCE;
	}

	/**
	 * Custom units come first from the superclass, then the system units in the order added, with
	 * the shared base unit placed among them.
	 */
	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_candela, 1D));
		// The factor is π/10^4, about 0.000314 lambert per nit, so one lambert equals about 3183
		// nit.
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_lambert,
				1D / (Math.pow(10, 4D) / Math.PI)));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_apostlib,
				Math.PI / 1D));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_blondel,
				Math.PI / 1D));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_candelasf,
				0.0929022668153103D));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_candelasi,
				0.0006451612903225806D));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_footlambert,
				0.29188558085230587D));
		result.add(getBaseUnit());
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_skot, 1D
				/ (Math.pow(10D, -3D) / Math.PI)));
		result.add(new Unit(ID_LUMINANCE, R.string.units_luminance_stlib, 0.0001D));
		return result;
	}
}
