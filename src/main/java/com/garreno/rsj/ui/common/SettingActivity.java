/*
 * Runs the settings screen. It shows the cache size and installed version, clears the cache, opens
 * the complaint, help and about pages, logs out, and offers a phone dial for account cancellation.
 * processLogic binds the views, fills in the cache size and runs a silent update check that only
 * shows or hides a badge. Tapping the update row runs the same check with isClick true, which
 * instead shows a toast or opens UpdateActivity. Each destructive or outgoing action is confirmed
 * through a MyDialog whose onRight override does the work.
 */
package com.garreno.rsj.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.VersionBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.mine.AboutFragment;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.update.ApkUpdate;
import com.garreno.toolslibrary.library.update.UpdateActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.DataCleanManage;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.widget.MyDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.help_name)
    TextView helpName;
    @BindView(R.id.update_tag_iv)
    ImageView updateTagIv;

    /**
     * Kept in a field so the asynchronous cache-clear callback can dismiss the same dialog once
     * the work ends.
     */
    private MyDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_setting;
    }

    @Override
    protected void processLogic() {
        // Must run before setCatcheDate and getData, because both write into the bound TextViews.
        ButterKnife.bind(this);
        setTopTitle("设置");

        setCatcheDate();
        getData(false);
    }

    /**
     * A single handler serves all eight clickable ids; user_exit_btn and login_out run the same
     * logout confirmation.
     */
    @OnClick({R.id.clear_cache, R.id.complain, R.id.update_lt,R.id.usehelp, R.id.about_ecx, R.id.user_exit_btn,R.id.login_out,R.id.tv_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                dialog = new MyDialog(this, "确认清除缓存?") {
                    @Override
                    public void onRight() {
                        // Clearing runs on the io scheduler, since Glide's clearDiskCache must not
                        // run on the main thread. The result returns to the main thread to refresh
                        // the size text and show the toast.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                Glide.get(SettingActivity.this).clearDiskCache();
                                DataCleanManage.cleanApplicationData(SettingActivity.this);
                                // The emitted string only signals completion; accept ignores its
                                // value.
                                e.onNext("s");
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                setCatcheDate();
                                showToast("已清除缓存");
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        });
                        // Runs right after subscribing, not after the clearing finishes.
                        super.onRight();
                    }
                };
                dialog.show();
                break;
            case R.id.complain:
                // The page address is built from the stored ConfigBaseUrl preference and opened
                // with an empty title.
                WebViewActivity.show(this, "", PreferenceUtil.getString("ConfigBaseUrl") + "api/news/info/id/8");
                break;
            case R.id.update_lt:
                getData(true);
                break;
            case R.id.usehelp:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.about_ecx:
                startActivity(new Intent(this, AboutFragment.class));
                break;
            case R.id.user_exit_btn:
                new MyDialog(this, "是否退出当前账号?") {
                    @Override
                    public void onRight() {
                        App.loginOut(false);
                        super.onRight();
                    }
                }.show();
                break;
            case R.id.login_out:
                new MyDialog(this, "是否退出当前账号?") {
                    @Override
                    public void onRight() {
                        App.loginOut(false);
                        super.onRight();
                    }
                }.show();
                break;
            case R.id.tv_zhuxiao:
                MyDialog myDialog = new MyDialog(this, "您可给客服拨打电话进行注销账户，是否现在拨打电话？") {
                    @Override
                    public void onRight() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the stored number filled in; the user
                        // still places the call, so no call permission is needed.
                        intent.setData(Uri.parse("tel:" + PreferenceUtil.getString("call_num")));
                        startActivity(intent);
                        super.onRight();
                    }
                };
                myDialog.show();
                myDialog.setTitletext("注销账户");
                break;
        }
    }

    /**
     * Writes the current total cache size as text; any exception is only logged, and the previous
     * text stays on screen.
     */
    private void setCatcheDate() {
        try {
            settingCache.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The version label is set before the request. isClick decides what the result does: true
     * gives a toast or the update screen, false only sets the badge.
     */
    private void getData(boolean isClick) {
        updateName.setText(PhoneUtils.getAppVersionName());

        RequestClient.getApiInstance()
                .update("android", PhoneUtils.getAppVersionName(),"2")
                .compose(this.<BaseResultBean<VersionBean>>bindToLifecycle())
                .compose(RequestClient.<BaseResultBean<VersionBean>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> response) {
                        VersionBean versionBean = response.getData();
                        // Example: on a manual check with isUpdate 0, only the "latest version"
                        // toast appears; any other value opens UpdateActivity with the download
                        // details.
                        if (isClick){
                            if (versionBean.getIsUpdate() == 0) {
                                showToast("已经是最新版本");
                            } else {
                                ApkUpdate apkUpdate = new ApkUpdate();
                                apkUpdate.setApk(versionBean.getUrl());//下载连接
                                // Only a forceUpdate of exactly 1 marks the update as forced;
                                // every other value makes it optional.
                                apkUpdate.setForceUpdate(versionBean.getForceUpdate() == 1 ? true : false);//是否强制更新
                                apkUpdate.setRemark(versionBean.getUpdateDescription());//版本信息
                                apkUpdate.setVersionNo(versionBean.getNewVersion());//版本号
                                Intent intent = new Intent(SettingActivity.this, UpdateActivity.class);
                                intent.putExtra("apkUpdate", apkUpdate);
                                startActivity(intent);
                            }
                        }else {
                            // On the silent check, the badge is hidden for isUpdate 0 and shown
                            // for any other value.
                            if (versionBean.getIsUpdate() == 0) {
                                updateTagIv.setVisibility(View.GONE);
                            }else {
                                updateTagIv.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });

    }
}
