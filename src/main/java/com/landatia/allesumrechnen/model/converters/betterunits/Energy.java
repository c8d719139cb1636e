/*
 * Defines energy with the joule as base unit, and lists energy units along with force-times-length
 * units, each with a factor giving how many of that unit equal one joule.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Energy extends Quantity
{
    Energy()
    {
        super(R.string.units_energy, new Unit(ID_ENERGY, R.string.units_energy_joule, 1));
    }

    @Override
    public int getId()
    {
        return ID_ENERGY;
    }

    /**
     * Appends new Unit instances to the list from super.getUnits, placing the base unit third,
     * between erg and calorie.
     */
    public List<IUnit> getUnits()
    {
        List<IUnit> units = super.getUnits();
        // One joule is about 6.24e18 electronvolts; the MeV and keV entries use the same constant
        // with 1e-13 and 1e-16, which makes their factors 1e6 and 1e3 times smaller.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_electronvolt, 1d / (1.6021764874d * Math.pow(10d, -19d))));
        // 1 / 1e-7 gives 1e7 erg per joule.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_erg, 1d / Math.pow(10d, -7d)));
        units.add(this.getBaseUnit());
        units.add(new Unit(ID_ENERGY, R.string.units_energy_calorien, 0.238845897d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilocalorien, 0.000238845897d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilojoule, 0.001d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilopondmetre, 0.10197162130094d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilotonne, 1d / (4.182d * Math.pow(10d, 12d))));
        // One joule is about 2.778e-7 kWh and, on the watt-hour line, 2.778e-4 Wh; both use the
        // same rounded constant.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilowatthour, (2.778d * Math.pow(10d, -7d) / 1d)));
        // Newton-metre and watt-second both have factor 1, the same as the joule.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_newtonmetre, 1d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_Rydberg, 4.587420897E17d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_watthour, (2.778d * Math.pow(10d, -4d) / 1d)));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_wattsecond, 1d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_gigajoule, 1e-09d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_megajoule, 1e-06d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_megaelectronvolt, 1d / (1.6021764874d * Math.pow(10d, -13d))));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kiloelectronvolt, 1d / (1.6021764874d * Math.pow(10d, -16d))));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_horsepowerhour, 3.7245825589083504E-7d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_hpmetric, (3.776726715d * Math.pow(10d, -7d) / 1d)));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_calorien_th, 0.239005736d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilocalorien_th, 0.000239005736d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_nutritional, 0.000238846d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_btu_it, 0.000947817d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_btu_th, 0.000948452d / 1d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_refrigeration, 7.89476003E-8d / 1d));
        // Dyne-centimetre has the same factor as the erg, 1e7.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_dyncm, 1E07D));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_gramforcemetre, 101.97162130094D));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_gramforcecentimetre, 10197.162130094D));
        // Kilogram-force metre repeats the kilopond-metre factor; the pound-force, ounce-force and
        // foot or inch pairs below also appear twice with identical factors, once in each word
        // order.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilogramforce_metre, 0.10197162130094d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_kilogramforce_centimetre, 10.197162130094d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_poundforcefoot, 0.737562149d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_poundforceinch, 8.850745792d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_ounceforceinch, 141.611932666d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_footpoundforce, 0.737562149d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_inchpoundforce, 8.850745792d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_inchounceforce, 141.611932666d));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_poundalfoot, 23.730360457d));
        // Therm and EC therm share one factor, while the US therm differs from them in the fourth
        // significant digit.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_therm, 9.478169879e-09D));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_therm_ec, 9.478169879e-09D));
        units.add(new Unit(ID_ENERGY, R.string.units_energy_therm_us, 9.48043428e-09D));
        // The reciprocal of 4.3597438134e-18 gives about 2.29e17 hartree per joule.
        units.add(new Unit(ID_ENERGY, R.string.units_energy_hartreeenergy, 1.0d / (4.3597438134d * Math.pow(10D, -18D))));

        return units;
    }
}
