/*
 * Converts between positive integers and Roman numerals with one greedy table walk used both ways.
 * roman emits the largest fitting numeral again and again, and decode consumes the same numerals
 * in the same order, then re-encodes the sum to reject input that is not canonical.
 */
package com.landatia.allesumrechnen.model.converters;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.Converter;

import java.util.Locale;

/**
 * Converts between decimal numbers and Roman numerals; thousands are written as repeated M.
 */
public class RomanDecimalConverter extends Converter {

	public enum Direction {
		DecimalToRoman, RomanToDecimal
	}

	/**
	 * VALUES and NUMERALS are parallel and sorted descending, with each subtractive pair between
	 * its neighbours, so the greedy walk picks CM before D.
	 */
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] NUMERALS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

	RomanDecimalConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

	public static String roman(int number) {
		if (number <= 0) {
			throw new IllegalArgumentException("no Roman numeral for " + number);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			// Example: 1994 takes M (994 left), then CM (94), XC (4) and IV, giving MCMXCIV.
			while (number >= VALUES[i]) {
				sb.append(NUMERALS[i]);
				number -= VALUES[i];
			}
		}
		return sb.toString();
	}

	public static int decode(String numeral) {
		// Lower-case or padded input such as " xii " decodes as 12.
		String s = numeral.trim().toUpperCase(Locale.ROOT);
		int number = 0;
		int pos = 0;
		for (int i = 0; i < VALUES.length; i++) {
			while (s.startsWith(NUMERALS[i], pos)) {
				number += VALUES[i];
				pos += NUMERALS[i].length();
			}
		}
		// Only the canonical form is accepted, e.g. IIII or IC are rejected.
		if (number == 0 || pos != s.length() || !roman(number).equals(s)) {
			throw new IllegalArgumentException("not a Roman numeral: " + numeral);
		}
		return number;
	}

}
