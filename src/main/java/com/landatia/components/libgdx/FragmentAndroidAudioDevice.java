/*
 * Plays 16-bit PCM audio through an Android AudioTrack in streaming mode, serving as a libgdx
 * AudioDevice. The constructor sizes the track to the platform minimum buffer and starts playback
 * at once, so samples are heard as soon as they are queued. Both write methods block, looping
 * until the whole range is accepted. The float variant first clamps and scales its input into a
 * reused short buffer. dispose stops and releases the track, so no write may follow it.
 */
package com.landatia.components.libgdx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.badlogic.gdx.audio.AudioDevice;

public class FragmentAndroidAudioDevice implements AudioDevice
{
    private final AudioTrack track;
    private final boolean isMono;
    /**
     * Shared by every float write on this instance and only ever grown, never shrunk.
     */
    private short[] buffer = new short[1024];
    private final int latency;

    FragmentAndroidAudioDevice(int samplingRate, boolean isMono)
    {
        this.isMono = isMono;

        int minSize = AudioTrack.getMinBufferSize(samplingRate, isMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO
            : AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, isMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO
            : AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);

        track.play();

        // The minimum buffer size divided by the channel count; for example, 4096 in stereo gives
        // 2048.
        latency = minSize / (isMono ? 1 : 2);
    }

    @Override
    public void dispose()
    {
        track.stop();
        track.release();
    }

    @Override
    public boolean isMono()
    {
        return isMono;
    }

    @Override
    public void writeSamples(short[] samples, int offset, int numSamples)
    {
        int writtenSamples = track.write(samples, offset, numSamples);
        // write can accept fewer samples than asked, so each pass resumes at offset plus the count
        // written so far, with only the remainder.
        while (writtenSamples != numSamples)
        {
            writtenSamples += track.write(samples, offset + writtenSamples, numSamples - writtenSamples);
        }
    }

    @Override
    public void writeSamples(float[] samples, int offset, int numSamples)
    {
        // Sizing to the whole input array rather than numSamples still leaves room for every index
        // j, which runs from 0 to numSamples - 1.
        if (buffer.length < samples.length)
        {
            buffer = new short[samples.length];
        }

        for (int i = offset, j = 0; i < offset + numSamples; i++, j++)
        {
            float fValue = samples[i];
            if (fValue > 1) fValue = 1;
            if (fValue < -1) fValue = -1;
            // Out-of-range input is clamped first, then scaled and truncated: 0.5 gives 16383.5,
            // cast to 16383, and 1.7 is clamped to 1, giving 32767.
            short value = (short) (fValue * 32767);
            buffer[j] = value;
        }

        int writtenSamples = track.write(buffer, 0, numSamples);
        while (writtenSamples != numSamples)
        {
            writtenSamples += track.write(buffer, writtenSamples, numSamples - writtenSamples);
        }
    }

    @Override
    public int getLatency()
    {
        return latency;
    }

    @Override
    public void setVolume(float volume)
    {
        // The same gain goes to the left and right channels.
        track.setStereoVolume(volume, volume);
    }
}
