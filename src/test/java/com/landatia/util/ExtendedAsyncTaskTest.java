/*
 * Checks that ExtendedAsyncTask sends a value returned from doInBackground to onPostExecute and a
 * thrown exception to onException. The background work parses a string into an Integer, which
 * succeeds for "12" and fails for "twelve".
 */
package com.landatia.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendedAsyncTaskTest {
	private String outcome;

	private void run(final String input) throws InterruptedException {
		// Reset so that the wait below ends only on this run's own callback.
		outcome = null;
		new ExtendedAsyncTask<String, Void, Integer>() {
			protected Integer doInBackground(String... params) throws Exception {
				// Integer.valueOf("twelve") throws NumberFormatException.
				return Integer.valueOf(params[0]);
			}

			protected void onPostExecute(Integer result) {
				outcome = "result " + result;
			}

			protected void onException(Exception ex) {
				outcome = ex.getClass().getSimpleName();
			}
		}.execute(input);
		// Waits up to 6000 × 10 ms = 60 s, running queued main-looper messages so the callback can
		// set `outcome`.
		for (int i = 0; i < 6000 && outcome == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void exceptionGoesToOnExceptionResultToOnPostExecute() throws Exception {
		run("12");
		assertEquals("result 12", outcome);
		run("twelve");
		assertEquals("NumberFormatException", outcome);
	}
}
