/*
 * Declares power with watt as the base unit, and each system unit's factor is how many of that
 * unit make one watt.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Power extends Quantity {

	Power() {
		super(R.string.units_power, new Unit(ID_POWER,
				R.string.units_power_watt, 1D));
	}

	public int getId() {
		return ID_POWER;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_POWER, R.string.units_power_kilowatt, 1D / 1000D));
		// One of this unit is 735.499 W, so 1471 W times 1/735.499 calculates to 2.0.
		result.add(new Unit(ID_POWER, R.string.units_power_horsepower,
				1D / (735.499D)));
		result.add(new Unit(ID_POWER, R.string.units_power_poncelet,
				0.0010197162129779282D));
		result.add(getBaseUnit());
		result.add(new Unit(ID_POWER, R.string.units_power_megawatt, 1D / 1e6D));
		result.add(new Unit(ID_POWER, R.string.units_power_manpower,
				1D / (74.570d)));
		result.add(new Unit(ID_POWER, R.string.units_power_horsepoweruk,
				1D / (745.70d)));
		// Dividing 1 by 10^-7 yields 10^7 of this unit per watt.
		result.add(new Unit(ID_POWER, R.string.units_power_ergs, 1D
				/ Math.pow(10, -7d)));
		return result;
	}
}
