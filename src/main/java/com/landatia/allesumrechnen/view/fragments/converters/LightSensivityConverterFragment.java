/*
 * Shows a menu with two buttons for the light-sensitivity tools. One opens the ISO calculation
 * from luminance, shutter speed and aperture; the other opens the conversion between ISO, ASA, DIN
 * and GOST. Each click replaces this fragment with the chosen one through a fragment transaction.
 * The buttons are bound in onActivityCreated only when onCreateView has inflated a view.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landatia.allesumrechnen.R;

public class LightSensivityConverterFragment extends Fragment {
	private Button btnISO;
	private Button btnConvert;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		// Without a container no view is built, and onActivityCreated then binds no buttons.
		if(container != null)
			return inflater.inflate(R.layout.lightsensivity, null);
		else
			return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(getView() != null) {
			btnISO = (Button)getView().findViewById(R.id.lightsensivity_isocalculation);
			btnConvert = (Button)getView().findViewById(R.id.lightsensivity_conversion);
			
			btnISO.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentManager fragMan = getActivity().getSupportFragmentManager();
                	FragmentTransaction action = fragMan.beginTransaction();
                	
                	// getId() gives the container this fragment sits in, so the new fragment takes
                	// its place there; no addToBackStack call is made, so no back stack entry is
                	// added.
                	action.replace(getId(), new LightSensivityISOConverterFragment());
                	action.commit();
				}
			});
			
			btnConvert.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentManager fragMan = getActivity().getSupportFragmentManager();
                	FragmentTransaction action = fragMan.beginTransaction();
                	
                	action.replace(getId(), new LightSensivityConversionConverterFragment());
                	action.commit();
				}
			});
		}
	}
}
