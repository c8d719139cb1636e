/*
 * Exercises the converters whose results appear as table rows: power consumption costs, shoe size
 * charts, and unit conversions that include custom units. rows reads results by mapping each data
 * row's first cell to its second in a TreeMap, and line joins one row's cells. formatButton clicks
 * a number-format button in the header row, and the chosen format then applies to the value cells.
 * rows is public and static so the unit settings test can reuse it.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import static com.landatia.allesumrechnen.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter.ConverterType;
import com.landatia.allesumrechnen.model.converters.betterunits.Quantity;
import com.landatia.allesumrechnen.model.converters.betterunits.Unit;
import com.landatia.allesumrechnen.view.ConverterActivity;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TableConverterFragmentsTest {

	@Test
	public void powerConsumptionCostsInTableFormatsAndCopies() {
		Activity a = openConverter(ConverterType.PowerConsumption);
		type(a, R.id.pc_tfConsumptionDevice, "100");
		SeekBar hours = (SeekBar) a.findViewById(R.id.pc_sbRunDuration);
		// x lies 5/24 of the way across the track between the paddings. The down and up touches
		// there must leave progress at 5 and the label showing 5.
		float x = hours.getPaddingLeft() + (hours.getWidth() - hours.getPaddingLeft() - hours.getPaddingRight()) * 5f / 24;
		hours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		hours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
		assertEquals("5 5", hours.getProgress() + " " + ((TextView) a.findViewById(R.id.pc_sbRunDurationText)).getText());
		type(a, R.id.pc_tfTariff, "30");
		click(a, R.id.calculate);
		TableLayout t = (TableLayout) a.findViewById(R.id.pc_pnlResults);
		// 100 W for 5 h a day is 0.5 kWh. At tariff 30 that is 0.5 × 30 / 100 = 0.15 per day, 1.05
		// per week, 4.5 per 30-day month and 54.75 per 365-day year, with 182.5 kWh per year. The
		// TreeMap puts the names in alphabetical order.
		assertEquals("{Cost per day=0.15, Cost per month=4.5, Cost per week=1.05, Cost per year=54.75, kWh per year=182.5}",
				rows(t).toString());
		formatButton(t, 1);
		assertEquals("Engineering notation", toast());
		// In these strings the exponent digits follow "10" directly, so "10-3" reads as ten to the
		// minus three.
		assertEquals("150 × 10-3", rows(t).get("Cost per day"));
		formatButton(t, 0);
		assertEquals("1.825 × 102", rows(t).get("kWh per year"));
		formatButton(t, 2);
		assertEquals("54.75", rows(t).get("Cost per year"));
		// Child 1 is the first data row. Clicking its value cell must copy that text to the
		// clipboard and show a toast.
		TextView value = (TextView) ((ViewGroup) t.getChildAt(1)).getChildAt(1);
		value.performClick();
		assertEquals(value.getText().toString(), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("Copied to the clipboard", toast());
	}

	@Test
	public void shoeSizeTables() {
		ActivityController<ConverterActivity> c = startConverter(ConverterType.Shoesize);
		Activity a = c.get();
		TableLayout t = (TableLayout) a.findViewById(R.id.shoesize_pnlResults);
		Object[][] tables = { { "Men", 21, "53 17 16 " }, { "Women", 13, "42.2 11 8.5 " }, { "Juniors", 13, "39 7 6.5 " },
				{ "Kids", 23, "32 13.5 13 " } };
		for (Object[] table : tables) {
			pick(a, R.id.shoesize_targetInput, (String) table[0]);
			click(a, R.id.calculate);
			assertEquals("EU USA / Canada UK ", line(t, 0));
			// The child count is one header plus four children per size entry, e.g. 1 + 4 × 21 =
			// 85 for Men. The last child holds the last line of sizes.
			assertEquals(1 + 4 * (Integer) table[1], t.getChildCount());
			assertEquals(table[2], line(t, t.getChildCount() - 1));
		}
		// After a restart, Kids, the last table picked, is still selected.
		c.pause().stop().restart().start().resume();
		idle();
		assertEquals("Kids", ((Spinner) a.findViewById(R.id.shoesize_targetInput)).getSelectedItem());
	}

	@Test
	public void unitsValueInEveryUnitOfQuantityWithCustomUnit() {
		// The first expression maps a metre value to the custom unit and the second maps it back.
		// For example, 5 metres gives 5 × 4 = 20 Span.
		Unit.createUnit(Quantity.ID_LENGTH, true, "Span", "#{x} * 4", "#{x} / 4").save();
		Unit.createUnit(Quantity.ID_LENGTH, true, "Hand", "abs(#{x}) * 10", "#{x} / 10").save();
		ActivityController<ConverterActivity> c = startConverter(ConverterType.Units);
		Activity a = c.get();
		type(a, R.id.units_etValue, "5");
		pick(a, R.id.units_unitGroupSpinner, "Length");
		pick(a, R.id.units_unitSpinner, "Metre");
		click(a, R.id.calculate);
		TableLayout t = (TableLayout) a.findViewById(R.id.units_pnlResults);
		TreeMap<String, String> rows = rows(t);
		// 51 rows: the 49 built-in length units that the unit settings screen lists, plus Span and
		// Hand.
		assertEquals(51, rows.size());
		assertEquals("5 0.005 16.4041994751 500 5 × 109 20", rows.get("Metre") + " " + rows.get("Kilometre") + " "
				+ rows.get("Foot") + " " + rows.get("Centimetre") + " " + rows.get("Nanometre") + " " + rows.get("Span"));
		pick(a, R.id.units_unitSpinner, "Span");
		// Picking another unit recomputes without a calculate click: 5 Span is 5 / 4 = 1.25
		// metres.
		assertEquals("1.25 5", rows(t).get("Metre") + " " + rows(t).get("Span"));
		pick(a, R.id.units_unitGroupSpinner, "Mass");
		pick(a, R.id.units_unitSpinner, "Kilogram");
		// The value is still 5, now read as kilograms. A scruple is 20 grains, so 77161.79 / 20 =
		// 3858.09.
		assertEquals("77161.7917647071 3858.0895882354", rows(t).get("Grain") + " " + rows(t).get("Scruple"));
		pick(a, R.id.units_unitGroupSpinner, "Length");
		pick(a, R.id.units_unitSpinner, "Metre");
		type(a, R.id.units_etValue, "0.0001");
		click(a, R.id.calculate);
		// 0.0001 m gives 0.0001 × 4 = 0.0004 Span and abs(0.0001) × 10 = 0.001 Hand.
		assertEquals("0.0004 0.001", rows(t).get("Span") + " " + rows(t).get("Hand"));
		// Each row holds the quantity, the unit picked, the unit read back and its value for 1 of
		// the picked unit. For example, 1 m/s is 60 / 0.3048 ≈ 196.85 ft/min.
		String[][] factors = { { "Volume", "Cubic metre", "Stere", "1" }, { "Force", "Newton", "Joule per centimetre", "0.01" },
				{ "Velocity", "Metre per second", "Foot per minute", "196.8503937008" } };
		type(a, R.id.units_etValue, "1");
		for (String[] f : factors) {
			pick(a, R.id.units_unitGroupSpinner, f[0]);
			pick(a, R.id.units_unitSpinner, f[1]);
			assertEquals(f[3], rows(t).get(f[2]));
		}
		pick(a, R.id.units_unitGroupSpinner, "Temperature");
		pick(a, R.id.units_unitSpinner, "Degree Fahrenheit");
		type(a, R.id.units_etValue, "-40");
		click(a, R.id.calculate);
		// -40 is the one value that is equal on both scales.
		assertEquals("-40 -40", rows(t).get("Degree Celsius") + " " + rows(t).get("Degree Fahrenheit"));
		pick(a, R.id.units_unitSpinner, "Degree Celsius");
		type(a, R.id.units_etValue, "100");
		click(a, R.id.calculate);
		// The Delisle scale puts 100 °C, the boiling point of water, at 0.
		assertEquals("0", rows(t).get("Degree Delisle"));
		// A UnitsConverterFragment added without a view is present when state is saved. The test
		// fails if saving instance state throws because of it.
		c.get().getSupportFragmentManager().beginTransaction().add(new UnitsConverterFragment(), "without view").commitNow();
		c.saveInstanceState(new Bundle());
	}

	/**
	 * Row 0 is the header, and its second child holds the format buttons. i picks one of them; for
	 * example, 1 selects engineering notation.
	 */
	private static void formatButton(TableLayout t, int i) {
		((ViewGroup) ((ViewGroup) t.getChildAt(0)).getChildAt(1)).getChildAt(i).performClick();
	}

	private static String text(ViewGroup g, int i) {
		return ((TextView) g.getChildAt(i)).getText().toString();
	}

	private static String line(TableLayout t, int row) {
		ViewGroup r = (ViewGroup) t.getChildAt(row);
		String s = "";
		for (int i = 0; i < r.getChildCount(); i++) {
			s += text(r, i) + " ";
		}
		return s;
	}

	public static TreeMap<String, String> rows(TableLayout t) {
		TreeMap<String, String> rows = new TreeMap<String, String>();
		// Data rows sit at odd indices after the header at 0, with one other child between each
		// pair, so the loop steps by 2. Duplicate names would overwrite each other in the map.
		for (int i = 1; i < t.getChildCount(); i += 2) {
			rows.put(text((ViewGroup) t.getChildAt(i), 0), text((ViewGroup) t.getChildAt(i), 1));
		}
		return rows;
	}
}
