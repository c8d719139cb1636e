/*
 * Robolectric tests of the launcher activity. It opens the converter list, or a single converter
 * when only one is enabled, and it finishes once it comes back to the foreground.
 */
package com.landatia.allesumrechnen;

import static com.landatia.allesumrechnen.Screens.enableOnly;
import static com.landatia.allesumrechnen.Screens.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.allesumrechnen.view.ConverterActivity;
import com.landatia.allesumrechnen.view.ConverterListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AllconverterActivityTest {
	/**
	 * Re-enables and saves every converter, because enableOnly changes the shared converter
	 * instances and saves them, and later tests would otherwise see the restricted set.
	 */
	@After
	public void restore() {
		enableOnly();
	}

	@Test
	public void opensListAndFinishesOnReturn() {
		ActivityController<AllconverterActivity> c = Robolectric.buildActivity(AllconverterActivity.class).setup();
		assertEquals(ConverterListActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		assertFalse(c.get().isFinishing());
		// The round trip through pause, stop, restart, start and resume is what makes the launcher
		// finish; setup alone leaves it running.
		c.pause().stop().restart().start().resume();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void singleEnabledOpensConverterZeroOpensList() {
		enableOnly(IConverter.ConverterType.Saving);
		Intent i = start();
		assertEquals(ConverterActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(IConverter.ConverterType.Saving.ordinal(), i.getIntExtra(ConverterActivity.CONVERTER_ID, -1));
		// With every converter disabled there is none to open directly, so the launcher falls back
		// to the list.
		for (IConverter c : ConverterFactory.getInstance().getConverters()) {
			c.setEnabled(false);
		}
		assertEquals(ConverterListActivity.class.getName(), start().getComponent().getClassName());
	}
}
