package com.landatia.allesumrechnen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import ecb.EcbFeedStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: mvn -B -ntp test -Dtest=AppStart
 * Starts the ECB feed stand-in as the HTTP proxy, launches the launcher activity AllconverterActivity,
 * follows the screen it opens and prints that screen's title and list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		EcbFeedStub ecb = EcbFeedStub.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ecb.port()));
		try {
			Activity launcher = Robolectric.buildActivity(AllconverterActivity.class).setup().get();
			Intent next = shadowOf(launcher).getNextStartedActivity();
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("AllconverterActivity opened " + type.getSimpleName() + ", title \"" + screen.getTitle() + "\":");
			ListView list = (ListView) screen.findViewById(android.R.id.list);
			for (int i = 0; list != null && i < list.getCount(); i++) {
				System.out.println("  " + list.getItemAtPosition(i));
			}
		} finally {
			ecb.stop();
		}
	}
}
