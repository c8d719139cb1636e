/*
 * Checks the currency converter screen in two ways: against rates served by EcbFeedStub through
 * Java proxy settings, and against rates seeded in the rates_preferences store. The first test
 * runs three updates: one normal, one after a stored rate is altered, and one with the feed
 * stopped. The second test covers a zero rate, remembered spinner choices and an unknown currency
 * code. tearDown resets the static rate map and the private static UPDATE_DATE field, since both
 * outlive the activity and would otherwise carry rates into the next test.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import static com.landatia.allesumrechnen.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter.ConverterType;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.allesumrechnen.model.converters.CurrencyConverter;

import ecb.EcbFeedStub;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterFragmentTest {
	private EcbFeedStub stub;

	@After
	public void tearDown() throws Exception {
		// Removing the proxy settings keeps later connections in the same JVM from being sent to a
		// stopped stub.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (stub != null) {
			stub.stop();
		}
		CurrencyConverter.getRates().clear();
		// UPDATE_DATE is private and static, so it is reset to null through reflection.
		Field date = CurrencyConverter.class.getDeclaredField("UPDATE_DATE");
		date.setAccessible(true);
		date.set(null, null);
	}

	@Test
	public void updatesRatesFromFeedAndConverts() throws Exception {
		stub = EcbFeedStub.start(0);
		// http.proxyHost and http.proxyPort are the standard Java proxy properties, pointed here
		// at the stub's local port so HTTP requests reach it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.port()));
		Activity a = openConverter(ConverterType.Currency);
		awaitUpdate();
		String today = new SimpleDateFormat(a.getString(R.string.currency_dateformat)).format(new Date());
		assertEquals("Last update: " + today, text(a, R.id.currency_updateTextView));
		Spinner from = (Spinner) a.findViewById(R.id.currency_sourcerateInput);
		// The source spinner lists 30 currencies, with Australian dollar at position 0.
		assertEquals(30, from.getCount());
		assertEquals("Australian dollar", from.getItemAtPosition(0));
		// 100 / 1.0865 * 0.8543
		assertEquals("78.63", convert(a, R.string.currency_USD, R.string.currency_GBP));

		// A stored USD rate of 2 is written before the next update. The unchanged 78.63 afterwards
		// shows the update replaced it with the feed value.
		rates().edit().putFloat("currency_USD", 2f).commit();
		click(a, R.id.currency_update);
		awaitUpdate();
		assertEquals(a.getString(R.string.currency_updateTitle), dialogMessage());
		assertEquals("US dollar Pound sterling", from.getSelectedItem() + " "
				+ ((Spinner) a.findViewById(R.id.currency_targetrateInput)).getSelectedItem());
		assertEquals("78.63", convert(a, R.string.currency_USD, R.string.currency_GBP));

		// With the stub gone the update fails. The no-internet message appears, and the rates
		// already loaded stay usable.
		stub.stop();
		stub = null;
		click(a, R.id.currency_update);
		awaitUpdate();
		assertEquals(a.getString(R.string.currency_nointernet), dialogMessage());
		assertEquals(30, from.getCount());
		assertEquals("78.63", convert(a, R.string.currency_USD, R.string.currency_GBP));
	}

	@Test
	public void zeroOrUnknownRateIsAnErrorAndChoicesAreRemembered() {
		// USD is seeded at 0 and GBP at 0.5, with today's date, so the screen reports today as the
		// last update.
		rates().edit().putFloat("currency_USD", 0f).putFloat("currency_GBP", 0.5f)
				.putString("currency_date", CurrencyConverter.SDF.format(new Date())).commit();
		Activity a = openConverter(ConverterType.Currency);
		String today = new SimpleDateFormat(a.getString(R.string.currency_dateformat)).format(new Date());
		assertEquals("Last update: " + today, text(a, R.id.currency_updateTextView));
		// EUR to GBP applies the GBP rate directly: 100 × 0.5 = 50.00.
		assertEquals("50.00", convert(a, R.string.currency_EUR, R.string.currency_GBP));
		// A zero USD rate gives the error toast, and the result field keeps the previous 50.00.
		assertEquals("50.00", convert(a, R.string.currency_USD, R.string.currency_GBP));
		assertEquals(a.getString(R.string.error), toast());
		// A second screen shows the last chosen pair even though that conversion failed.
		Activity b = openConverter(ConverterType.Currency);
		assertEquals("US dollar", ((Spinner) b.findViewById(R.id.currency_sourcerateInput)).getSelectedItem());
		assertEquals("Pound sterling", ((Spinner) b.findViewById(R.id.currency_targetrateInput)).getSelectedItem());
		try {
			((CurrencyConverter) ConverterFactory.getInstance().getByOrdinal(ConverterType.Currency.ordinal()))
					.calculate("XXX", "EUR", 1f);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	private static android.content.SharedPreferences rates() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("rates_preferences", 0);
	}

	@SuppressWarnings("unchecked")
	private static String convert(Activity a, int source, int target) {
		for (int[] pick : new int[][] { { R.id.currency_sourcerateInput, source }, { R.id.currency_targetrateInput, target } }) {
			Spinner s = (Spinner) a.findViewById(pick[0]);
			// Items are located by their localized names, so the test doesn't depend on list
			// positions.
			s.setSelection(((ArrayAdapter<String>) s.getAdapter()).getPosition(a.getString(pick[1])));
		}
		idle();
		type(a, R.id.currency_amountInput, "100");
		click(a, R.id.calculate);
		return text(a, R.id.resultField);
	}

	private static void awaitUpdate() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls at most 100 times with 50 ms waits, about 5 seconds. Each pass runs queued
		// main-thread work so the dialog can close. It must be called right after the action that
		// shows the progress dialog, so that the latest dialog is that one.
		for (int i = 0; i < 100 && progress.isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
	}
}
