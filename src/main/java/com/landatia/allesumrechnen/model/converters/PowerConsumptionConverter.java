/*
 * Estimates the electricity cost and energy use of one device over a day, week, month and year.
 * Results are keyed by the string resource IDs of their labels, so a view can pair each value with
 * its label.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.util.HashMap;
import java.util.Map;

public class PowerConsumptionConverter extends Converter {
	PowerConsumptionConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

	/**
	 * consumption is divided by 1000 and multiplied by runDuration to give the daily energy, and
	 * tariff divided by 100 gives the unit price. The longer spans use 7, 30 and 365 days. With
	 * inputs 2000, 3 and 30, the daily energy is 6 and the costs are 1.8, 12.6, 54 and 657;
	 * pc_result_kwyear holds 2190.
	 */
	public Map<Integer, Double> calculate(double consumption, double runDuration, double tariff) {
		Map<Integer, Double> result = new HashMap<Integer, Double>();

		double kW = consumption / 1000;
		double kWh = kW * runDuration;
		
		double rate = tariff / 100;
		double resultEuroDay = kWh * rate;
		double resultEuroWeek = 7 * kWh * rate;
		double resultEuroMonth = 30 * kWh * rate;
		double resultEuroYear = 365 * kWh * rate;
		double resultWYear = kWh * 365;

		result.put(R.string.pc_result_day, resultEuroDay);
		result.put(R.string.pc_result_week, resultEuroWeek);
		result.put(R.string.pc_result_month, resultEuroMonth);
		result.put(R.string.pc_result_year, resultEuroYear);
		result.put(R.string.pc_result_kwyear, resultWYear);

		return result;
	}
}
