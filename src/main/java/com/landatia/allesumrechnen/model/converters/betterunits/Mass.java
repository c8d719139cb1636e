/*
 * Declares mass with kilogram as the base unit. getUnits returns the custom units first and then
 * the system units. Each system unit is built with a factor that says how many of that unit make
 * one kilogram. A value is divided by its factor to reach kilograms and multiplied by the target
 * unit's factor to leave them.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Mass extends Quantity {

	Mass() {
		super(R.string.units_mass, new Unit(ID_MASS,
				R.string.units_mass_kilogramm, 1D));
	}

	public int getId() {
		return ID_MASS;
	}

	/**
	 * Each call builds a fresh list and new Unit objects, and only getBaseUnit returns the same
	 * instance every time.
	 */
	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		// Example: 500 g divided by 1000 gives 0.5 kg, and 0.5 kg times 2.204622622 gives about
		// 1.102 pounds.
		result.add(new Unit(ID_MASS, R.string.units_mass_gramm, 1000D));
		result.add(new Unit(ID_MASS, R.string.units_mass_carat, 5000D));
		result.add(getBaseUnit());
		result.add(new Unit(ID_MASS, R.string.units_mass_microgramm, 1E9D));
		result.add(new Unit(ID_MASS, R.string.units_mass_milligramm, 1E6D));
		result.add(new Unit(ID_MASS, R.string.units_mass_pfund, 2.204622622D));
		result.add(new Unit(ID_MASS, R.string.units_mass_tonne, 1D / 1000D));
		// The denominator is 16 × 1.771845 g = 0.02834952 kg per ounce, which gives about 35.27
		// ounces per kilogram.
		result.add(new Unit(ID_MASS, R.string.units_mass_ounce,
				1D / (16D * 1.771845D * 0.001D)));
		result.add(new Unit(ID_MASS, R.string.units_mass_hundredweight,
				1D / 50D));
		result.add(new Unit(ID_MASS, R.string.units_mass_grain,
				1D / (1D * 64.79891D * 0.000001D)));
		result.add(new Unit(ID_MASS, R.string.units_mass_tonneshort,
				0.001102311359527999D));
		result.add(new Unit(ID_MASS, R.string.units_mass_tonnelong,
				0.0009842064392690496D));
		result.add(new Unit(ID_MASS, R.string.units_mass_slug,
				0.06852176585682164D));
		result.add(new Unit(ID_MASS, R.string.units_mass_scruple,
				1D / (20D * 64.79891D * 0.000001D)));
		result.add(new Unit(ID_MASS, R.string.units_mass_troyounce,
				32.15074656862798D));
		result.add(new Unit(ID_MASS, R.string.units_mass_troypound,
				2.6792288807189983D));
		result.add(new Unit(ID_MASS, R.string.units_mass_pennyweight,
				643.0149313725595D));
		// 14 × 0.45359237 kg = 6.35029318 kg per stone, so the factor is about 0.1575.
		result.add(new Unit(ID_MASS, R.string.units_mass_stone,
				1D / (14D * 0.45359237D)));
		result.add(new Unit(ID_MASS, R.string.units_mass_dram,
				564.3833911932866D));
		result.add(new Unit(ID_MASS, R.string.units_mass_quarter,
				1D / (28D * 0.45359237D)));
		result.add(new Unit(ID_MASS, R.string.units_mass_quartershort,
				0.08818490487395103D));
		return result;
	}
}
