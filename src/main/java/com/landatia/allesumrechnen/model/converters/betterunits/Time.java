/*
 * Declares time with second as the base unit. Each system unit's factor gives how many of that
 * unit make one second. Custom units come first in the returned list, and the base unit sits among
 * the system units.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Time extends Quantity {

	Time() {
		super(R.string.units_time, new Unit(ID_TIME,
				R.string.units_time_second, 1D));
	}

	public int getId() {
		return ID_TIME;
	}

	public List<IUnit> getUnits() {
		List<IUnit> result = super.getUnits();
		result.add(new Unit(ID_TIME, R.string.units_time_helek, 0.3D));
		result.add(new Unit(ID_TIME, R.string.units_time_year,
				3.168873850681143e-08D));
		result.add(new Unit(ID_TIME, R.string.units_time_jiffy, 60D));
		// There are 10^6 microseconds per second, so 0.5 s calculates to 500000.
		result.add(new Unit(ID_TIME, R.string.units_time_microsecond, Math.pow(
				10D, 6D)));
		result.add(new Unit(ID_TIME, R.string.units_time_millisecond, Math.pow(
				10D, 3D)));
		// 7200 s times 1/3600 gives 2 hours.
		result.add(new Unit(ID_TIME, R.string.units_time_minute, 1D / 60D));
		result.add(new Unit(ID_TIME, R.string.units_time_month,
				3.8580246913580245e-07D));
		result.add(new Unit(ID_TIME, R.string.units_time_nanosecond, Math.pow(
				10D, 9D)));
		result.add(new Unit(ID_TIME, R.string.units_time_picosecond,
				Math.pow(10D, 12D)));
		result.add(getBaseUnit());
		// Dividing 1 by 10^-8 yields 10^8 of this unit per second.
		result.add(new Unit(ID_TIME, R.string.units_time_shake, 1D
				/ Math.pow(10D, -8D)));
		// One of this unit is taken as 31558149.76356 seconds.
		result.add(new Unit(ID_TIME, R.string.units_time_siderialyear, 1D
				/ (31558149.7635600)));
		result.add(new Unit(ID_TIME, R.string.units_time_hour, 1D / 3600D));
		result.add(new Unit(ID_TIME, R.string.units_time_svedberg, 1D
				/ Math.pow(10D, -13D)));
		// 172800 s times 1/86400 gives 2 days.
		result.add(new Unit(ID_TIME, R.string.units_time_day, 1D / 86400D));
		result.add(new Unit(ID_TIME, R.string.units_time_week, 1D / 604800D));
		return result;
	}
}
