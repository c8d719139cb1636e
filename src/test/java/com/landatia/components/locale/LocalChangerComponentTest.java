/*
 * Exercises LocalChangerComponent in a LuzrActivity host, end to end. Picking a language in
 * LocaleChangerDialog closes the dialog and starts AllconverterActivity with CLEAR_TOP. A host
 * created afterwards uses the picked locale, and it keeps that locale even when a configuration
 * change reports another one.
 */
package com.landatia.components.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.landatia.allesumrechnen.AllconverterActivity;
import com.landatia.components.interfaces.LuzrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalChangerComponentTest {
	public static class Host extends LuzrActivity {
		/**
		 * Set during setup by initActivityComponents, so the test can hand it to the dialog.
		 */
		LocalChangerComponent changer;

		protected void initActivityComponents(Bundle b) {
			// LinkedHashMap keeps insertion order, so "Deutsch" is list item 1.
			Map<String, Locale> locales = new LinkedHashMap<String, Locale>();
			locales.put("English", Locale.ENGLISH);
			locales.put("Deutsch", Locale.GERMAN);
			addComponent(changer = new LocalChangerComponent(this, locales));
		}
	}

	@Test
	public void pickedLocaleIsSavedAndAppliedAfterRestart() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		LocaleChangerDialog dialog = new LocaleChangerDialog(host, host.changer);
		dialog.show();
		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Deutsch", list.getItemAtPosition(1));
		list.performItemClick(null, 1, 1);
		// Runs the main-looper work queued by the click before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AllconverterActivity.class.getName(), restart.getComponent().getClassName());
		// The mask checks only that CLEAR_TOP is set, whatever other flags are present.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Host next = Robolectric.buildActivity(Host.class).setup().get();
		assertEquals("de", next.getResources().getConfiguration().locale.getLanguage());
		Configuration system = new Configuration();
		system.locale = Locale.FRENCH;
		// The change is handed French, but the stored choice must replace it in place with German.
		next.onConfigurationChanged(system);
		assertEquals("de", system.locale.getLanguage());
	}
}
