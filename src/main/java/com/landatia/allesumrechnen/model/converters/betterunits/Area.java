/*
 * Defines the area quantity with square metre as base unit and lists its units. getUnits extends
 * the superclass list with one entry per unit, each tagged with ID_AREA.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

/**
 * Factors are units per square metre. A factor of 1.0E-4 for hectare means 10,000 m² = 1 ha.
 */
public class Area extends Quantity {

    Area() {
        super(R.string.units_area, new Unit(ID_AREA, R.string.units_area_squaremetre, 1.0));
    }

    @Override
    public int getId() {
        return ID_AREA;
    }

    @Override
    public List<IUnit> getUnits() {
        List<IUnit> units = super.getUnits();
        units.add(new Unit(ID_AREA, R.string.units_area_acre, 0.0002471053814671653));
        units.add(new Unit(ID_AREA, R.string.units_area_ar, 0.01));
        // Written as 1/10^-28, this evaluates to 1.0E28 units per square metre.
        units.add(new Unit(ID_AREA, R.string.units_area_barn, 1.0 / Math.pow(10.0, -28.0)));
        units.add(new Unit(ID_AREA, R.string.units_area_dunam, 0.001));
        units.add(new Unit(ID_AREA, R.string.units_area_hectare, 1.0E-4));
        // Evaluates to about 2.471E-6 units per square metre.
        units.add(new Unit(ID_AREA, R.string.units_area_hide, 2.4710538146716536E-11 * Math.pow(10.0, 5)));
        units.add(new Unit(ID_AREA, R.string.units_area_morgen, 0.0004));
        units.add(new Unit(ID_AREA, R.string.units_area_squarekilometre, 1.0E-6));
        // Square metre, factor 1.0, enters the list here between the other metric entries.
        units.add(getBaseUnit());
        units.add(new Unit(ID_AREA, R.string.units_area_squaremillimetre, 1000000.0));
        units.add(new Unit(ID_AREA, R.string.units_area_squarezentimetre, 10000.0));
        // Evaluates to 1.0E52 units per square metre, which still fits easily in a double, whose
        // range reaches about 1.8E308.
        units.add(new Unit(ID_AREA, R.string.units_area_shed, 1.0 / Math.pow(10.0, -52.0)));
        // Example: 2 m² × 10.763910416709722 ≈ 21.53 square feet.
        units.add(new Unit(ID_AREA, R.string.units_area_squarefoot, 10.763910416709722));
        units.add(new Unit(ID_AREA, R.string.units_area_squareinch, 1550.0031000062002));
        units.add(new Unit(ID_AREA, R.string.units_area_squareyard, 1.1959900463010802));
        units.add(new Unit(ID_AREA, R.string.units_area_stremma, 0.001));
        units.add(new Unit(ID_AREA, R.string.units_area_township, 1.0725059960903751E-8));
        // Square hectometre has the same factor as hectare, 1.0E-4, and square dekametre matches
        // ar at 0.01, so these pairs convert identically.
        units.add(new Unit(ID_AREA, R.string.units_area_squarehectometre, 1.0E-4));
        units.add(new Unit(ID_AREA, R.string.units_area_squaredekametre, 0.01));
        units.add(new Unit(ID_AREA, R.string.units_area_squaredecimetre, 100.0));
        units.add(new Unit(ID_AREA, R.string.units_area_squaremile, 3.861021585424458E-7));
        units.add(new Unit(ID_AREA, R.string.units_area_circularinch, 1973.525241390));
        // Section and square mile share 3.861021585424458E-7. Sabin nearly matches square foot,
        // and square rod, perch and pole all share one factor.
        units.add(new Unit(ID_AREA, R.string.units_area_section, 3.861021585424458E-7));
        units.add(new Unit(ID_AREA, R.string.units_area_rood, 0.0009884215258686613));
        units.add(new Unit(ID_AREA, R.string.units_area_squarechain, 0.0024710538146716535));
        units.add(new Unit(ID_AREA, R.string.units_area_squarerod, 0.039536861034746455));
        units.add(new Unit(ID_AREA, R.string.units_area_squareperch, 0.039536861034746455));
        units.add(new Unit(ID_AREA, R.string.units_area_squarepole, 0.039536861034746455));
        units.add(new Unit(ID_AREA, R.string.units_area_circularmil, 1973525241.389985));
        units.add(new Unit(ID_AREA, R.string.units_area_homestead, 1.5384615384615385E-6));
        units.add(new Unit(ID_AREA, R.string.units_area_sabin, 10.763910417));
        units.add(new Unit(ID_AREA, R.string.units_area_arpent, 0.0002924953439150616));
        units.add(new Unit(ID_AREA, R.string.units_area_cuerda, 2.54427E-4));
        units.add(new Unit(ID_AREA, R.string.units_area_plaza, 1.5625E-4));
        return units;
    }
}
