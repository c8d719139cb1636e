/*
 * Robolectric tests of the converter list. On a normal screen a tap starts ConverterActivity with
 * the type's ordinal. With the large qualifier, the two-pane layout swaps the converter fragment
 * beside the list and starts nothing.
 */
package com.landatia.allesumrechnen.view;

import static com.landatia.allesumrechnen.Screens.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.Screens;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.view.fragments.converters.AlcoholConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.RomanDecimalConverterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConverterListActivityTest {
	/**
	 * Reads the list's item texts; the settings tests use this helper too.
	 */
	static List<String> items(Activity a) {
		return Screens.items((ListView) a.findViewById(android.R.id.list));
	}

	/**
	 * The tap passes null as the view and the position as the id; idle then runs the posted
	 * fragment work before any assertion.
	 */
	static void tap(Activity a, int position) {
		((ListView) a.findViewById(android.R.id.list)).performItemClick(null, position, position);
		idle();
	}

	@Test
	public void listsSortedAndTapOpensConverter() {
		Activity a = Robolectric.buildActivity(ConverterListActivity.class).setup().get();
		idle();
		// Titles are sorted alphabetically, so position 7 is Roman numerals, which is tapped
		// below.
		assertEquals(Arrays.asList("Blood alcohol", "Body mass index", "Currency", "Fuel consumption", "Light sensitivity",
				"Number systems", "Power consumption", "Roman numerals", "Rule of three", "Savings", "Shoe size", "Units"), items(a));
		tap(a, 7);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ConverterActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(IConverter.ConverterType.RomanDecimal.ordinal(), i.getIntExtra(ConverterActivity.CONVERTER_ID, -1));
	}

	@Test
	@Config(qualifiers = "large")
	public void twoPaneShowsConverterBesideList() {
		ConverterListActivity a = Robolectric.buildActivity(ConverterListActivity.class).setup().get();
		idle();
		// Before any tap, the detail pane shows the alcohol converter, which is also first in the
		// list.
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.converterview) instanceof AlcoholConverterFragment);
		tap(a, 7);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.converterview) instanceof RomanDecimalConverterFragment);
		assertNull(shadowOf(a).getNextStartedActivity());
		// Typing 12 and calculating in the pane fills the Roman field with XII, which shows the
		// swapped fragment is live.
		Screens.type(a, R.id.romandec_tfDecimal, "12");
		Screens.click(a, R.id.calculate);
		assertEquals("XII", Screens.text(a, R.id.romandec_tfRoman));
	}
}
