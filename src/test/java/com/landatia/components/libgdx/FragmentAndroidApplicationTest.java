package com.landatia.components.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioTrack;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		static int written;

		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking)
		{
			written += size;
			return size;
		}
	}

	@Before
	public void noNatives()
	{
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Test
	public void inputByPlatformLevelReceivesTouches()
	{
		Context context = RuntimeEnvironment.getApplication();
		// Renderer stand-in: no OpenGL under Robolectric, only the display mode is answered.
		final Graphics standIn = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(p, m, a) -> m.getName().equals("getDisplayMode") ? new Graphics.DisplayMode(480, 800, 60, 32) {} : null);
		FragmentAndroidApplication app = new FragmentAndroidApplication()
		{
			@Override
			public Graphics getGraphics()
			{
				return standIn;
			}
		};
		Gdx.app = app;
		View view = new View(context);
		FragmentAndroidInput input = FragmentAndroidInputFactory.newAndroidInput(app, context, view, new AndroidApplicationConfiguration());
		assertTrue(input instanceof FragmentAndroidInputThreePlus);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertTrue(input.isTouched());
		assertEquals(10, input.getX());
		assertEquals(20, input.getY());
		MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 30, 40, 0);
		hover.setSource(InputDevice.SOURCE_MOUSE);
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
		assertEquals(6, ShortWritingAudioTrack.written);
		device.dispose();
	}
}
