package com.landatia.components.libgdx;

import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.files.FileHandle;

/**
 * libgdx's fragment application whose input comes from FragmentAndroidInputFactory and whose audio
 * hands out FragmentAndroidAudioDevice; sounds, music and recorders still come from libgdx's audio.
 */
public class FragmentAndroidApplication extends AndroidFragmentApplication
{
	private final Audio fragmentAudio = new Audio()
	{
		@Override
		public AudioDevice newAudioDevice(int samplingRate, boolean isMono)
		{
			return new FragmentAndroidAudioDevice(samplingRate, isMono);
		}

		@Override
		public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono)
		{
			return audio.newAudioRecorder(samplingRate, isMono);
		}

		@Override
		public Sound newSound(FileHandle fileHandle)
		{
			return audio.newSound(fileHandle);
		}

		@Override
		public Music newMusic(FileHandle file)
		{
			return audio.newMusic(file);
		}
	};

	// libgdx creates its own input here; the project's input replaces it and takes over the view's
	// listeners.
	@Override
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config)
	{
		View view = super.initializeForView(listener, config);
		input = FragmentAndroidInputFactory.newAndroidInput(this, getActivity(), view, config);
		Gdx.input = input;
		return view;
	}

	// initializeForView sets Gdx.audio from here too.
	@Override
	public Audio getAudio()
	{
		return fragmentAudio;
	}
}
