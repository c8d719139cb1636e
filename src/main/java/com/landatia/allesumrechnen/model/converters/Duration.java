/*
 * Fixed set of two localized duration choices, months and years, each carrying its length in
 * months (1 and 12). The static block builds them from string resources when the class is first
 * used, so the application context must already exist then. toString returns the label, so
 * anything that prints the object shows it.
 */
package com.landatia.allesumrechnen.model.converters;

import com.landatia.allesumrechnen.AllconverterApp;
import com.landatia.allesumrechnen.R;

import java.util.Collection;
import java.util.HashMap;

public class Duration {
	// INIT STATIC
	private static HashMap<Integer, Duration> instances = new HashMap<Integer, Duration>();

	// CONSTANTS
	private static final Integer MONTHS = 0;
	private static final Integer YEARS = 1;

	/**
	 * Returns the map's live values view, in HashMap iteration order.
	 */
	public static Collection<Duration> getAll() {
		return instances.values();
	}

	public static Duration getMonths() { return instances.get(MONTHS); }
	public static Duration getYears() { return instances.get(YEARS); }
	
	static {
		instances.put(
				MONTHS,
				new Duration(AllconverterApp.getContext().getString(R.string.month), 1)
				);
		
		instances.put(
				YEARS,
				new Duration(AllconverterApp.getContext().getString(R.string.years), 12)
				);
	}

	// PRIVATE FIELDS
	private Integer month = null;
	private String identifier = null;

	// CONSTRUCTOR
	private Duration(String identifier, Integer month) {
		setIdentifier(identifier);
		setMonth(month);
	}

	// GETTER / SETTER
	public Integer getMonth() {
		return month;
	}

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
