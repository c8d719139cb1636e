/*
 * Runs FragmentAndroidApplication under Robolectric with native loading switched off and shadows
 * replacing parts of libgdx. One test hosts a fragment subclass in an activity and checks that its
 * input gets touch and mouse-hover events and is published as Gdx.input. The other checks that the
 * audio device passes both short and float samples to AudioTrack. A shadow swaps libgdx's GL
 * surface for a plain view, and another counts the shorts written to AudioTrack.
 */
package com.landatia.components.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class FragmentAndroidApplicationTest
{
	/** Robolectric's AudioTrack takes bytes only; this counts the 16-bit samples written. */
	@Implements(AudioTrack.class)
	public static class ShortWritingAudioTrack extends ShadowAudioTrack
	{
		/**
		 * Static, so it sums writes across all AudioTrack instances in this JVM, and nothing
		 * resets it.
		 */
		static int written;

		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking)
		{
			written += size;
			// Returning the full size reports that every sample was accepted.
			return size;
		}
	}

	@Before
	public void noNatives()
	{
		// Runs before each test, so libgdx does not try to load its native libraries in either
		// test.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/** Renderer stand-in: Robolectric has no OpenGL, so libgdx's graphics get a plain view. */
	@Implements(AndroidGraphics.class)
	public static class PlainViewGraphics
	{
		@Implementation
		protected View createGLSurfaceView(AndroidApplicationBase application, ResolutionStrategy resolutionStrategy)
		{
			// A plain View needs no GL context, so the fragment can create its view under
			// Robolectric.
			return new View(application.getContext());
		}
	}

	/** A game activity and fragment as an app writes them. */
	public static class GameActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks
	{
		/**
		 * Left empty; the Callbacks interface requires it.
		 */
		@Override
		public void exit()
		{
		}
	}

	public static class GameFragment extends FragmentAndroidApplication
	{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// An empty ApplicationAdapter is enough, since the test checks only input wiring.
			return initializeForView(new ApplicationAdapter() {});
		}
	}

	@Test
	@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = PlainViewGraphics.class)
	public void hostedApplicationTakesInputByPlatformLevel()
	{
		FragmentActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameFragment app = new GameFragment();
		// commitNow runs the fragment's view creation synchronously, so its input and view exist
		// on the next lines.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, app).commitNow();
		AndroidInput input = app.getInput();
		assertTrue(input instanceof FragmentAndroidInputThreePlus);
		assertSame(input, Gdx.input);
		View view = app.getView();
		// A down event at (10, 20) must leave the input touched at exactly those coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertTrue(input.isTouched());
		assertEquals(10, input.getX());
		assertEquals(20, input.getY());
		MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 30, 40, 0);
		hover.setSource(InputDevice.SOURCE_MOUSE);
		// The source is set to mouse so the event counts as a pointer hover, and true means a
		// listener consumed it.
		assertTrue(view.dispatchGenericMotionEvent(hover));
	}

	@Test
	@Config(shadows = ShortWritingAudioTrack.class)
	public void audioDeviceWritesSamplesToAudioTrack()
	{
		AudioDevice device = new FragmentAndroidApplication().getAudio().newAudioDevice(44100, true);
		assertTrue(device instanceof FragmentAndroidAudioDevice);
		device.writeSamples(new short[] { 1, 2, 3, 4 }, 0, 4);
		device.writeSamples(new float[] { 0.5f, -0.5f }, 0, 2);
		// 4 shorts plus 2 floats gives 6, so each float sample reaches AudioTrack as one short.
		assertEquals(6, ShortWritingAudioTrack.written);
		device.dispose();
	}
}
