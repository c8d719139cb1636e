/*
 * Tests how PhoneNumberView links its country spinner, its country-code field and its number
 * field. Choosing a country fills in the code, and typing a code selects the matching country.
 * getPhoneNumber joins them as "+" followed by digits, or returns null when the number is too
 * short or the code is empty. Each test builds a fresh view inside a plain activity.
 */
package com.landatia.components.phonenumber;

import static com.landatia.allesumrechnen.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.landatia.components.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberViewTest {
	private PhoneNumberView view;
	private Spinner country;
	private EditText code;
	private EditText number;

	@Before
	public void open() {
		// Robolectric's spinner otherwise calls the listener on every setSelection, which loops here.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PhoneNumberView(activity, null);
		activity.setContentView(view);
		idle();
		country = (Spinner) view.findViewById(R.id.phonenumberview_country);
		code = (EditText) view.findViewById(R.id.phonenumberview_countrycode);
		number = (EditText) view.findViewById(R.id.phonenumberview_phonenumber);
	}

	@After
	public void close() {
		// Cleared after each test so the setting does not carry over to other test classes in the
		// same JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Test
	public void countryGivesCodeAndStaysAndNumberIsValidated() {
		assertEquals("United States 1", country.getSelectedItem() + " " + code.getText());
		// The country is found by its text rather than a fixed index, so reordering the list does
		// not break the test.
		for (int i = 0; i < country.getCount(); i++) {
			if ("United Kingdom".equals(country.getItemAtPosition(i))) {
				country.setSelection(i);
			}
		}
		idle();
		assertEquals("United Kingdom 44", country.getSelectedItem() + " " + code.getText());
		number.setText("020 7123 4567");
		// Spaces and the leading 0 are dropped, so "020 7123 4567" with code 44 becomes "+44" +
		// "2071234567".
		assertEquals("+442071234567", view.getPhoneNumber());
	}

	@Test
	public void typedCodeSelectsCountryAndInvalidGivesNull() {
		code.setText("33");
		idle();
		assertEquals("France", country.getSelectedItem());
		number.setText("01 23 45 67 89");
		assertEquals("+33123456789", view.getPhoneNumber());
		number.setText("12");
		// Only two digits counts as invalid, so the result is null.
		assertNull(view.getPhoneNumber());
		code.setText("");
		number.setText("01 23 45 67 89");
		// A valid number with an empty code also gives null.
		assertNull(view.getPhoneNumber());
	}
}
