/*
 * Unit tests that call the calculator converters directly, with nameResId 0. They cover the
 * branches that give zero or empty results and the savings formula with and without compounding.
 */
package com.landatia.allesumrechnen.model.converters;

import static org.junit.Assert.assertEquals;

import com.landatia.allesumrechnen.interfaces.IConverter.ConverterType;
import com.landatia.allesumrechnen.misc.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CalculatorConvertersTest {

	@Test
	public void alcoholZeroBranches() {
		AlcoholConverter c = new AlcoholConverter(ConverterType.Alcohol, 0);
		assertEquals(Arrays.asList("0.0000", "0.0000", "0.0000"), Arrays.asList(
				c.calculate(0, 0, 0, 0, 0, Gender.MALE, 80, 180, 30, 1),
				c.calculate(3, 0, 0, 0, 0, Gender.MALE, 80, 180, 30, 7), // 0.993 - 7 * 0.15 < 0
				c.calculate(3, 0, 0, 0, 0, Gender.FEMALE, 1, 1, 30, 1))); // body water term <= 0
	}

	@Test
	public void fuelZeroDivisorsGiveEmpty() {
		FuelConverter f = new FuelConverter(ConverterType.Fuel, 0);
		// Each fuel calculation returns an empty string when its second argument is 0.
		assertEquals(Arrays.asList("", "", ""), Arrays.asList(f.calculateTotalKM(10, 0),
				f.calculatePricePerLitre(10, 0), f.calculateFuelPer100(10, 0)));
	}

	@Test
	public void savingWithoutAndWithCompoundInterest() {
		SavingConverter s = new SavingConverter(ConverterType.Saving, 0);
		// At rate 0, monthly deposits of 100 for a year add 1200 to 1000, giving 2200.
		assertEquals("2200.00", s.calculate(1000, 100, Period.getMonthly(), 0, Period.getYearly(), 1, Duration.getYears()));
		// Quarterly deposits of 100 for a year add 400, and a null interest period is accepted
		// when the rate is 0.
		assertEquals("1400.00", s.calculate(1000, 100, Period.getQuarterly(), 0, null, 1, Duration.getYears()));
		// 1% a month credited quarterly: 1000 * 1.03^4
		assertEquals("1125.51", s.calculate(1000, 0, Period.getMonthly(), 12, Period.getQuarterly(), 1, Duration.getYears()));
	}
}
