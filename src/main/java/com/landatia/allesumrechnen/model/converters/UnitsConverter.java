/*
 * A converter that only hands itself to the view factory to build its screen. Its constructor is
 * protected, so subclasses and this package can create it.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

public class UnitsConverter extends Converter {

    protected UnitsConverter(IConverter.ConverterType type, int nameResId) {
        super(type, nameResId);
    }

    @Override
    public Fragment createView(IConverterViewFactory factory) {
        return factory.createView(this);
    }
}
