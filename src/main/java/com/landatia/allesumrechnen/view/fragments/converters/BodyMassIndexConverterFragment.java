/*
 * Body mass index form: inflates the bodymassindex layout and, on a calculate click routed through
 * AConverterFragment, reads height and weight, rejects values that are not positive, and returns
 * the string from the injected BodyMassIndexConverter.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.BodyMassIndexConverter;
import com.landatia.components.common.NumberEditText;

public class BodyMassIndexConverterFragment extends AConverterFragment {
    private static final String TAG = "BodyMassIndexConverterFragment";

    /**
     * Must be set through the setter before a calculation, or the null reference ends in the base
     * class's error toast.
     */
    private BodyMassIndexConverter bodyMassIndexConverter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container means no view; onCalculate then fails on getView and the base class shows
        // its error toast.
        return container != null ? inflater.inflate(R.layout.bodymassindex, null) : null;
    }

    /**
     * IoC
     * 
     * @return the bodyMassIndexConverter
     */
    public BodyMassIndexConverter getBodyMassIndexConverter() {
        return bodyMassIndexConverter;
    }

    /**
     * IoC
     * 
     * @param bodyMassIndexConverter the bodyMassIndexConverter to set
     */
    public void setBodyMassIndexConverter(BodyMassIndexConverter bodyMassIndexConverter) {
        this.bodyMassIndexConverter = bodyMassIndexConverter;
    }

    @Override
    protected String onCalculate() {
        // Fields are looked up on each calculation instead of being cached in onActivityCreated.
        final NumberEditText tfHeight = (NumberEditText) getView().findViewById(R.id.heightInput);
        final NumberEditText tfWeight = (NumberEditText) getView().findViewById(R.id.weightInput);
        final double height = tfHeight.doubleValue();
        final double weight = tfWeight.doubleValue();
        // A zero or negative height or weight throws, and the base class shows an error toast
        // instead of a result.
        if (height <= 0 || weight <= 0) {
            throw new IllegalArgumentException();
        }
        return getBodyMassIndexConverter().calculate(height, weight);
    }
}
