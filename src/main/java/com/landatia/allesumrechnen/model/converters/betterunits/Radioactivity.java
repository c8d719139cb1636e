/*
 * Declares radioactivity with becquerel as the base unit, and the factors give units per
 * becquerel.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Radioactivity extends Quantity{
	
	Radioactivity(){
		super(R.string.units_radioactivity, new Unit(ID_RADIOACTIVITY, R.string.units_radioactivity_becquerel, 1d));
	}
	
	public int getId(){
		return ID_RADIOACTIVITY;
	}

	public List<IUnit> getUnits(){
		List<IUnit> result = super.getUnits();
		result.add(getBaseUnit());
		// 3.7 × 10^10 Bq make one curie, so 7.4 × 10^10 Bq calculates to 2.
		result.add(new Unit(ID_RADIOACTIVITY, R.string.units_radioactivity_curie, 1/(3.7 * Math.pow(10, 10))));
		result.add(new Unit(ID_RADIOACTIVITY, R.string.units_radioactivity_ruhterford, 1/ Math.pow(10, 6)));
		return result;
	}
}
