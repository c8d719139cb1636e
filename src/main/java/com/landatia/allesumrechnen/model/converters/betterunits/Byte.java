/*
 * Defines the data size quantity with the byte as base unit. It pairs decimal units built from
 * powers of 10 with binary units built from powers of 2, all tagged with ID_BYTE.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

/**
 * Factors are units per byte: value = bytes × factor.
 */
public class Byte extends Quantity {

    Byte() {
        super(R.string.units_bytes, new Unit(ID_BYTE, R.string.units_byte_byte, 1.0));
    }

    @Override
    public int getId() {
        return ID_BYTE;
    }

    @Override
    public List<IUnit> getUnits() {
        List<IUnit> units = super.getUnits();
        // Bit is the only factor above 1, because one byte is 8 bits.
        units.add(new Unit(ID_BYTE, R.string.units_byte_bit, 8.0));
        units.add(getBaseUnit());
        units.add(new Unit(ID_BYTE, R.string.units_byte_exbibyte, 1.0 / Math.pow(2.0, 60.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_exabyte, 1.0 / Math.pow(10.0, 18.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_gibibyte, 1.0 / Math.pow(2.0, 30.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_gigabyte, 1.0 / Math.pow(10.0, 9.0)));
        // Binary factors step by 2^10: kibibyte is 1/1024 and mebibyte is 1/2^20, and so on up to
        // yobibyte at 1/2^80.
        units.add(new Unit(ID_BYTE, R.string.units_byte_kibibyte, 1.0 / Math.pow(2.0, 10.0)));
        // Example: 5000 bytes × 1/1000 = 5 kilobytes, but 5000 × 1/1024 ≈ 4.88 kibibytes.
        units.add(new Unit(ID_BYTE, R.string.units_byte_kilobyte, 1.0 / Math.pow(10.0, 3.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_mebibyte, 1.0 / Math.pow(2.0, 20.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_megabyte, 1.0 / Math.pow(10.0, 6.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_pebibyte, 1.0 / Math.pow(2.0, 50.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_petabyte, 1.0 / Math.pow(10.0, 15.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_tebibyte, 1.0 / Math.pow(2.0, 40.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_terabyte, 1.0 / Math.pow(10.0, 12.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_yobibyte, 1.0 / Math.pow(2.0, 80.0)));
        // 1/10^24 and 1/2^80 are still far above the smallest double, so the products stay
        // nonzero.
        units.add(new Unit(ID_BYTE, R.string.units_byte_yottabyte, 1.0 / Math.pow(10.0, 24.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_zebibyte, 1.0 / Math.pow(2.0, 70.0)));
        units.add(new Unit(ID_BYTE, R.string.units_byte_zettabyte, 1.0 / Math.pow(10.0, 21.0)));
        return units;
    }
}
