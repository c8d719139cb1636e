/*
 * Checks that three activity base classes pass their lifecycle callbacks on to an added component.
 * Each host adds a Recorder, which appends the callback name to the shared static calls list. run
 * clears that list and drives a host through setup, a configuration change, pause, stop, restart
 * and destroy. It then returns the same list.
 */
package com.landatia.components.interfaces;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuzrActivityTest {
	static final List<String> calls = new ArrayList<String>();

	static class Recorder extends AActivityComponent {
		Recorder(Activity activity) {
			super(ActivityComponentType.ACTIONBAR, activity);
		}
		protected void onInit(Bundle b) { calls.add("init"); }
		protected void onCreate(Bundle b) { calls.add("create"); }
		protected void onStart() { calls.add("start"); }
		protected void onPostCreate(Bundle b) { calls.add("postCreate"); }
		protected void onResume() { calls.add("resume"); }
		protected void onPostResume() { calls.add("postResume"); }
		protected void onRestart() { calls.add("restart"); }
		protected void onPause() { calls.add("pause"); }
		protected void onStop() { calls.add("stop"); }
		protected void onDestroy() { calls.add("destroy"); }
		protected void onConfigurationChanged(Configuration c) { calls.add("config"); }
	}

	public static class PlainHost extends LuzrActivity {
		protected void initActivityComponents(Bundle b) { addComponent(new Recorder(this)); }
	}

	public static class ListHost extends LuzrListActivity {
		protected void initActivityComponents(Bundle b) { addComponent(new Recorder(this)); }
	}

	public static class CompatHost extends LuzrFragmentActivity {
		protected void initActivityComponents(Bundle b) { addComponent(new Recorder(this)); }
	}

	private List<String> run(Class<? extends Activity> host) {
		calls.clear();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(host).setup();
		c.get().onConfigurationChanged(new Configuration());
		c.pause().stop().restart().destroy();
		// The returned list is the shared one and the next run clears it, so it must be compared
		// before run is called again.
		return calls;
	}

	@Test
	public void hostsForwardLifecycleToComponents() {
		List<String> all = asList("init", "create", "start", "postCreate", "resume", "postResume", "config",
				"pause", "stop", "restart", "start", "destroy");
		assertEquals(all, run(PlainHost.class));
		assertEquals(all, run(ListHost.class));
		// The fragment-activity host forwards fewer callbacks: start, resume, postResume, pause
		// and restart are absent from its list.
		assertEquals(asList("init", "create", "postCreate", "config", "stop", "destroy"), run(CompatHost.class));
	}
}
