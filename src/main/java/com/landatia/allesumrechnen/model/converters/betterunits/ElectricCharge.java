/*
 * Defines electric charge with the coulomb as base unit, and lists its units with factors that
 * give how many of each unit make one coulomb.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class ElectricCharge extends Quantity
{
    ElectricCharge()
    {
        super(R.string.units_electric_charge, new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_coulomb, 1));
    }

    @Override
    public int getId()
    {
        return ID_ELECTRIC_CHARGE;
    }

    /**
     * Appends to the list from super.getUnits a new Unit for each entry, with the base unit placed
     * second; every call builds fresh Unit instances.
     */
    public List<IUnit> getUnits()
    {
        List<IUnit> units = super.getUnits();
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_abcoulomb, 0.1d / 1d));
        units.add(this.getBaseUnit());
        // 1 / 1.602176462e-19 gives about 6.24e18 elementary charges per coulomb.
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_elementarycharge, 1d / (1.602176462d * Math.pow(10d, -19d))));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_faraday, 1.0364268992774003e-05d));
        // Franklin, statcoulomb and esu of charge share one factor of about 2.998e9 per coulomb,
        // just as abcoulomb and emu of charge share 0.1.
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_franklin, 1d / (3.335641d * Math.pow(10d, -10d))));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_statcoulomb, 1d / (3.335641d * Math.pow(10d, -10d))));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_esuofcharge, 1d / (3.335641d * Math.pow(10d, -10d))));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_emuofcharge, 0.1d / 1d));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_megacoulomb, 1e-06d));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_kilocoulomb, 0.001d));
        // Example: one coulomb is 1000 millicoulomb, 1/60 ampere-minute and 1/3600 ampere-hour.
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_millicoulomb, 1000d));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_amperehr, 1d / 3600d));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_amperemin, 1d / 60d));
        units.add(new Unit(ID_ELECTRIC_CHARGE, R.string.units_electriccharge_amperesec, 1d / 1d));
        return units;
    }
    
}
