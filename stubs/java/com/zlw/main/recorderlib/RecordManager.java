/*
 * Stand-in for the com.zlw recorderlib library (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. No microphone is used: a recording is a
 * silent WAV file (zero PCM samples) as long as the time between start() and stop().
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

/**
 * The app's single recorder: holds the settings, the target folder and the listeners.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static RecordManager instance;

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private boolean showLog;
    private RecordSoundSizeListener soundSizeListener;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * Until changeRecordDir is called, recordings go to the app's cache folder "Record".
     */
    public void init(Application application, boolean showLog) {
        this.showLog = showLog;
        if (recordDir == null) {
            recordDir = new File(application.getCacheDir(), "Record").getAbsolutePath();
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void start() {
        if (showLog) {
            Log.d(TAG, "start, " + config.getSampleRate() + " Hz, dir " + recordDir);
        }
        helper.start();
        if (soundSizeListener != null) {
            // No microphone: the input is silent.
            soundSizeListener.onSoundSize(0);
        }
    }

    public void stop() {
        if (showLog) {
            Log.d(TAG, "stop");
        }
        helper.stop(config, format, recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    /**
     * No spectrum is made from silence, so this listener is never called.
     */
    public void setRecordFftDataListener(RecordFftDataListener listener) {
    }
}
