/*
 * Stand-in for the com.zlw recorderlib library (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. No microphone is used: a recording is a
 * silent WAV file (zero PCM samples) as long as the time between start() and stop().
 */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {

    /** The finished recording. */
    void onResult(File result);
}
