/*
 * Drives the calculator converter screens through their views and checks result fields and error
 * toasts. Each test opens a converter with the Screens helpers. It then sets spinners through
 * select, enters text and clicks calculate through calc, and reads result views back as text. Some
 * tests rotate or restart the activity in between to check that selections and typed values
 * survive. Rejected input must show the ERROR toast while the previous result stays in place.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import static com.landatia.allesumrechnen.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter.ConverterType;
import com.landatia.allesumrechnen.view.ConverterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentsTest {
	/**
	 * Must match the toast the app shows for rejected input exactly, because calc returns that
	 * text and tests compare against it directly.
	 */
	private static final String ERROR = "Invalid input. Please check your entries.";

	private static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// Idling lets work queued on the main looper by the selection, such as the item-selected
		// callback, run before the next step types or reads.
		idle();
	}

	/** Types id/value pairs, clicks calculate and returns the toast it showed, or null. */
	private static String calc(Activity a, Object... idsAndValues) {
		// Arguments alternate view id and text, so an odd count fails with an index error on the
		// last pair. Fields not listed keep whatever was typed into them before.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			type(a, (Integer) idsAndValues[i], (String) idsAndValues[i + 1]);
		}
		// Clearing first means an older toast can't be mistaken for one shown by this click. If
		// this click shows no toast, the result is null.
		ShadowToast.reset();
		click(a, R.id.calculate);
		return toast();
	}

	@Test
	public void alcoholGivesPromille() {
		Activity a = openConverter(ConverterType.Alcohol);
		calc(a, R.id.alcohol_beerInput, "3", R.id.alcohol_weightInput, "80", R.id.alcohol_heightInput, "180",
				R.id.alcohol_ageInput, "30", R.id.alcohol_hoursInput, "1");
		assertEquals("0.8430", text(a, R.id.resultField));
	}

	@Test
	public void alcoholFemaleAndBadInput() {
		Activity a = openConverter(ConverterType.Alcohol);
		// Position 1 of the gender spinner. With the same drink and body data, the result rises
		// from 0.8430 in the default case to 1.0839.
		select(a, R.id.alcohol_genderInput, 1);
		assertNull(calc(a, R.id.alcohol_beerInput, "3", R.id.alcohol_weightInput, "80", R.id.alcohol_heightInput,
				"180", R.id.alcohol_ageInput, "30", R.id.alcohol_hoursInput, "1"));
		assertEquals("1.0839", text(a, R.id.resultField));
		// Only hours changes, to 0; the other fields keep their values from the previous call, and
		// the result field must still show the earlier 1.0839.
		assertEquals(ERROR, calc(a, R.id.alcohol_hoursInput, "0"));
		// Hours is set back to 1 so the empty beer field is the only fault being checked.
		assertEquals(ERROR, calc(a, R.id.alcohol_hoursInput, "1", R.id.alcohol_beerInput, ""));
		assertEquals("1.0839", text(a, R.id.resultField));
	}

	@Test
	public void bmiFromHeightAndWeightAfterRotation() {
		ActivityController<ConverterActivity> c = startConverter(ConverterType.BMI);
		// Switching to landscape qualifiers and applying the configuration change recreates the
		// activity, so c.get() afterwards returns the new instance.
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		Activity a = c.get();
		calc(a, R.id.heightInput, "180", R.id.weightInput, "75");
		// 75 / (1.80 × 1.80) = 75 / 3.24 = 23.148148, with height entered in centimetres.
		assertEquals("23.148148", text(a, R.id.resultField));
		assertEquals(ERROR, calc(a, R.id.weightInput, "0"));
	}

	@Test
	public void fuelFillsTheChosenUnknown() {
		ActivityController<ConverterActivity> c = startConverter(ConverterType.Fuel);
		Activity a = c.get();
		// Position 3 is total fuel in the sorted spinner list, so that field becomes the output.
		select(a, R.id.fuel_targetInput, 3);
		calc(a, R.id.fuel_fuel100Input, "6.5", R.id.fuel_totalkmInput, "250");
		// 6.5 litres per 100 km over 250 km gives 6.5 × 250 / 100 = 16.25 litres.
		assertEquals("16.25", text(a, R.id.fuel_totalfuelInput));
		// A full stop and restart of the same activity. The spinner position and both values must
		// still be in place afterwards.
		c.pause().stop().restart().start().resume();
		idle();
		assertEquals("3 6.5 16.25", ((Spinner) a.findViewById(R.id.fuel_targetInput)).getSelectedItemPosition() + " "
				+ text(a, R.id.fuel_fuel100Input) + " " + text(a, R.id.fuel_totalfuelInput));
	}

	@Test
	public void fuelEnablesTheTwoNeededFields() {
		Activity a = openConverter(ConverterType.Fuel);
		int[] ids = { R.id.fuel_totalfuelInput, R.id.fuel_fuel100Input, R.id.fuel_totalkmInput,
				R.id.fuel_pricelitreInput, R.id.fuel_totalpriceInput };
		List<String> enabled = new ArrayList<String>();
		// Each string holds one enabled flag per id, in the order of ids. For position 3 (total
		// fuel), "01100" means only litres per 100 km and distance are enabled, the two inputs
		// used in the test above.
		for (int p = 0; p < 5; p++) {
			select(a, R.id.fuel_targetInput, p);
			String s = "";
			for (int id : ids) {
				s += a.findViewById(id).isEnabled() ? "1" : "0";
			}
			enabled.add(s);
		}
		// spinner labels sorted: distance, litres/100 km, price/litre, total fuel, total price
		assertEquals(Arrays.asList("11000", "10100", "10001", "01100", "10010"), enabled);
	}

	@Test
	public void lightSensitivityMenuOpensIsoAndConversion() {
		Activity a = openConverter(ConverterType.LightSensivity);
		// The ISO calculation is opened from the menu button before its three inputs are entered.
		click(a, R.id.lightsensivity_isocalculation);
		calc(a, R.id.lightsensivitycalculation_luminanceInput, "100", R.id.lightsensivitycalculation_shutterInput, "1",
				R.id.lightsensivitycalculation_apertureInput, "2");
		assertEquals("16.2500", text(a, R.id.resultField));

		// A fresh converter screen is needed because the first one now shows the ISO calculation
		// instead of the menu.
		a = openConverter(ConverterType.LightSensivity);
		click(a, R.id.lightsensivity_conversion);
		select(a, R.id.lightsensivityconversion_chooseInput, 0); // ASA
		calc(a, R.id.lightsensivityconversion_asaInput, "100");
		// The ISO field shows two values joined by a slash, the second equal to the DIN field.
		assertEquals(Arrays.asList("100.00/20.93", "20.93", "90.00"),
				Arrays.asList(text(a, R.id.lightsensivityconversion_isoInput),
						text(a, R.id.lightsensivityconversion_dinInput), text(a, R.id.lightsensivityconversion_gostInput)));
	}

	@Test
	public void numberSystemConvertsBases() {
		ActivityController<ConverterActivity> c = startConverter(ConverterType.NumberSystem);
		Activity a = c.get();
		// The result 11111111 is 255 in binary, the value of "ff" read as hexadecimal, so position
		// 14 must still be selected after the restart in between.
		select(a, R.id.nsystem_sourcesystemInput, 14);
		c.pause().stop().restart().start().resume();
		idle();
		calc(a, R.id.nsystem_numberInput, "ff");
		assertEquals("11111111", text(a, R.id.resultField));
		// The base at position 0 rejects the input "12" with the error toast.
		select(a, R.id.nsystem_sourcesystemInput, 0);
		assertEquals(ERROR, calc(a, R.id.nsystem_numberInput, "12"));
	}

	@Test
	public void romanBothWaysByFocusedField() {
		Activity a = openConverter(ConverterType.RomanDecimal);
		// The focused field decides the direction; here the Roman text is converted into the
		// decimal field.
		a.findViewById(R.id.romandec_tfRoman).requestFocus();
		calc(a, R.id.romandec_tfRoman, "MMXXIV");
		assertEquals("2024", text(a, R.id.romandec_tfDecimal));
		// Moving focus to the decimal field clears the Roman field, as the next assertion checks.
		a.findViewById(R.id.romandec_tfDecimal).requestFocus();
		assertEquals("", text(a, R.id.romandec_tfRoman));
		calc(a, R.id.romandec_tfDecimal, "1994");
		assertEquals("MCMXCIV", text(a, R.id.romandec_tfRoman));
	}

	@Test
	public void romanRejectsOver10000AndBadNumerals() {
		Activity a = openConverter(ConverterType.RomanDecimal);
		a.findViewById(R.id.romandec_tfDecimal).requestFocus();
		// 10001 is rejected as a decimal input, while IIII and XIZ are rejected as Roman numerals.
		assertEquals(ERROR, calc(a, R.id.romandec_tfDecimal, "10001"));
		a.findViewById(R.id.romandec_tfRoman).requestFocus();
		assertEquals(ERROR, calc(a, R.id.romandec_tfRoman, "IIII"));
		assertEquals(ERROR, calc(a, R.id.romandec_tfRoman, "XIZ"));
	}

	@Test
	public void savingGivesFinalBalanceAndHelp() {
		Activity a = openConverter(ConverterType.Saving);
		// Position 3 of the interest period spinner is the yearly period, per the trailing note.
		select(a, R.id.saving_spinnerInterestPeriod, 3); // yearly
		calc(a, R.id.saving_tfOpeningCaptial, "1000", R.id.saving_tfSavingsRate, "100", R.id.saving_tfInterestRate,
				"12", R.id.saving_tfAccruePeriod, "1");
		assertEquals("2398.00", text(a, R.id.resultField));
		// buttons and helps are paired by index, and each click must open a dialog whose message
		// is the matching string.
		int[] buttons = { R.id.saving_btnHelpOpeningCaptial, R.id.saving_btnHelpSavingsRate,
				R.id.saving_btnHelpSavingsIntervall, R.id.saving_btnHelpInterestRate, R.id.saving_btnHelpInterestPeriod,
				R.id.saving_btnHelpAccruePeriod };
		int[] helps = { R.string.saving_helpOpeningCaptial, R.string.saving_helpSavingsRate,
				R.string.saving_helpSavingsIntervall, R.string.saving_helpInterestRate, R.string.saving_helpInterestPeriod,
				R.string.saving_helpAccruePeriodValue };
		List<String> shown = new ArrayList<String>(), expected = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			click(a, buttons[i]);
			shown.add(dialogMessage());
			expected.add(a.getString(helps[i]));
		}
		assertEquals(expected, shown);
	}

	@Test
	public void ruleOfThreeMenuOpensSimpleAndInverse() {
		Activity a = openConverter(ConverterType.TPA);
		click(a, R.id.tpa_btnSimple);
		// A = 3, B = 12 and C = 5 gives 12 / 3 × 5 = 20.0.
		calc(a, R.id.tpa_simple_tfSizeA, "3", R.id.tpa_simple_tfSizeB, "12", R.id.tpa_simple_tfSizeC, "5");
		assertEquals("20.0", text(a, R.id.resultField));
		// Reopened so that the menu is visible again for the inverse choice.
		a = openConverter(ConverterType.TPA);
		click(a, R.id.tpa_btnInverse);
		// 3 workers (A) take 12 days (C); 4 workers (B) take 9 days
		calc(a, R.id.tpa_inverse_tfSizeA, "3", R.id.tpa_inverse_tfSizeB, "4", R.id.tpa_inverse_tfSizeC, "12");
		// The inverse case computes A × C / B: 3 × 12 / 4 = 9.0.
		assertEquals("9.0", text(a, R.id.resultField));
	}
}
