/*
 * Base for presenter-driven screens. onCreate sets the layout, looks up the optional title bar
 * views, attaches the presenter and only then calls processLogic; onDestroy detaches the presenter
 * and closes the loading dialog. It implements BaseView for presenters and observers. A
 * SpotsDialog, made on first use, covers blocking loads, and a StatusViewHelper over the content
 * frame, also made on first use, covers full-page loading and error states. Permission requests go
 * through EasyPermissions, and the RxLifecycle bindings map BaseView's calls onto the activity's
 * own lifecycle events.
 */
package com.garreno.toolslibrary.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.library.picture.PictureHelper;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity 基类：onCreate 中设置 getLayoutId() 布局、绑定 presenter，然后调用 processLogic()
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity
        implements BaseView, EasyPermissions.PermissionCallbacks {

    protected P mPersenter;

    /**
     * 标题栏，布局中没有时为 null
     */
    protected View top_view;
    protected ImageView top_left;
    protected TextView top_title;
    private TextView top_right;

    private SpotsDialog loadingDialog;
    private StatusViewHelper statusViewHelper;
    private PictureHelper pictureHelper;
    private boolean swipeBackEnable = true;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise every lookup
        // returns null.
        setContentView(getLayoutId());
        top_view = findViewById(R.id.top_view);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_title = (TextView) findViewById(R.id.top_title);
        top_right = (TextView) findViewById(R.id.top_right);
        // The left title button acts as back by finishing this activity; pages without it skip
        // this.
        if (top_left != null) {
            top_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The presenter is attached before processLogic so subclasses can start requests there
        // with mView already set; a null presenter is allowed.
        mPersenter = getPersenter();
        if (mPersenter != null) {
            mPersenter.attachView(this);
        }
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    /**
     * 子类返回自己的 presenter，没有时返回 null
     */
    protected P getPersenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference, so later calls to
        // BasePresenter.showToast do nothing.
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        // Closes a still-open loading dialog so it does not outlive this activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置标题
     */
    public void setTopTitle(String title) {
        // Both null checks let pages whose layout has no title bar call this without crashing.
        if (top_view != null) {
            top_view.setVisibility(View.VISIBLE);
        }
        if (top_title != null) {
            top_title.setText(title);
        }
    }

    /**
     * 设置标题和右侧按钮
     */
    public void setTopTitle(String title, String rightText, View.OnClickListener onRightClick) {
        setTopTitle(title);
        // Only this overload shows the right button; calling it again replaces the text and the
        // listener.
        if (top_right != null) {
            top_right.setVisibility(View.VISIBLE);
            top_right.setText(rightText);
            top_right.setOnClickListener(onRightClick);
        }
    }

    @Override
    public void showToast(String msg) {
        // The application context keeps the toast from holding on to this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 申请权限，全部允许后执行带 @AfterPermissionGranted(requestCode) 的方法
     */
    public void requsetPerMission(int requestCode, String... perms) {
        // The rationale text passed here is what EasyPermissions uses when it needs to explain the
        // request; results come back through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, "需要开启以下权限才能使用该功能", requestCode, perms);
    }

    /**
     * 返回未授予的权限，全部已授予时返回 null
     */
    public String[] hasPermissions(Activity activity, String... perms) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        // Callers must test for null, not for an empty array. For example, perms {CAMERA,
        // RECORD_AUDIO} with only CAMERA granted returns {RECORD_AUDIO}, and with both granted
        // returns null.
        if (denied.isEmpty()) {
            return null;
        }
        return denied.toArray(new String[denied.size()]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied below
        // and run any matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 选择 / 拍摄图片，同一个页面共用一个 PictureHelper，onActivityResult 中用它取结果
     */
    public PictureHelper getPictureHelper() {
        // Created on first use and then reused, so the helper that started a pick is the same one
        // that later reads its result.
        if (pictureHelper == null) {
            pictureHelper = new PictureHelper(this);
        }
        return pictureHelper;
    }

    /**
     * 是否允许侧滑返回
     */
    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /**
     * 用 CommonFragmentActivity 打开一个 Fragment 页面
     */
    public void jumpToContainerActivity(Class<?> fragmentClass) {
        CommonFragmentActivity.show(this, null, fragmentClass.getName(), null);
    }

    @Override
    public void onLoadByDialog() {
        if (loadingDialog == null) {
            // Created once per activity and reused for later loads.
            loadingDialog = new SpotsDialog(this, "加载中...");
        }
        // Calls made while the dialog is already visible are ignored, so overlapping requests
        // share one dialog and the first onSuccess closes it.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        getStatusViewHelper().showLoading(getStatusViewMarginTop());
    }

    @Override
    public void showErrorView(ErrorMsgBean msg) {
        getStatusViewHelper().showError(msg, getStatusViewMarginTop());
    }

    @Override
    public void hideStatusView() {
        // There is nothing to hide if no status page was ever shown.
        if (statusViewHelper != null) {
            statusViewHelper.hide();
        }
    }

    /**
     * 错误页点击重新加载，子类重写时先调用 super 再重新请求
     */
    @Override
    public void onRetryLoad() {
        hideStatusView();
    }

    /**
     * 加载页 / 错误页距顶部的距离，默认为标题栏的高度
     */
    protected int getStatusViewMarginTop() {
        return StatusViewHelper.getTitleBarHeight(top_view);
    }

    private StatusViewHelper getStatusViewHelper() {
        if (statusViewHelper == null) {
            // android.R.id.content is the FrameLayout that holds this activity's layout, so the
            // status views are placed inside that same frame.
            statusViewHelper = new StatusViewHelper((FrameLayout) findViewById(android.R.id.content), this);
        }
        return statusViewHelper;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent) {
        return bindUntilEvent(activityEvent);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        // Activities use only the ActivityEvent; fragmentEvent is meant for BaseFmt.
        return bindUntilEvent(activityEvent);
    }
}
