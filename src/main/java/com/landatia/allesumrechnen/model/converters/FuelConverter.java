/*
 * Relates fuel quantity, distance, price per litre and consumption per 100 km. Each method derives
 * one quantity from two others and returns it rounded half up to two places.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.math.BigDecimal;

public class FuelConverter extends Converter {
    FuelConverter(IConverter.ConverterType converterType, int nameResId) {
        super(converterType, nameResId);
    }

    @Override
    public Fragment createView(IConverterViewFactory factory) {
        return factory.createView(this);
    }

    public String calculateTotalPrice(double totalFuel, double pricePerLitre) {
        return String.valueOf(BigDecimal.valueOf(totalFuel * pricePerLitre).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public String calculateTotalFuel(double fuelPer100, double totalKM) {
        return String.valueOf(BigDecimal.valueOf(totalKM / 100.0 * fuelPer100).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public String calculateTotalKM(double totalFuel, double fuelPer100) {
        // A zero consumption yields an empty string instead of a division; 30 litres at 6 per 100
        // gives "500.00".
        return fuelPer100 == 0.0 ? "" : String.valueOf(BigDecimal.valueOf(totalFuel / fuelPer100 * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public String calculatePricePerLitre(double totalPrice, double totalFuel) {
        // A zero fuel amount yields an empty string rather than dividing.
        return totalFuel == 0.0 ? "" : String.valueOf(BigDecimal.valueOf(totalPrice / totalFuel).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public String calculateFuelPer100(double totalFuel, double totalKM) {
        // 6 litres over 120 km gives 6 / 120 * 100 = "5.00"; zero distance yields an empty string.
        return totalKM == 0.0 ? "" : String.valueOf(BigDecimal.valueOf(totalFuel / totalKM * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));
    }
}
