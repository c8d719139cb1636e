/*
 * Holds one instance of every converter type, built once and looked up by the ordinal of its
 * ConverterType. getInstance creates the single factory on first call, and the constructor fills a
 * map from ordinal to converter, pairing each with its title string resource. getConverters copies
 * and sorts the map's values, getEnabledConverters filters that sorted list, and getByOrdinal
 * reads the map directly.
 */
package com.landatia.allesumrechnen.model.converters;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConverterFactory implements IConverterFactory {
	/**
	 * Keyed by ConverterType ordinal; putting a second converter for the same type would replace
	 * the first.
	 */
	private final Map<Integer, IConverter> converters;
	private static ConverterFactory INSTANCE = null;

	/**
	 * Creates the factory on the first call; later calls return the same object and therefore the
	 * same converter instances, so their state is shared by every caller.
	 */
	public static IConverterFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ConverterFactory();
		}
		return INSTANCE;
	}

	private ConverterFactory()  {
		converters = new HashMap<Integer, IConverter>();
		converters.put(IConverter.ConverterType.Alcohol.ordinal(), new AlcoholConverter(IConverter.ConverterType.Alcohol, R.string.alcohol_title));
		converters.put(IConverter.ConverterType.BMI.ordinal(), new BodyMassIndexConverter(IConverter.ConverterType.BMI, R.string.bmi_title));
		converters.put(IConverter.ConverterType.Currency.ordinal(), new CurrencyConverter(IConverter.ConverterType.Currency, R.string.currency_title));
		converters.put(IConverter.ConverterType.Fuel.ordinal(), new FuelConverter(IConverter.ConverterType.Fuel, R.string.fuel_title));
		converters.put(IConverter.ConverterType.LightSensivity.ordinal(), new LightSensivityConverter(IConverter.ConverterType.LightSensivity, R.string.lightsensivity_title));
		converters.put(IConverter.ConverterType.NumberSystem.ordinal(), new NumberSystemConverter(IConverter.ConverterType.NumberSystem, R.string.nsystem_title));
		converters.put(IConverter.ConverterType.PowerConsumption.ordinal(), new PowerConsumptionConverter(IConverter.ConverterType.PowerConsumption, R.string.pc_title));
		converters.put(IConverter.ConverterType.RomanDecimal.ordinal(), new RomanDecimalConverter(IConverter.ConverterType.RomanDecimal, R.string.romandec_title));
		converters.put(IConverter.ConverterType.Saving.ordinal(), new SavingConverter(IConverter.ConverterType.Saving, R.string.saving_title));
		converters.put(IConverter.ConverterType.Shoesize.ordinal(), new ShoesizeConverter(IConverter.ConverterType.Shoesize, R.string.shoesize_title));
		converters.put(IConverter.ConverterType.TPA.ordinal(), new TPAConverter(IConverter.ConverterType.TPA, R.string.tpa_title));
		converters.put(IConverter.ConverterType.Units.ordinal(), new UnitsConverter(IConverter.ConverterType.Units, R.string.units_title));
	}

	@Override
	public List<IConverter> getConverters() {
		// Copies the values so sorting never reorders the map itself; the order comes from the
		// converters' natural ordering, which Collections.sort requires.
		List<IConverter> converters = new LinkedList<IConverter>(this.converters.values());
		Collections.sort(converters);
		return converters;
	}

	@Override
	public List<IConverter> getEnabledConverters() {
		// Starts from the sorted list, so enabled converters keep that same order.
		List<IConverter> converters = getConverters();
		List<IConverter> filteredConverters = new LinkedList<IConverter>();
		for (int i = 0; i < converters.size(); i++) {
			IConverter c = converters.get(i);
			if (c.isEnabled()) {
				filteredConverters.add(c);
			}
		}
		return filteredConverters;
	}

	@Override
	public IConverter getByOrdinal(int converterOrd) {
		// Returns null for an ordinal with no registered converter.
		return this.converters.get(converterOrd);
	}

}
