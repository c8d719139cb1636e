/*
 * Defines length with the metre as base unit, and lists its units with factors that give how many
 * of each unit equal one metre, so millimetre has 1000 and kilometre 0.001.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Length extends Quantity
{
    Length()
    {
        super(R.string.units_length, new Unit(ID_LENGTH, R.string.units_length_metre, 1));
    }

    @Override
    public int getId()
    {
        return ID_LENGTH;
    }

    /**
     * Appends new Unit instances to the list from super.getUnits, placing the base unit between
     * mile and micrometre.
     */
    public List<IUnit> getUnits()
    {
        List<IUnit> units = super.getUnits();
        // 1 / 1e-10 gives 1e10 angstrom per metre; nanometre and pikometre below use the same form
        // with 1e-9 and 1e-12.
        units.add(new Unit(ID_LENGTH, R.string.units_length_angstrom, 1d / Math.pow(10d, -10d)));
        units.add(new Unit(ID_LENGTH, R.string.units_length_astronomicalunit, 6.684587122670599E-12d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_chain, 0.049709695378986715d));
        // 3000 per metre means one charriere is a third of a millimetre.
        units.add(new Unit(ID_LENGTH, R.string.units_length_charriere, 3000d / 1d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_decimetre, 10d / 1d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_furlong, 0.004970969537898671d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_foot, 3.280839895013123d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_inch, 39.37007874015748d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_cablelength, 0.005399568034557236d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_kilometre, 0.001d / 1d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_leuga, 0.000207123730745778d));
        // Light-year and parsec take the reciprocal of their length in metres, giving about
        // 1.057e-16 and 3.24e-17 per metre.
        units.add(new Unit(ID_LENGTH, R.string.units_length_lightyear, 1d / (9.460528  * Math.pow(10d, 15d))));
        units.add(new Unit(ID_LENGTH, R.string.units_length_mile, 0.0006213699567128834d));
        units.add(this.getBaseUnit());
        // 10^6 / 1 gives one million micrometres per metre.
        units.add(new Unit(ID_LENGTH, R.string.units_length_mikrometre, Math.pow(10d, 6d) / 1d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_millimetre, 1000d / 1d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_nanometre, 1d / Math.pow(10d, -9d)));
        units.add(new Unit(ID_LENGTH, R.string.units_length_parsec, 1d / (30.856776  * Math.pow(10d, 15d))));
        units.add(new Unit(ID_LENGTH, R.string.units_length_pikometre, 1d / Math.pow(10d, -12d)));
        units.add(new Unit(ID_LENGTH, R.string.units_length_rod, 0.19883878151594686d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_twip, 56692.800000000076d));
        // 1 / 1.0021e-13 gives about 9.979e12 x units per metre.
        units.add(new Unit(ID_LENGTH, R.string.units_length_xunit, 1d / (1.0021 * Math.pow(10d, -13d))));
        units.add(new Unit(ID_LENGTH, R.string.units_length_yard, 1.0936132983377078d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_centimetre, 100d));
        // Zoll repeats the inch factor, and perch below repeats the rod's, so each pair lists the
        // same length under two names.
        units.add(new Unit(ID_LENGTH, R.string.units_length_zoll, 39.37007874015748d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_hektometre, 0.01d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_dekametre, 0.1d));
        // Statute mile carries a shorter rounded factor than the mile entry above, so results for
        // the two can differ in their last digits.
        units.add(new Unit(ID_LENGTH, R.string.units_length_milestatute, 0.000621371d));
        // The UK nautical mile has the smaller factor, so it is slightly longer than the
        // international one.
        units.add(new Unit(ID_LENGTH, R.string.units_length_nauticalmile_uk, 0.000539612d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_nauticalmile_int, 0.000539957d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_rope, 0.16404199475065617d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_perch, 0.19883878151594686d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_fathom, 0.5468066491688539d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_ell, 0.8748906386701663d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_link, 4.970969537898672d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_cubit, 2.187226597d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_barleycorn, 118.11023622056545d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_milthou, 39370.07874015748d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_arpent, 0.017087708d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_pica, 236.220472441d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_point, 2834.7081667942284d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_aln, 1.684131737d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_famn, 0.561377246d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_caliber, 3937.0078740157483D));
        units.add(new Unit(ID_LENGTH, R.string.units_length_ken, 0.472063294d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_reed, 0.364537766d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_handbreadth, 9.84251968503937d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_fingerbreadth, 44.994375703037115d));
        units.add(new Unit(ID_LENGTH, R.string.units_length_smoot, 0.587613116d));
        return units;
    }
}
