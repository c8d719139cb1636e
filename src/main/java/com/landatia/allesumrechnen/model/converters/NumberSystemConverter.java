/*
 * Converter without calculations here; createView passes it to the factory overload that builds
 * the view for this type.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

public class NumberSystemConverter extends Converter {

	NumberSystemConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

}
