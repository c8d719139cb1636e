/*
 * Tests when LuzrRatingComponent asks for a rating. Each call to asks() destroys the previous host
 * and sets up a new one, which counts as one app start. The component's stored counts carry over
 * between hosts within a test, so each check depends on the starts and answers before it. "Yes"
 * opens the market link and stops the asking, "remind later" pushes the next prompt further out,
 * and "no" stops it.
 */
package com.landatia.components.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.landatia.components.interfaces.LuzrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuzrRatingComponentTest {
	static final String MARKET = "market://details?id=com.landatia.allesumrechnen";

	public static class Host extends LuzrActivity {
		protected void initActivityComponents(Bundle b) {
			addComponent(new LuzrRatingComponent(this, "Rate this app?", MARKET));
		}
	}

	private ActivityController<Host> host;

	/** Starts the host; true when it shows the rating dialog. */
	private boolean asks() {
		if (host != null) {
			// Only one host lives at a time, and each setup is one more start.
			host.destroy();
		}
		host = Robolectric.buildActivity(Host.class).setup();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may be left over from an earlier start, so it must also be showing.
		return d != null && d.isShowing();
	}

	private void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the button's queued main-looper work before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void asksOnFourthStartAndYesOpensMarket() {
		assertFalse(asks());
		assertFalse(asks());
		assertFalse(asks());
		// Starts 1 to 3 stay silent and start 4 asks.
		assertTrue(asks());
		assertEquals("Rate this app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(MARKET, market.getDataString());
		assertFalse(asks());
	}

	@Test
	public void remindLaterGrowsThresholdAndNeverStopsAsking() {
		for (int i = 0; i < 3; i++) {
			asks();
		}
		assertTrue(asks());
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("nextShow:4 startedTimes:3", ShadowToast.getTextOfLatestToast());
		// After the first "remind later", start 5 asks again. After the second, start 6 is skipped
		// and start 7 asks, so the gap grows.
		assertTrue(asks());
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(asks());
		assertTrue(asks());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// After "no", start 8 no longer asks.
		assertFalse(asks());
	}
}
