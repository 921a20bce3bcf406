/*
 * Stand-in for the com.zlw recorderlib library (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. No microphone is used: a recording is a
 * silent WAV file (zero PCM samples) as long as the time between start() and stop().
 */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * Audio settings of the recordings: mono PCM at a sample rate, 8 or 16 bit.
 */
public class RecordConfig {

    /** File formats. Only WAV is written. */
    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    /** In Hz. */
    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    /** AudioFormat.ENCODING_PCM_16BIT or AudioFormat.ENCODING_PCM_8BIT. */
    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** Bits per sample of the encoding. */
    public int getBitsPerSample() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public int getChannelCount() {
        return 1;
    }
}
