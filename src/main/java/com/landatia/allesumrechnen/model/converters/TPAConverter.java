/*
 * A converter whose only behaviour is handing itself to the view factory to build its screen. Its
 * package-private constructor limits creation to this package.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

public class TPAConverter extends Converter {

    TPAConverter(IConverter.ConverterType type, int nameResId) {
        super(type, nameResId);
    }

    @Override
    public Fragment createView(IConverterViewFactory factory) {
        return factory.createView(this);
    }
}
