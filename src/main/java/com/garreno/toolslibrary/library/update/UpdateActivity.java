/*
 * Shows one update's version and notes, downloads the apk on an io thread while posting
 * percentages to the main thread, and hands the finished file to the system installer. Two flags
 * drive the single action button: a tap while idle starts a download, a tap during a download is
 * ignored, and a tap after completion opens the installer again. The download subscription is tied
 * to the activity's destroy event.
 */
package com.garreno.toolslibrary.library.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.net.download.DownLoadSubscriber;
import com.garreno.toolslibrary.net.download.ProgressCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新弹窗: 显示新版本号和更新说明, "立即更新"下载 apk（显示进度）并打开系统安装界面。
 * 非强制更新可以"以后再说"或返回键关闭, 关闭时发出 "UPDTAE_DIACLOSE_MSG" 事件
 * （启动页收到后继续倒计时）; 强制更新不能关闭。
 * 安装要求 AndroidManifest 里有 authority 为 "包名.fileprovider" 的 FileProvider
 * （路径见 res/xml/lib_file_paths.xml）, 8.0 起还要 REQUEST_INSTALL_PACKAGES 权限。
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    private ApkUpdate apkUpdate;
    private ProgressBar progressBar;
    private TextView sureTv;
    /**
     * Set by download() and read by installApk(); install is only reached after a download has
     * completed, so it is non-null there.
     */
    private File apkFile;
    /**
     * True from the start of download() until its completion or error handler runs, which blocks a
     * second concurrent download.
     */
    private boolean downloading;
    private boolean downloaded;

    @Override
    protected int getLayoutId() {
        return R.layout.lib_update_activity;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        // The extra must be present: every later method dereferences apkUpdate without a null
        // check.
        apkUpdate = (ApkUpdate) getIntent().getSerializableExtra("apkUpdate");
        TextView versionTv = (TextView) findViewById(R.id.lib_update_version);
        TextView remarkTv = (TextView) findViewById(R.id.lib_update_remark);
        TextView closeTv = (TextView) findViewById(R.id.lib_update_close);
        progressBar = (ProgressBar) findViewById(R.id.lib_update_progress);
        sureTv = (TextView) findViewById(R.id.lib_update_sure);

        versionTv.setText("最新版本：" + apkUpdate.getVersionNo());
        remarkTv.setText(apkUpdate.getRemark());
        // 强制更新没有关闭按钮
        closeTv.setVisibility(apkUpdate.isForceUpdate() ? View.GONE : View.VISIBLE);
        sureTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lib_update_sure) {
            // After a completed download the button reopens the installer, for example when the
            // user backed out of it.
            if (downloaded) {
                installApk();
            } else if (!downloading) {
                download();
            }
        } else if (v.getId() == R.id.lib_update_close) {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        // 强制更新时返回键无效
        if (!apkUpdate.isForceUpdate()) {
            close();
        }
    }

    /**
     * 关闭弹窗, 通知启动页继续
     */
    private void close() {
        EventUtils.postEvent("UPDTAE_DIACLOSE_MSG");
        finish();
    }

    /**
     * 在 io 线程下载, 每当百分比变化发出一次进度, 下载完成后自动打开安装界面
     */
    private void download() {
        downloading = true;
        // Returns null when external storage is unavailable; the internal files directory is used
        // instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        apkFile = new File(dir, "update.apk");
        final String url = apkUpdate.getApk();
        final File target = apkFile;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        sureTv.setText("正在下载...");

        // rxlifecycle disposes the subscription on DESTROY, so the handlers below stop updating
        // views once the activity is destroyed.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Emits progress values while reading; an exception thrown here arrives as
                // onError.
                downloadFile(url, target, emitter);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DownLoadSubscriber<Integer>(new ProgressCallBack<Integer>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Integer progress) {
                        progressBar.setProgress(progress);
                        sureTv.setText("正在下载 " + progress + "%");
                    }

                    @Override
                    public void onCompleted() {
                        // downloaded is set before installing, so a later tap on the button goes
                        // straight to installApk.
                        downloading = false;
                        downloaded = true;
                        progressBar.setProgress(100);
                        sureTv.setText("立即安装");
                        installApk();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only downloading is cleared, so the next tap starts a fresh download
                        // from zero.
                        downloading = false;
                        progressBar.setVisibility(View.GONE);
                        sureTv.setText("重新下载");
                        showToast("下载失败，请重试");
                    }
                }));
    }

    /**
     * 下载到临时文件, 完成后改名为 target; 发出 0~100 的进度（总长度未知时只在结束发 100）
     */
    private static void downloadFile(String url, File target, ObservableEmitter<Integer> emitter) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        // A non-2xx status or a missing body closes the response and fails with the status code in
        // the message.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        // Bytes go to a ".tmp" sibling and are renamed only after the loop finishes, so the target
        // name never holds a partly written apk.
        File temp = new File(target.getAbsolutePath() + ".tmp");
        long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            // The finally block below only covers code after the output stream exists, so this
            // path closes the input and the response itself.
            out = new FileOutputStream(temp);
        } catch (IOException e) {
            in.close();
            response.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int last = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // contentLength is -1 when the server sends no length, and then no intermediate
                // progress is emitted.
                if (total > 0) {
                    // Integer percentage, emitted only when it changes: with total 20000 and 8192
                    // bytes read, 819200 / 20000 gives 40.
                    int progress = (int) (sum * 100 / total);
                    if (progress != last) {
                        last = progress;
                        emitter.onNext(progress);
                    }
                }
            }
            // Makes sure 100 is emitted once, including when the length was unknown.
            if (last != 100) {
                emitter.onNext(100);
            }
        } finally {
            out.close();
            in.close();
            response.close();
        }
        // The old file is removed first; a false from renameTo becomes an IOException and reaches
        // onError.
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("rename failed: " + temp);
        }
    }

    /**
     * 打开系统安装界面
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
