/*
 * Passes a device's consumption, a run duration taken from a seek bar and a tariff to a
 * PowerConsumptionConverter, then shows the returned values in a result table. onStart sets the
 * seek bar to 2 and keeps its label in step with it. onCalculate reads the three inputs, calls the
 * converter, which must be set through the setter beforehand, and turns the result keys into
 * labels before display.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.PowerConsumptionConverter;
import com.landatia.allesumrechnen.view.ResultTable;
import com.landatia.components.common.NumberEditText;

import java.util.HashMap;
import java.util.Map;

public class PowerConsumptionConverterFragment extends AConverterFragment {
	private static final String TAG = PowerConsumptionConverterFragment.class.getSimpleName();

	private PowerConsumptionConverter powerConsumptionConverter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		if(container != null)
			return inflater.inflate(R.layout.powerconsumption, null);
		else
			return null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(getView() != null) {
			final TextView seekbarInfo = (TextView) getView().findViewById(R.id.pc_sbRunDurationText);  
			final SeekBar seekbar = (SeekBar) getView().findViewById(R.id.pc_sbRunDuration); 

			// Each onStart resets the progress and the label to 2, so both match whenever the view
			// is shown again.
			seekbar.setProgress(2);
			seekbarInfo.setText(String.valueOf(2));
			
			// The listener runs before the SeekBar handles the event, so it lets the SeekBar
			// handle it first; the label then shows the progress after a tap or a drag.
			seekbar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean handled = seekbar.onTouchEvent(event);
					seekbarInfo.setText(String.valueOf(seekbar.getProgress()));
					return handled;
				}
				
			});
		}
	}
	
	public PowerConsumptionConverter getPowerConsumptionConverter() {
		return powerConsumptionConverter;
	}

	public void setPowerConsumptionConverter(
			PowerConsumptionConverter powerConsumptionConverter) {
		this.powerConsumptionConverter = powerConsumptionConverter;
	}

	@Override
	protected String onCalculate() {
		NumberEditText etDeviceConsumption = (NumberEditText) getView().findViewById(R.id.pc_tfConsumptionDevice);
		SeekBar sbRunDuration = (SeekBar) getView().findViewById(R.id.pc_sbRunDuration);
		NumberEditText etTariff = (NumberEditText) getView().findViewById(R.id.pc_tfTariff);
		
		double consumption = etDeviceConsumption.doubleValue();
		// The run duration is the seek bar's whole-number progress, not a typed value.
		double runDuration = sbRunDuration.getProgress();
		double tariff = etTariff.doubleValue();
		
		// powerConsumptionConverter is null unless it was set beforehand through
		// setPowerConsumptionConverter, and this call then throws NullPointerException.
		Map<Integer, Double> results = powerConsumptionConverter.calculate(consumption, runDuration, tariff);
		Map<String, Double> resultsForGUI = new HashMap<String, Double>();
		
		// Each result key is a string resource id, and getString turns it into the label shown in
		// the table; two ids with the same text would share one entry.
		for(Integer key : results.keySet()) {
			resultsForGUI.put(getString(key), results.get(key));
		}
		
		TableLayout table = (TableLayout) getView().findViewById(R.id.pc_pnlResults);
		new ResultTable(getActivity(), table, resultsForGUI, null).printTable();
		
		// Returns null; the results are shown in the table instead.
		return null;
	}
}
