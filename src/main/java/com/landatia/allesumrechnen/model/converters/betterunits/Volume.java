/*
 * Declares volume with cubic metre as the base unit. Each system unit's factor gives how many of
 * that unit fill one cubic metre. Many factors are built as 1 over the size of one unit in m³.
 * Custom units come first in the list.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Volume extends Quantity {

	Volume() {
		super(R.string.units_volume, new Unit(ID_VOLUME,
				R.string.units_volume_cubicmetre, 1D));
	}

	public int getId() {
		return ID_VOLUME;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_VOLUME, R.string.units_volume_acrefoot,
				0.0008107131937899126D));
		// One barrel is 158.9878 L, or 0.1589878 m³, so there are about 6.29 barrels per m³.
		result.add(new Unit(ID_VOLUME, R.string.units_volume_barrel, 1D
				/ (158.9878d * 0.001D)));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_cubicfoot,
				35.31466672148859D));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_cubicinch,
				61023.74409473229D));
		// 15 × 10^-6 m³, which is 15 mL, per spoon.
		result.add(new Unit(ID_VOLUME, R.string.units_volume_spoon, 1D
				/ (15D * Math.pow(10D, -6D))));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_gallon, 1D
				/ (3.7854118d * 0.001D)));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_lambda,
				1D / Math.pow(10D, -9D)));
		// 2 m³ calculates to 2000 L, and 500 L normalizes to 0.5 m³.
		result.add(new Unit(ID_VOLUME, R.string.units_volume_litre, 1000D));
		result.add(getBaseUnit());
		result.add(new Unit(ID_VOLUME, R.string.units_volume_cubiccentimetre,
				1E6D));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_minimumimp, 1D
				/ (59.1938802083d * Math.pow(10D, -9D))));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_minimumus, 1D
				/ (61.611519921875d * Math.pow(10D, -9D))));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_pint,
				2113.376418865187D));
		// A factor of 1 makes this unit equal to the base, though it is listed separately from
		// getBaseUnit.
		result.add(new Unit(ID_VOLUME, R.string.units_volume_stere, 1D));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_teacupt, 1D
				/ (250D * Math.pow(10D, -6D))));
		result.add(new Unit(ID_VOLUME, R.string.units_volume_teaspoon, 1D
				/ (5D * Math.pow(10D, -6D))));
		// One drop is 50 × 10^-9 m³, or 0.05 mL, which gives 2 × 10^7 per m³.
		result.add(new Unit(ID_VOLUME, R.string.units_volume_drop,
				1D / (50D * Math.pow(10D, -9D))));
		return result;
	}
}
