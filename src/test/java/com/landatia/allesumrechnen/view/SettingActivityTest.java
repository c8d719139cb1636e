/*
 * Robolectric tests of the settings screens. The list opens each setting, in two panes on large
 * screens. Unchecking a converter saves it and hides it from the converter list, the last checked
 * converter cannot be unchecked, and picking a theme restarts the app with that theme.
 */
package com.landatia.allesumrechnen.view;

import static com.landatia.allesumrechnen.Screens.enableOnly;
import static com.landatia.allesumrechnen.Screens.idle;
import static com.landatia.allesumrechnen.Screens.start;
import static com.landatia.allesumrechnen.Screens.toast;
import static com.landatia.allesumrechnen.view.ConverterListActivityTest.items;
import static com.landatia.allesumrechnen.view.ConverterListActivityTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;

import com.landatia.allesumrechnen.AllconverterActivity;
import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.view.fragments.settings.ChangeThemeSettingFragment;
import com.landatia.allesumrechnen.view.fragments.settings.ConverterListSettingFragment;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private ActivityController<?> controller;

	/**
	 * Starts SettingActivity with the setting type's ordinal as the extra, the same extra the
	 * settings list puts.
	 */
	private Activity open(ISetting.SettingType type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra(SettingActivity.SETTING_ID, type.ordinal());
		return launch(SettingActivity.class, i);
	}

	// Destroyed after each test: SettingViewFragmentFactory hands out the same fragment instance again.
	private <T extends Activity> T launch(Class<T> c, Intent i) {
		ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
		controller = ac;
		idle();
		return ac.get();
	}

	// Finished first: else the fragment keeps its list's check states for the next activity.
	private void close() {
		controller.get().finish();
		controller.destroy();
	}

	/**
	 * Closes the last activity and re-enables all converters. It then resets the theme switcher's
	 * private static THEME to -1 through reflection, because static state outlives the test and
	 * the theme test changes it.
	 */
	@After
	public void restore() throws Exception {
		close();
		enableOnly();
		java.lang.reflect.Field theme = LuzrThemeSwitcherComponent.class.getDeclaredField("THEME");
		theme.setAccessible(true);
		theme.setInt(null, -1);
	}

	@Test
	public void listOpensSettingAndSettingMenu() {
		Activity a = launch(SettingListActivity.class, null);
		// The three settings come in this order, so position 2 is the theme setting.
		assertEquals(Arrays.asList("Converters", "Manage units", "Theme"), items(a));
		tap(a, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(ISetting.SettingType.Themes.ordinal(), i.getIntExtra(SettingActivity.SETTING_ID, -1));
		// The list is destroyed before the setting is launched, as the comment on launch requires.
		// SettingActivity's menu then shows Share and About but no Settings entry.
		close();
		Activity s = launch(SettingActivity.class, i);
		assertEquals("Share;About;", ConverterActivityTest.menu(s));
		ConverterActivityTest.shareAndAbout(s);
	}

	@Test
	@Config(qualifiers = "large")
	public void twoPaneShowsSettingBesideList() {
		SettingListActivity a = launch(SettingListActivity.class, null);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.settingsview) instanceof ConverterListSettingFragment);
		tap(a, 2);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.settingsview) instanceof ChangeThemeSettingFragment);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void uncheckedConverterPersistsAndLeavesList() {
		Activity a = open(ISetting.SettingType.Converters);
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		// The twelve checked rows match the twelve converters shown by the converter list.
		assertEquals(12, lv.getCheckedItemCount());
		// Position 11 is Units, the last row; unchecking it writes enabled=false into the Units
		// preferences at once.
		tap(a, 11);
		assertFalse(lv.isItemChecked(11));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Units", 0).getBoolean("enabled", true));
		close();
		assertFalse(items(launch(ConverterListActivity.class, null)).contains("Units"));
	}

	@Test
	public void lastCheckedConverterStays() {
		Activity a = open(ISetting.SettingType.Converters);
		// Unchecks every converter except position 9, Savings, then tries to uncheck that last one
		// too.
		for (int p = 0; p < 12; p++) {
			if (p != 9) {
				tap(a, p);
			}
		}
		tap(a, 9);
		assertEquals("At least one converter must stay selected.", toast());
		assertTrue(((ListView) a.findViewById(android.R.id.list)).isItemChecked(9));
		// With only Savings enabled, the launcher opens it directly, which shows the refusal also
		// left it saved as enabled.
		Intent i = start();
		assertEquals(IConverter.ConverterType.Saving.ordinal(), i.getIntExtra(ConverterActivity.CONVERTER_ID, -1));
	}

	/**
	 * Reads the theme's isLightTheme attribute; a nonzero data value means a light theme.
	 */
	static boolean light(Activity a) {
		TypedValue v = new TypedValue();
		a.getTheme().resolveAttribute(R.attr.isLightTheme, v, true);
		return v.data != 0;
	}

	@Test
	public void themeRestartsAppWithIt() {
		Activity a = open(ISetting.SettingType.Themes);
		tap(a, items(a).indexOf("DarkTheme"));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(AllconverterActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(R.style.DarkTheme, i.getIntExtra(LuzrThemeSwitcherComponent.THEME_ID, -1));
		// The restart intent carries the chosen style, the RESTART extra and
		// FLAG_ACTIVITY_CLEAR_TOP, and the setting screen finishes.
		assertTrue(i.getBooleanExtra(AllconverterActivity.RESTART, false) && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(a.isFinishing());
		Activity start = Robolectric.buildActivity(AllconverterActivity.class, i).setup().get();
		assertFalse(light(start));
		// Both the restarted launcher and the converter list it opens must resolve a dark theme.
		assertFalse(light(Robolectric.buildActivity(ConverterListActivity.class, shadowOf(start).getNextStartedActivity()).setup().get()));
	}
}
