/*
 * Computes a film speed from three number fields: luminance, shutter speed and aperture number.
 * The formula is 0.65 · luminance · shutter speed / aperture², rounded half up to four decimals
 * and returned as text. The fields are bound in onActivityCreated, which onCalculate relies on.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landatia.allesumrechnen.R;
import com.landatia.components.common.NumberEditText;

import java.math.BigDecimal;

public class LightSensivityISOConverterFragment extends AConverterFragment {

	private NumberEditText tfLuminance;
	private NumberEditText tfShutterSpeed;
	private NumberEditText tfAperture;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		if(container != null)
			return inflater.inflate(R.layout.lightsensivityisocalculation, null);
		else
			return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(getView() != null) {
			tfLuminance = (NumberEditText) getView().findViewById(R.id.lightsensivitycalculation_luminanceInput);
			tfShutterSpeed = (NumberEditText) getView().findViewById(R.id.lightsensivitycalculation_shutterInput);
			tfAperture = (NumberEditText) getView().findViewById(R.id.lightsensivitycalculation_apertureInput);
		}
	}

	@Override
	protected String onCalculate() throws Exception {
		double luminance = tfLuminance.doubleValue();
		double shutterSpeed = tfShutterSpeed.doubleValue();
		// An aperture of 0 makes the quotient infinite, and BigDecimal.valueOf then throws
		// NumberFormatException.
		double aperture = tfAperture.doubleValue();
		
		// For example, luminance 1000, shutter speed 0.01 and aperture 4 give 0.65 · 1000 · 0.01 /
		// 16 = 0.40625, which rounds half up to 0.4063.
		return String.valueOf(BigDecimal.valueOf(0.65*luminance*shutterSpeed/Math.pow(aperture, 2)).setScale(4, BigDecimal.ROUND_HALF_UP));
	}

}
