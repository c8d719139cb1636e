/*
 * Solves one of five fuel quantities from the two others it depends on. The spinner selects which
 * quantity to compute. Each selection clears all five fields and enables only the two inputs that
 * the matching formula uses. onCalculate reads the fields, calls the matching FuelConverter method
 * and writes the result into the target field rather than returning it. onStart builds the spinner
 * and its listener only once, guarded by the adapter check.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.FuelConverter;
import com.landatia.components.common.NumberEditText;

import java.util.Map;
import java.util.TreeMap;

public class FuelConverterFragment extends AConverterFragment {	
	private FuelConverter fuelConverter;
	
	private Spinner spTarget;
	private NumberEditText etTotalFuel;
	private NumberEditText etFuelPer100;
	private NumberEditText etTotalKM;
	private NumberEditText etPricePerLitre;
	private NumberEditText etTotalPrice;

	/**
	 * -1 means no target has been chosen yet. onCalculate then does nothing and returns an empty
	 * string.
	 */
	private int targetResId = -1;
	private final Map<String, Integer> choices = new TreeMap<String, Integer>(); // maps each spinner label to its input field id
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if(container != null) {
			v = inflater.inflate(R.layout.fuel, null);
		}
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(getView() != null) {
			spTarget = (Spinner) getView().findViewById(R.id.fuel_targetInput);
			etTotalFuel = (NumberEditText) getView().findViewById(R.id.fuel_totalfuelInput);
			etFuelPer100 = (NumberEditText) getView().findViewById(R.id.fuel_fuel100Input);
			etTotalKM = (NumberEditText) getView().findViewById(R.id.fuel_totalkmInput);
			etPricePerLitre = (NumberEditText) getView().findViewById(R.id.fuel_pricelitreInput);
			etTotalPrice = (NumberEditText) getView().findViewById(R.id.fuel_totalpriceInput);
			// On a restart the spinner still holds its adapter, so its choice and the input stay.
			if (spTarget.getAdapter() != null) {
				return;
			}
			
			// As a TreeMap, choices orders spinner items alphabetically by translated label, not
			// by field order on screen.
			choices.clear();
			choices.put(getString(R.string.fuel_totalfuel), R.id.fuel_totalfuelInput);
			choices.put(getString(R.string.fuel_fuel100), R.id.fuel_fuel100Input);
			choices.put(getString(R.string.fuel_totalkm), R.id.fuel_totalkmInput);
			choices.put(getString(R.string.fuel_pricelitre), R.id.fuel_pricelitreInput);
			choices.put(getString(R.string.fuel_totalprice), R.id.fuel_totalpriceInput);
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, choices.keySet().toArray(new String[choices.size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spTarget.setAdapter(adapter);
			spTarget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String item = String.valueOf(parent.getSelectedItem());
					// Looks up the layout id for the chosen label, so the label strings must be
					// unique for each entry to stay reachable.
					targetResId = FuelConverterFragment.this.choices.get(item);
					onTargetSelected(targetResId);
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
	}
	
	public FuelConverter getFuelConverter() {
		return fuelConverter;
	}
	
	public void setFuelConverter(FuelConverter fuelConverter) {
		this.fuelConverter = fuelConverter;
	}
	
	/**
	 * Clearing before enabling means a result left over from the previous target never counts as
	 * input. Price per litre uses total price and total fuel, while total price uses total fuel
	 * and price per litre.
	 */
	private void onTargetSelected(int resId) {
		etTotalFuel.setText("");
		etFuelPer100.setText("");
		etTotalKM.setText("");
		etPricePerLitre.setText("");
		etTotalPrice.setText("");
		
		etTotalFuel.setEnabled(false);
		etFuelPer100.setEnabled(false);
		etTotalKM.setEnabled(false);
		etPricePerLitre.setEnabled(false);
		etTotalPrice.setEnabled(false);
		
		switch(resId) {
		case R.id.fuel_totalfuelInput:
			etFuelPer100.setEnabled(true);
			etTotalKM.setEnabled(true);
			break;
		case R.id.fuel_fuel100Input:
			etTotalFuel.setEnabled(true);
			etTotalKM.setEnabled(true);
			break;
		case R.id.fuel_totalkmInput:
			etTotalFuel.setEnabled(true);
			etFuelPer100.setEnabled(true);
			break;
		case R.id.fuel_pricelitreInput:
			etTotalFuel.setEnabled(true);
			etTotalPrice.setEnabled(true);
			break;
		case R.id.fuel_totalpriceInput:
			etTotalFuel.setEnabled(true);
			etPricePerLitre.setEnabled(true);
			break;
		}
	}
	
	@Override
	protected String onCalculate(){
		if(targetResId != -1) {
			// All five fields are read regardless of target, and only the two that the chosen
			// formula needs are passed on.
			double totalFuel = etTotalFuel.doubleValue();
			double fuelPer100 = etFuelPer100.doubleValue();
			double totalKM = etTotalKM.doubleValue();
			double pricePerLitre = etPricePerLitre.doubleValue();
			double totalPrice = etTotalPrice.doubleValue();
			String result;
			
			switch(targetResId) {
			case R.id.fuel_totalfuelInput:
				result = fuelConverter.calculateTotalFuel(fuelPer100, totalKM);
				etTotalFuel.setText(result);
				break;
			case R.id.fuel_fuel100Input:
				result = fuelConverter.calculateFuelPer100(totalFuel, totalKM);
				etFuelPer100.setText(result);
				break;
			case R.id.fuel_totalkmInput:
				result = fuelConverter.calculateTotalKM(totalFuel, fuelPer100);
				etTotalKM.setText(result);
				break;
			case R.id.fuel_pricelitreInput:
				result = fuelConverter.calculatePricePerLitre(totalPrice, totalFuel);
				etPricePerLitre.setText(result);
				break;
			case R.id.fuel_totalpriceInput:
				result = fuelConverter.calculateTotalPrice(totalFuel, pricePerLitre);
				etTotalPrice.setText(result);
				break;
			}
		}
		// Always returns an empty string, because the result is written into the target field
		// above.
		return "";
	}
	
	/**
	 * Supplies empty before and after callbacks, so a subclass only has to implement
	 * onTextChanged.
	 */
	protected abstract class TextChangeWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	}
}
