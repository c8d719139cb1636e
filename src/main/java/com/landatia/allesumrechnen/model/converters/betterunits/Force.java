/*
 * Defines force with the newton as base unit; each listed factor is how many of that unit equal
 * one newton.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Force extends Quantity
{
	Force()
	{
		super(R.string.units_force, new Unit(ID_FORCE, R.string.units_force_newton, 1));
	}

	@Override
	public int getId()
	{
		return ID_FORCE;
	}

	public List<IUnit> getUnits()
	{
		List<IUnit> units = super.getUnits();
		// 1 / 1e-5 gives 1e5 dyn per newton.
		units.add(new Unit(ID_FORCE, R.string.units_force_dyn, 1 / Math.pow(10D, -5D)));
		// Kilopond and kilogram-force share this factor, gram-force and pond share the value a
		// thousand times larger, and poundal and lbfts2 share one factor.
		units.add(new Unit(ID_FORCE, R.string.units_force_kilopond, 0.10197162129779283D));
		units.add(this.getBaseUnit());
		units.add(new Unit(ID_FORCE, R.string.units_force_poundal, 7.233013851209894D));
		units.add(new Unit(ID_FORCE, R.string.units_force_poundforce, 0.2248089430997105D));
		// 1 / 1e3 gives 0.001 sthen per newton.
		units.add(new Unit(ID_FORCE, R.string.units_force_sthen, 1D / Math.pow(10D, 3D)));
		// A joule per metre equals the newton. A joule per centimetre is 100 newtons, so a newton
		// is 0.01 J/cm.
		units.add(new Unit(ID_FORCE, R.string.units_force_joulemetre, 1D / 1D));
		units.add(new Unit(ID_FORCE, R.string.units_force_joulecm, 0.01D));
		units.add(new Unit(ID_FORCE, R.string.units_force_gramforce, 101.97162129779282D));
		units.add(new Unit(ID_FORCE, R.string.units_force_kilogramforce, 0.10197162129779283D));
		// The three ton-force variants differ in size; the UK factor is the smallest, so the UK
		// ton-force is the largest of the three.
		units.add(new Unit(ID_FORCE, R.string.units_force_tonforce_us, 0.000112404D));
		units.add(new Unit(ID_FORCE, R.string.units_force_tonforce_uk, 0.000100361D));
		units.add(new Unit(ID_FORCE, R.string.units_force_tonforce_metric, 0.000101972D));
		units.add(new Unit(ID_FORCE, R.string.units_force_kipforce, 0.00022480892365533915D));
		units.add(new Unit(ID_FORCE, R.string.units_force_ounceforce, 3.59694309D));
		units.add(new Unit(ID_FORCE, R.string.units_force_lbfts2, 7.233013851209894D));
		units.add(new Unit(ID_FORCE, R.string.units_force_pond, 101.97162129779282D));
		return units;
	}
}
