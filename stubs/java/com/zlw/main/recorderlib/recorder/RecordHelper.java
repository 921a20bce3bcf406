/*
 * Stand-in for the com.zlw recorderlib library (no registry serves it), written for this project
 * from the app's calls; only the members the app calls. No microphone is used: a recording is a
 * silent WAV file (zero PCM samples) as long as the time between start() and stop().
 */
package com.zlw.main.recorderlib.recorder;

import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs one recording at a time: start() enters RECORDING; stop() enters STOP, writes the file,
 * enters FINISH and hands the file to the result listener, then waits in IDLE again.
 */
public class RecordHelper {

    public enum RecordState {
        /** Waiting for start(). */
        IDLE,
        /** Between start() and stop(). */
        RECORDING,
        /** Recording paused (not entered by this stand-in: nothing calls pause). */
        PAUSE,
        /** stop() was called; the file is being written. */
        STOP,
        /** The file is written. */
        FINISH
    }

    private RecordState state = RecordState.IDLE;
    private long startTime;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public void setRecordStateListener(RecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setRecordResultListener(RecordResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Ignored while already recording. */
    public void start() {
        if (state == RecordState.RECORDING) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        changeState(RecordState.RECORDING);
    }

    /**
     * Ends the recording and writes it into dir. Ignored when not recording.
     */
    public void stop(RecordConfig config, RecordConfig.RecordFormat format, String dir) {
        if (state != RecordState.RECORDING) {
            return;
        }
        long durationMs = SystemClock.elapsedRealtime() - startTime;
        changeState(RecordState.STOP);
        File file;
        try {
            file = writeSilentWav(config, format, dir, durationMs);
        } catch (IOException e) {
            state = RecordState.IDLE;
            if (stateListener != null) {
                stateListener.onError("录音文件保存失败: " + e.getMessage());
            }
            return;
        }
        changeState(RecordState.FINISH);
        state = RecordState.IDLE;
        if (resultListener != null) {
            resultListener.onResult(file);
        }
    }

    private void changeState(RecordState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private static File writeSilentWav(RecordConfig config, RecordConfig.RecordFormat format, String dir, long durationMs)
            throws IOException {
        if (dir == null) {
            throw new IOException("no record dir");
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + format.getExtension();
        File file = new File(folder, name);

        int channels = config.getChannelCount();
        int bitsPerSample = config.getBitsPerSample();
        int sampleRate = config.getSampleRate();
        int blockAlign = channels * bitsPerSample / 8;
        long frames = sampleRate * Math.max(0, durationMs) / 1000;
        long dataSize = frames * blockAlign;
        // 8-bit PCM is unsigned: silence is 0x80. 16-bit PCM is signed: silence is 0.
        byte silence = bitsPerSample == 8 ? (byte) 0x80 : 0;

        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, (int) (36 + dataSize));
            out.write(new byte[]{'W', 'A', 'V', 'E'});
            out.write(new byte[]{'f', 'm', 't', ' '});
            writeInt(out, 16);                                // fmt chunk size
            writeShort(out, 1);                               // PCM
            writeShort(out, channels);
            writeInt(out, sampleRate);
            writeInt(out, sampleRate * blockAlign);           // byte rate
            writeShort(out, blockAlign);
            writeShort(out, bitsPerSample);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, (int) dataSize);
            byte[] buffer = new byte[8192];
            java.util.Arrays.fill(buffer, silence);
            long left = dataSize;
            while (left > 0) {
                int n = (int) Math.min(buffer.length, left);
                out.write(buffer, 0, n);
                left -= n;
            }
        } finally {
            out.close();
        }
        return file;
    }

    /** Little-endian 32 bit. */
    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    /** Little-endian 16 bit. */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
