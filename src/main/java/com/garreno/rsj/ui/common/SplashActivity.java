/*
 * Runs the launch screen: it stores the API base address, refreshes the saved user profile if a
 * token exists, prepares file paths and window flags, and shows a cached launch image when one is
 * saved. A silent update check then either opens the update screen or starts the countdown. The
 * countdown is also restarted when an update-dialog-closed event arrives on EventBus, so
 * registration in processLogic and unregistration in onDestroy must stay paired. When the
 * countdown ends, or the user skips or taps the image, the app goes to login or to the main
 * screen. Denied permissions are handled through settings and re-request dialogs.
 */
package com.garreno.rsj.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.bean.VersionBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.MainActivity;
import com.garreno.rsj.ui.user.LoginActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.library.update.ApkUpdate;
import com.garreno.toolslibrary.library.update.UpdateActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EncryptUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.PathUtils;
import com.garreno.toolslibrary.utils.PermissionsNameHelp;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.utils.StatusBarUtils;
import com.garreno.toolslibrary.widget.MyDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
@SuppressWarnings("unchecked")
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCountTime;
    private TextView mTvSkip;
    private LinearLayout mLlSkip;
    private ImageView half_image;
    private String mIvUrl;
    private LinearLayout half_ll;
    private ImageView mIvSplash;

    /**
     * Countdown interval in ms; the number shown is the remaining ms divided by this value.
     */
    public static final int SPLASH_SHOW_TIME_TICK = 1000;
    /**
     * Extra ms added to the countdown length so the first tick still reads the full number of
     * seconds.
     */
    public static final int SPLASH_SHOW_TIME_ERROR = 100;
    /**
     * Countdown length in ms; it is raised to the banner's show time when a cached launch image is
     * displayed.
     */
    private int mShowTime = 500;
    private CountDownTimer mCountDownTimer;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.common_splash_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting another activity after this one is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Matches the register call in processLogic.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processLogic() {
        // Registered before any request starts, so the update-dialog-closed event cannot arrive
        // unheard.
        EventBus.getDefault().register(this);
        this.context = this;
        hasPer();
    }

    /**
     * Permissions checked again in onActivityResult after the user returns from settings or
     * declines.
     */
    String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * EasyPermissions calls this again once every permission requested with code 10001 is granted,
     * restarting the whole launch chain.
     */
    @AfterPermissionGranted(10001)
    private void hasPer() {
        getInitUrl();
    }


    private void goOnMain() {
        // The profile request runs alongside main(); nothing waits for it, so navigation may
        // happen before its result is stored.
        if ((Utils.getToken() != null)) {
            getData();
        }
        main();
    }

    /**
     * Stores the API base address in preferences before any request is made, then continues the
     * launch chain.
     */
    private void getInitUrl() {
        PreferenceUtil.putString("ConfigBaseUrl", "http://api.example/");
        goOnMain();
    }

    /**
     * main方法
     */
    private void main() {

        // Paths must be set up before initSplashImg builds the cached image path from
        // PathUtils.PATH_IMAGE.
        PathUtils.initPath(this, App.getInstance().getAppFileName());
        setImage(this);
        initViews();
    }

    private void getData() {
        RequestClient.getApiInstance().profile().compose(RequestClient.getScheduler()).compose(this.<BaseResultBean<UserInfoBean>>bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
            @Override
            public void onResult(BaseResultBean<UserInfoBean> userBeanBaseResultBean) {
                if (userBeanBaseResultBean != null) {
                    try {
                        UserInfoBean data = userBeanBaseResultBean.getData();
                        if (data != null) {
                            Utils.setUserid("" + data.getId());
                            Utils.setVip("" + data.getIs_vip());
                        }
                        // A code of -100 clears the stored user data after the id and VIP flag
                        // have been written.
                        if (userBeanBaseResultBean.getCode() == -100) {
                            Utils.clearUserData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置 StatusBarColor 透明
     *
     * @param activity 需要设置的activity
     */

    public void setImage(Activity activity) {
        // On Lollipop and later the status bar is made fully transparent by colour; older versions
        // only get the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initViews() {
        half_ll = findViewById(R.id.half_ll);
        half_image = findViewById(R.id.half_image);
        mIvSplash = findViewById(R.id.iv_splash);
        half_image.setOnClickListener(this);
        mTvCountTime = findViewById(R.id.tv_count_time);
        mTvSkip = findViewById(R.id.tv_skip);
        mLlSkip = findViewById(R.id.ll_skip);
        mLlSkip.setOnClickListener(this);
        // The skip button is pushed below the status bar before the launch image and countdown are
        // set up.
        setStatusBar(mLlSkip);
        initSplashImg();
    }

    /**
     * 设置状态栏高度
     */
    protected void setStatusBar(final View view) {
        // Below Lollipop the margins are left as set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int statusHeight = StatusBarUtils.getStatusBarHeight();
            // Posted so the layout params exist when read. The cast requires the view's parent to
            // be a RelativeLayout. The result is a top margin of status-bar height plus 15dp and a
            // right margin of 15dp.
            view.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    relativeParams.setMargins(0, statusHeight + SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
                    view.setLayoutParams(relativeParams);
                }
            });
        }
    }

    /**
     * 从sp中读取启动图信息并展示 然后检查更新版本
     */
    private void initSplashImg() {
        // The banner is read from saved JSON; with no saved value the default 500 ms countdown is
        // used and no image is shown.
        String imagetext = PreferenceUtil.getString("imagetext");
        if (!TextUtils.isEmpty(imagetext)) {
            BannerBean startupBean = new Gson().fromJson(imagetext, BannerBean.class);
            if (startupBean != null) {
                // The cached file name is the MD5 of the image address plus ".jpg", so only an
                // image already downloaded under that name is shown.
                String absolutePath = PathUtils.PATH_IMAGE + EncryptUtils.encryptMD5ToString(startupBean.getB_image()) + ".jpg";
                File file = new File(absolutePath);
                int showtime = startupBean.getShowtime();
                int showTimeMs = showtime * 1000;
                // Example: showtime 3 gives 3000 ms, which is above 500, so mShowTime becomes
                // 3000; a missing file or a showtime of 0 keeps the image hidden and the time at
                // 500.
                if (file.exists() && showTimeMs > 0) {
                    half_ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(half_image, absolutePath);
                    mShowTime = mShowTime < showTimeMs ? showTimeMs : mShowTime;
                    mIvUrl = startupBean.getB_url();
                }
            }
        }
        // The update check runs whether or not a launch image was found, and it is what starts the
        // countdown.
        checkUpdateSilent();
    }

    /**
     * 执行计时器
     */
    private void executeCountDownTimer() {
        // The timer is built once, so later calls from the event handler restart the same timer
        // with the length captured at creation.
        if (mCountDownTimer == null) {
            // Example: mShowTime 3000 gives a 3100 ms timer; the first tick reads 3100/1000 = 3.
            // With the default 500 the timer lasts 600 ms and the first tick shows 0.
            mCountDownTimer = new CountDownTimer(mShowTime + SPLASH_SHOW_TIME_ERROR, SPLASH_SHOW_TIME_TICK) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The skip button appears only when the countdown lasts at least one second,
                    // which in practice means a launch image is shown.
                    if (mShowTime >= SPLASH_SHOW_TIME_TICK) {
                        mLlSkip.setVisibility(View.VISIBLE);
                    }
                    mTvCountTime.setText(String.valueOf(millisUntilFinished / SPLASH_SHOW_TIME_TICK));
                }

                @Override
                public void onFinish() {
                    toMainActivity("");
                }
            };
        }
        mCountDownTimer.start();
    }

    /**
     * 检测更新(安静模式)
     */
    private void checkUpdateSilent() {
        // The exception scheduler and VIEW_ERROR type route a failed check to the error view,
        // whose retry runs onRetryLoad.
        RequestClient.getApiInstance().update("android", PhoneUtils.getAppVersionName(), "2")
                .compose(this.<BaseResultBean<VersionBean>>bindToLifecycle())
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>(this, BaseObserver.LOADING_TYPE.VIEW_NO_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> versionBeanBaseResultBean) {
                        // The whole response object is used without a null check before getData().
                        VersionBean bean = versionBeanBaseResultBean.getData();
                        //下载apk
                        if (bean != null && bean.getIsUpdate() != 0) {
                            // Builds the update request from the server fields; a forceUpdate of 1
                            // makes the update mandatory.
                            ApkUpdate apkUpdate = new ApkUpdate();
                            apkUpdate.setApk(bean.getUrl());
                            apkUpdate.setForceUpdate(bean.getForceUpdate() == 1);
                            apkUpdate.setRemark(bean.getUpdateDescription());
                            apkUpdate.setVersionNo(bean.getNewVersion());
                            Intent intent = new Intent(SplashActivity.this, UpdateActivity.class);
                            intent.putExtra("apkUpdate", apkUpdate);
                            startActivity(intent);
                            // The countdown is not started here; it waits for the
                            // update-dialog-closed event handled in onEvent.
                            return;
                        }
                        executeCountDownTimer();
                    }
                });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Retry repeats the full chain, including the base address write and the profile request.
        hasPer();
    }

    /**
     * 跳转到MainActivity
     * Intent 标记,用于实现复用
     */
    private void toMainActivity(final String url) {
        // Navigation is posted to the Handler's looper rather than run inline from the timer or
        // click callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Cancelled here as well, so a skip or image tap cannot be followed by a second
                // navigation from onFinish.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Users who are not logged in go to login with the link and a startup flag of 1;
                // logged-in users go to the main screen with the link only.
                if (!Utils.checkLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("link", url);
                    intent.putExtra("startup", 1);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("link", url);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 点击启动图时带上链接跳转
     */
    private void toWebActivity() {
        // With no saved banner link, tapping the image does nothing and the countdown keeps
        // running.
        if (TextUtils.isEmpty(mIvUrl)) {
            return;
        }
        toMainActivity(mIvUrl);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.half_image:
                toWebActivity();
                break;
            case R.id.ll_skip:
                //跳过点击
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // An empty link tells the next screen there is nothing extra to open.
                toMainActivity("");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List list) {
        // Unless this preference is "1", denial is ignored and the app goes straight on to the
        // next screen.
        String isShowPermission = PreferenceUtil.getString("showPermission450");
        if (isShowPermission.equals("1")) {
            String permissionsMulti = PermissionsNameHelp.getPermissionsMulti(list);
            // Permissions that can no longer be requested in-app are sent to the system settings
            // screen through AppSettingsDialog.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale(permissionsMulti)
                        .setNegativeButton("暂不")
                        .setPositiveButton("设置")
                        .setThemeResId(R.style.AlertDialogTheme)
                        .build()
                        .show();
            } else {
                // The list is copied to a String array because both requestPermissions and the
                // dialog callbacks need an array.
                final String[] checkPerms = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    checkPerms[i] = String.valueOf(list.get(i));
                }
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setCancelable(false)
                        .setTitle("权限申请")
                        .setMessage(permissionsMulti)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(checkPerms, 10001);
                            }
                        })
                        .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls onActivityResult directly with 16061, so declining runs
                                // the same re-check as returning from the settings screen.
                                onActivityResult(16061, 1005, null);
                            }
                        }).show();
            }
        } else {
            toMainActivity("");
        }

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 is the code checked on return from the settings screen and from the decline button
        // above.
        if (requestCode == 16061) {
            final String[] checkPerms = hasPermissions(this, pers);
            // A null result is taken to mean no listed permission is missing, so startup continues
            // with main().
            if (checkPerms == null) {
                main();
            } else {
                final String permissionsMulti = PermissionsNameHelp.getPermissionsMulti(checkPerms);
                MyDialog dialog;
                // Left asks again or opens settings, right exits. Because the dialog cannot be
                // cancelled, the user must pick one.
                dialog = new MyDialog(this, permissionsMulti + "将会关闭应用程序,确定不开启吗?") {


                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        List list = Arrays.asList(checkPerms);
                        // When a permission can no longer be requested in-app, the settings dialog
                        // is shown instead of a request that the system would ignore.
                        if (EasyPermissions.somePermissionPermanentlyDenied(SplashActivity.this, list)) {
                            String permissionsMulti = PermissionsNameHelp.getPermissionsMulti(list);
                            new AppSettingsDialog.Builder(SplashActivity.this)
                                    .setTitle("权限申请")
                                    .setRationale(permissionsMulti)
                                    .setNegativeButton("暂不")
                                    .setPositiveButton("设置")
                                    .build()
                                    .show();
                        } else {
                            requestPermissions(checkPerms, 10001);
                        }
                    }

                    @Override
                    public void onRight() {
                        super.onRight();
                        // Finishing alone would leave the process alive, so it is also killed and
                        // the VM exited.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                };
                dialog.setCancelable(false);
                dialog.show();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean event) {
        // The event type string is matched exactly as written; this is the path that starts the
        // countdown after the update screen closes.
        if ("UPDTAE_DIACLOSE_MSG".equals(event.type)) {
            executeCountDownTimer();
        }
    }
}
