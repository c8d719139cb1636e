/*
 * Computes the body mass index from height in centimetres and weight, returned rounded half up to
 * eight significant digits.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Calculate the BMI index
 *
 */
public class BodyMassIndexConverter extends Converter {

	BodyMassIndexConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}

	public String calculate(double inHeight, double inWeight) {
		// Centimetres become metres before squaring: 180 gives 3.24, and weight 80 gives
		// "24.691358". A zero height makes the quotient infinite, which the BigDecimal constructor
		// rejects with NumberFormatException.
		double height = inHeight / 100;
		height *= height;
		return String.valueOf(new BigDecimal(inWeight / height, new MathContext(8, RoundingMode.HALF_UP)));
	}

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

}
