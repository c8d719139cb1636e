/*
 * Declares velocity with metre per second as the base unit, and each factor gives how many of that
 * unit equal one metre per second.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Velocity extends Quantity {

	Velocity() {
		super(R.string.units_velocity, new Unit(ID_VELOCITY,
				R.string.units_velocity_metrepersecond, 1D));
	}

	public int getId() {
		return ID_VELOCITY;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_lightspeed,
				1D / 299792458D));
		// 1 ft/min is 0.00508 m/s, which gives about 196.85 ft/min per m/s.
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_footmin,
				1D / 0.00508D));
		// 36 km/h divided by 3.6 gives 10 m/s.
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_kmhour, 3.6D));
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_knots,
				1.944));
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_mach,
				1 / 299d));
		result.add(getBaseUnit());
		result.add(new Unit(ID_VELOCITY, R.string.units_velocity_milesperhour,
				2.237));
		return result;
	}
}
