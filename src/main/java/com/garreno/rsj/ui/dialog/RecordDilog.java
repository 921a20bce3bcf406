/*
 * Shows a bottom dialog for a hold-to-record voice clip of about thirty seconds at most, which can
 * be played back, discarded and confirmed. convertView reads an earlier clip from the arguments,
 * either a remote URL or a local path, wires the buttons and calls initRecord. initRecord sets up
 * the RecordManager from getInstance for 16 kHz, 16-bit WAV output. Pressing the record icon
 * starts the recorder and a one-second timer whose count nowCount is both the shown length and the
 * seconds value returned; releasing stops both. The result listener keeps the file only if more
 * than one tick passed, and confirm hands path and seconds to onSureListener.
 */
package com.garreno.rsj.ui.dialog;

import android.media.AudioFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.DataCleanManage;
import com.garreno.toolslibrary.utils.PathUtils;
import com.garreno.toolslibrary.widget.MMediaPlayer;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class RecordDilog extends BaseNiceDialog {


    private onSureListener listener;

    TextView tv_close;
    TextView tv_sure;
    TextView tv_sencond;
    TextView tv_state;
    ImageView iv_record;
    LinearLayout yuyinplay_lt;
    ImageView close_iv;
    private CountDownTimer mCountDownTimer;
    /**
     * Comes from getInstance and is reconfigured in initRecord; onDestroyView detaches every
     * listener this dialog sets on it.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Local clip, either passed in or produced by the last long-enough take; it takes priority
     * over fileOssPath for playback and confirm.
     */
    private File fileResult;
    /**
     * Remote clip address, set only when the passed media path contains "http".
     */
    private String fileOssPath;

    public RecordDilog() {
        fileResult = null;
        fileOssPath = null;

    }

    /**
     * mediaPath may be a URL or a local file path, and times is the clip length in seconds as
     * text; both go into the arguments, while the listener is set on the instance itself.
     */
    public static RecordDilog newInstance(String mediaPath, String times, onSureListener listener) {
        RecordDilog fragment = new RecordDilog();
        fragment.setShowBottom(true);
        fragment.setOutCancel(false);
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("mediaPath", mediaPath);
        bundle.putString("times", times);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_record;
    }

    /**
     * Seconds counted for the current clip: taken from the times argument, reset and incremented
     * by the timer, and sent as the second value on confirm.
     */
    int nowCount = 0;

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        close_iv = holder.getView(R.id.close_iv);
        iv_record = holder.getView(R.id.iv_record);
        yuyinplay_lt = holder.getView(R.id.yuyinplay_lt);
        tv_close = holder.getView(R.id.tv_close);
        tv_sure = holder.getView(R.id.tv_sure);
        tv_sencond = holder.getView(R.id.tv_sencond);
        tv_state = holder.getView(R.id.tv_state);
        // A times value that is not an integer still shows in the label, but nowCount stays 0.
        if (!TextUtils.isEmpty(getArguments().getString("times"))) {
            tv_sencond.setText(getArguments().getString("times") + " s");
            try {
                nowCount = Integer.parseInt(getArguments().getString("times").trim());
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(getArguments().getString("mediaPath"))) {
            // Any path containing "http" is treated as remote and only played by URL; anything
            // else becomes a local File, and the code does not check that the file exists.
            if (getArguments().getString("mediaPath").contains("http")) {
                fileOssPath = getArguments().getString("mediaPath");
            } else {
                fileResult = new File(getArguments().getString("mediaPath"));
            }
        }
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgets the clip and resets the counter and hint; files already written to the
                // record folder are not deleted here.
                nowCount = 0;
                tv_sencond.setText(nowCount + " s");
                tv_state.setText("最长30秒");
                fileResult = null;
                fileOssPath = null;
                Toast.makeText(App.getInstance(), "录音已删除", Toast.LENGTH_SHORT).show();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing is reported and the dialog stays open. With a local
                // file, its absolute path and nowCount are sent. With only a remote path, the
                // dialog closes without a callback; with neither, two empty strings signal that no
                // clip was kept.
                if (listener != null) {
                    if (fileResult != null) {
                        listener.onSureClick(fileResult.getAbsolutePath(), nowCount + "");
                    } else if (!TextUtils.isEmpty(fileOssPath)) {

                    } else {
                        listener.onSureClick("", "");
                    }
                    dismiss();
                }
            }
        });
        iv_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the gesture on this view, so ACTION_UP
                // arrives after ACTION_DOWN. CANCEL is handled like UP, so a gesture taken over by
                // a parent still stops recording. mCountDownTimer is created in the DOWN branch,
                // before any UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recordManager.start();
                        beginTime();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mCountDownTimer.cancel();
                        recordManager.stop();
                        break;
                }
                return true;
            }
        });
        yuyinplay_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A local file plays first; the remote URL is used only when no local file is
                // held.
                if (fileResult == null) {

                    if (!TextUtils.isEmpty(fileOssPath)) {
                        try {
                            Toast.makeText(App.getInstance(), "正在播放...", Toast.LENGTH_SHORT).show();
                            MMediaPlayer.getInstance().playPathUrl(fileOssPath, new MMediaPlayer.MCompletionListener() {
                                @Override
                                public void onCompletion() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(App.getInstance(), "未发现录音文件！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        Toast.makeText(App.getInstance(), "正在播放...", Toast.LENGTH_SHORT).show();
                        MMediaPlayer.getInstance().playPathLocal(fileResult.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs after the views are bound, since its listeners write to tv_state and tv_sencond.
        initRecord();
    }

    /**
     * Every press restarts counting from zero. The timer is built once and reused, and cancel
     * before start makes each press begin a fresh 31-second run.
     */
    private void beginTime() {
        nowCount = 0;
        if (mCountDownTimer == null) {
            // 31000 ms with 1000 ms ticks lets tv_sencond climb to roughly 30 before onFinish
            // stops the recorder.
            mCountDownTimer = new CountDownTimer(31000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    nowCount++;
                    tv_sencond.setText(nowCount + " s");
                }

                @Override
                public void onFinish() {
                    Toast.makeText(App.getInstance(), "录音已结束", Toast.LENGTH_SHORT).show();
                    mCountDownTimer.cancel();
                    recordManager.stop();
                }
            };
        }
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    private void initRecord() {
        // The recorder writes WAV at 16000 Hz with 16-bit PCM samples into the record folder under
        // PathUtils.PATH_FILE.
        recordManager.init(App.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));

        String recorderPath = PathUtils.PATH_FILE + "/record/";
        File file = new File(recorderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // When no local clip was passed in, files left in the record folder are cleared first;
        // when one was, the folder is left alone.
        if (fileResult == null) {
            DataCleanManage.deleteFolderFile(recorderPath, false);
        }
        recordManager.changeRecordDir(recorderPath);
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // IDLE, STOP and FINISH all show the same ended text; PAUSE and RECORDING each
                // have their own.
                switch (state) {
                    case PAUSE:
                        tv_state.setText("暂停中");
                        break;
                    case IDLE:
                        tv_state.setText("录音结束");
                        break;
                    case RECORDING:
                        tv_state.setText("录音中...");
                        break;
                    case STOP:
                        tv_state.setText("录音结束");
                        break;
                    case FINISH:
                        tv_state.setText("录音结束");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {

            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {

                // A take whose count reached only 0 or 1 is dropped. fileResult is cleared, even
                // if it held an earlier clip, and the label and hint go back to their initial
                // texts. A longer take replaces fileResult only when the result file is non-null.
                if (nowCount <= 1) {
                    fileResult = null;
                    nowCount = 0;
                    tv_sencond.setText(nowCount + " s");
                    tv_state.setText("最长30秒");
                } else {
                    if (result != null) {
                        fileResult = result;
                    }
                }

            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks that would write into views being destroyed; nulling the field
        // makes the next beginTime build a new timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        MMediaPlayer.getInstance().stop();
        // Clearing every listener means later recorder callbacks no longer reach this dialog's
        // views.
        recordManager.setRecordStateListener(null);
        recordManager.setRecordSoundSizeListener(null);
        recordManager.setRecordResultListener(null);
        recordManager.setRecordFftDataListener(null);
        super.onDestroyView();
    }

    public onSureListener getListener() {
        return listener;
    }


    /**
     * Returns this so the listener can be chained after construction.
     */
    public RecordDilog setListener(onSureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onSureListener {
        /**
         * recordUrl is the local absolute path and second the length as text; both are empty when
         * no clip was kept.
         */
        void onSureClick(String recordUrl,String second);
    }
}
