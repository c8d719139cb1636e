/*
 * Fixed set of four localized payment periods, monthly, quarterly, half-yearly and yearly, with
 * lengths of 1, 3, 6 and 12 months. The static block reads the labels from string resources when
 * the class is first used, so the application context must exist by then. Each getter returns the
 * shared instance stored under its private key, and toString yields the label.
 */
package com.landatia.allesumrechnen.model.converters;

import com.landatia.allesumrechnen.AllconverterApp;
import com.landatia.allesumrechnen.R;

import java.util.Collection;
import java.util.HashMap;

public class Period {
	// INIT STATIC
	private static HashMap<Integer, Period> instances = new HashMap<Integer, Period>();

	// CONSTANTS
	private static final Integer MONTHLY = 0;
	private static final Integer QUARTERLY = 1;
	private static final Integer HALFYEARLY = 2;
	private static final Integer YEARLY = 3;

	/**
	 * Returns the live values view of the map, in HashMap iteration order, which is not promised
	 * to follow the key order.
	 */
	public static Collection<Period> getAll() {
		return instances.values();
	}

	public static Period getMonthly() { return instances.get(MONTHLY); }
	public static Period getQuarterly() { return instances.get(QUARTERLY); }
	public static Period getHalfYearly() { return instances.get(HALFYEARLY); }
	public static Period getYearly() { return instances.get(YEARLY); }

	static {
		instances.put(
				MONTHLY,
				new Period(AllconverterApp.getContext().getString(R.string.monthly), 1)
				);
		
		instances.put(
				QUARTERLY,
				new Period(AllconverterApp.getContext().getString(R.string.quarterly), 3)
				);
		
		instances.put(
				HALFYEARLY,
				new Period(AllconverterApp.getContext().getString(R.string.halfyearly), 6)
				);

		instances.put(
				YEARLY,
				new Period(AllconverterApp.getContext().getString(R.string.yearly), 12)
				);
	}

	// PRIVATE FIELDS
	private Integer month = null;
	private String identifier = null;

	// CONSTRUCTOR
	private Period(String identifier, Integer month) {
		setIdentifier(identifier);
		setMonth(month);
	}

	// GETTER / SETTER
	public Integer getMonth() {
		return month;
	}

	/**
	 * Setters are public and change the shared instance, so every later caller of the getters sees
	 * the change.
	 */
	public void setMonth(Integer month) {
		this.month = month;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public String toString() {
		return getIdentifier();
	}
}
