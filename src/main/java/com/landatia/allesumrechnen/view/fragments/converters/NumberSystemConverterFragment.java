/*
 * Converts a whole number typed in one base into another base from 2 to 16. onStart fills the
 * source and target spinners once from NUMBER_SYSTEMS, a static map from label to base.
 * onCalculate looks the selected labels up in that map to get both bases, then parses and
 * reformats the number with Integer's radix methods. The NumberSystemConverter field is only held
 * through its getter and setter; onCalculate does not use it.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.NumberSystemConverter;
import com.landatia.components.common.NumberEditText;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class NumberSystemConverterFragment extends AConverterFragment {
	/**
	 * Keys are ordered and compared only by the number before the first space, so "10 (…)" sorts
	 * after "9", not after "1". Two labels with the same leading number count as one key.
	 */
	private static final Map<String, Integer> NUMBER_SYSTEMS = new TreeMap<String, Integer>(new Comparator<String>() {
		@Override
		public int compare(String lhs, String rhs) {
			// Integer.valueOf throws NumberFormatException if a key does not start with a number.
			Integer leftNumber = Integer.valueOf(lhs.split(" ")[0]);
			Integer rightNumber = Integer.valueOf(rhs.split(" ")[0]);
			
			return leftNumber.compareTo(rightNumber);
		}
	});

	private NumberSystemConverter numberSystemConverter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		if(container != null)
			return inflater.inflate(R.layout.nsystem, null);
		else
			return null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(getView() != null) {
			// On a restart the spinners still hold their adapters, so the chosen systems stay.
			if (((Spinner) getView().findViewById(R.id.nsystem_sourcesystemInput)).getAdapter() != null) {
				return;
			}
			// The labels of bases 2, 8, 10, 12 and 16 carry a localized name after the number; the
			// comparator ignores that name, so lookups work by the number alone.
			NUMBER_SYSTEMS.put("2 ("+getString(R.string.nsystem_binarysystem)+")", 2);
			NUMBER_SYSTEMS.put("3", 3);
			NUMBER_SYSTEMS.put("4", 4);
			NUMBER_SYSTEMS.put("5", 5);
			NUMBER_SYSTEMS.put("6", 6);
			NUMBER_SYSTEMS.put("7", 7);
			NUMBER_SYSTEMS.put("8 ("+getString(R.string.nsystem_oktalsystem)+")", 8);
			NUMBER_SYSTEMS.put("9", 9);
			NUMBER_SYSTEMS.put("10 ("+getString(R.string.nsystem_decimalsystem)+")", 10);
			NUMBER_SYSTEMS.put("11", 11);
			NUMBER_SYSTEMS.put("12 ("+getString(R.string.nsystem_duodecimalsystem)+")", 12);
			NUMBER_SYSTEMS.put("13", 13);
			NUMBER_SYSTEMS.put("14", 14);
			NUMBER_SYSTEMS.put("15", 15);
			NUMBER_SYSTEMS.put("16 ("+getString(R.string.nsystem_hexsystem)+")", 16);
			
			Spinner spinner = (Spinner) getView().findViewById(R.id.nsystem_sourcesystemInput);
			// Each spinner gets its own adapter over the same labels, in ascending base order.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, NUMBER_SYSTEMS.keySet().toArray(new String[NUMBER_SYSTEMS.keySet().size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			
			spinner = (Spinner) getView().findViewById(R.id.nsystem_targetsystemInput);
			adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, NUMBER_SYSTEMS.keySet().toArray(new String[NUMBER_SYSTEMS.keySet().size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}
	
	public NumberSystemConverter getNumberSystemConverter() {
		return numberSystemConverter;
	}

	public void setNumberSystemConverter(
			NumberSystemConverter numberSystemConverter) {
		this.numberSystemConverter = numberSystemConverter;
	}

	@Override
	protected String onCalculate() {
		NumberEditText tfNumber = (NumberEditText) getView().findViewById(R.id.nsystem_numberInput);
		Spinner spSourceSystem = (Spinner) getView().findViewById(R.id.nsystem_sourcesystemInput);
		Spinner spTargetSystem = (Spinner) getView().findViewById(R.id.nsystem_targetsystemInput);
		
		// The lookup finds the base from the leading number of the selected label, for example "16
		// (…)" gives 16.
		Integer sourceSystemBase = NUMBER_SYSTEMS.get(String.valueOf(spSourceSystem.getSelectedItem()).trim());
		Integer targetSystemBase = NUMBER_SYSTEMS.get(String.valueOf(spTargetSystem.getSelectedItem()).trim());
		
		String number = String.valueOf(tfNumber.getEditableText()).trim();
		
		// parseInt accepts the digits and letters valid in the source base, with an optional sign.
		// It throws NumberFormatException on other characters or when the value does not fit in an
		// int. For example, "FF" in base 16 is 255, which becomes "11111111" in base 2.
		Integer i = Integer.parseInt(number, sourceSystemBase);
		// toString writes letters in lower case and puts a minus sign before negative values.
		number = Integer.toString(i, targetSystemBase);

		return number;
	}
}
