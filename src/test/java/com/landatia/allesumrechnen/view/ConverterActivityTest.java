/*
 * Robolectric tests of ConverterActivity hosting a converter fragment and its options menu. The
 * static helpers menu and shareAndAbout are reused by the settings tests for the same menu
 * actions.
 */
package com.landatia.allesumrechnen.view;

import static com.landatia.allesumrechnen.Screens.openConverter;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.view.fragments.converters.BodyMassIndexConverterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {
	/**
	 * Inflates the options menu into a fresh RoboMenu and joins the item titles with trailing
	 * semicolons, for example "Share;About;" for two items.
	 */
	static String menu(Activity a) {
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		String titles = "";
		for (int i = 0; i < m.size(); i++) {
			titles += m.getItem(i).getTitle() + ";";
		}
		return titles;
	}

	static void shareAndAbout(Activity a) {
		shadowOf(a).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, whose text is the app's store page.
		assertEquals("https://market.android.com/details?id=com.landatia.allesumrechnen",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(a).clickMenuItem(R.id.menu_about);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void hostsConverterAndMenu() {
		ConverterActivity a = openConverter(IConverter.ConverterType.BMI);
		// The BMI type's ordinal in the extra selects the body mass index fragment in the
		// container.
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.converter_container) instanceof BodyMassIndexConverterFragment);
		assertEquals("Share;Settings;About;", menu(a));
		shareAndAbout(a);
		// Opening settings starts the settings list and finishes this activity.
		shadowOf(a).clickMenuItem(R.id.menu_prefs);
		assertEquals(SettingListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
