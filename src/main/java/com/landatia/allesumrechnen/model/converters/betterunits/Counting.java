/*
 * Defines a counting quantity whose base unit is the single piece (stueck), listing each counting
 * unit with its factor per piece, tagged with ID_COUNTING.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

/**
 * Factors are units per single piece: value = pieces × factor.
 */
public class Counting extends Quantity {

    Counting() {
        super(R.string.units_counting, new Unit(ID_COUNTING, R.string.units_counting_stueck, 1.0));
    }

    @Override
    public int getId() {
        return ID_COUNTING;
    }

    @Override
    public List<IUnit> getUnits() {
        List<IUnit> units = super.getUnits();
        // Each factor is 1 divided by the pieces in that unit: band and bund are 1/30, schock and
        // bauernschock 1/60, and dutzend 1/12.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_band, 0.03333333333333333));
        // Bauern mandel and grosse mandel are 1/16, while mandel, malter and grosses dutzend are
        // 1/15.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_bauern_mandel, 0.0625));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_bauernschock, 0.016666666666666666));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_bund, 0.03333333333333333));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_decher, 0.1));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_dekade, 0.1));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_dutzend, 0.08333333333333333));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grosse_mandel, 0.0625));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grosses_dutzend, 0.06666666666666667));
        // 1/12^3 = 1/1728, the same factor as mass below, while gros is 1/12^2 = 1/144.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grossgros, 1.0 / Math.pow(12.0, 3.0)));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grosshundert, 0.008333333333333333));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grossschock, 0.015625));
        // The literal is 1/1200, while grosshundert is 1/120 and grossschock 1/64.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_grosstausend, 0.0008333333333333334));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_gros, 1.0 / Math.pow(12.0, 2.0)));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_halbstiege, 0.1));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_mass, 1.0 / Math.pow(12.0, 3.0)));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_malter, 0.06666666666666667));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_mandel, 0.06666666666666667));
        // Example: 10 pieces × 0.5 = 5 paar, and 144 pieces × 1/144 = 1 gros.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_paar, 0.5));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_schock, 0.016666666666666666));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_stiege, 0.05));
        // The single piece itself, factor 1.0, listed in its place among the others.
        units.add(getBaseUnit());
        units.add(new Unit(ID_COUNTING, R.string.units_counting_wall, 0.0125));
        // Webe is 1/72, wall 1/80 and zimmer 1/40.
        units.add(new Unit(ID_COUNTING, R.string.units_counting_webe, 0.013888888888888888));
        units.add(new Unit(ID_COUNTING, R.string.units_counting_zimmer, 0.025));
        return units;
    }
}
