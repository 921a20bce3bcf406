/*
 * Base for fragment pages. onCreateView inflates the page layout, wraps it in a FrameLayout that
 * also hosts the loading and error views, wires the optional title bar, and calls processLogic
 * before returning the wrapper. isFragmentVisible is recomputed in onResume, onHiddenChanged and
 * setUserVisibleHint. onShow fires whenever the result is visible while the fragment is resumed,
 * which covers both show/hide switching and ViewPager paging. The BaseView methods mirror
 * BaseActivity but guard against a missing activity or view, and the RxLifecycle bindings use
 * fragment events.
 */
package com.garreno.toolslibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.widget.loading.SpotsDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment 基类：onCreateView 中把 getLayoutId() 布局加载到 rootView，然后调用 processLogic()。
 * 页面变为可见时（可见状态下 onResume、onHiddenChanged(false)、ViewPager 中切换到本页）调用 onShow()。
 */
public abstract class BaseFmt extends RxFragment implements BaseView {

    protected View rootView;
    /**
     * 所在的 Activity，onAttach 时设置
     */
    protected Activity context;
    /**
     * 当前是否对用户可见（未被 hide，且在 ViewPager 中是当前页）
     */
    protected boolean isFragmentVisible;

    /**
     * 标题栏的返回键，布局中没有时为 null
     */
    protected View top_left;
    private View top_view;
    private TextView top_title;

    private FrameLayout statusParent;
    private SpotsDialog loadingDialog;
    private StatusViewHelper statusViewHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored as an Activity so dialogs and page starts can use it; nothing in this class
        // clears it on detach.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 外层包一个 FrameLayout，用来放加载页 / 错误页
        statusParent = new FrameLayout(inflater.getContext());
        // Passing a parent with attach set to false lets the root's layout_* attributes produce
        // LayoutParams without adding the view anywhere yet.
        rootView = inflater.inflate(getLayoutId(), container != null ? container : statusParent, false);
        // The wrapper takes over the root's LayoutParams, so the parent sizes it as it would have
        // sized the layout root.
        statusParent.setLayoutParams(rootView.getLayoutParams());
        statusParent.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A recreated view gets a new wrapper, so a helper tied to the old one is dropped and
        // rebuilt on next use.
        statusViewHelper = null;

        top_view = rootView.findViewById(R.id.top_view);
        top_title = (TextView) rootView.findViewById(R.id.top_title);
        top_left = rootView.findViewById(R.id.top_left);
        if (top_left != null) {
            top_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // processLogic runs before the view is returned: rootView and the title views are ready,
        // but nothing is attached to the window yet.
        processLogic();
        return statusParent;
    }

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    @Override
    public void onResume() {
        super.onResume();
        // On first start this is the only call that fires onShow, because the other two callbacks
        // also require isResumed().
        isFragmentVisible = !isHidden() && getUserVisibleHint();
        if (isFragmentVisible) {
            onShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden && getUserVisibleHint();
        // Un-hiding fires onShow only when the fragment is resumed and is also the visible
        // ViewPager page.
        if (isFragmentVisible && isResumed()) {
            onShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isHidden() is part of the test, so a page switched to in a ViewPager but hidden by a
        // transaction does not count as visible.
        isFragmentVisible = isVisibleToUser && !isHidden();
        // 首次创建时由 onResume 调用
        if (isFragmentVisible && isResumed()) {
            onShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open loading dialog along with the view; rootView and statusParent keep their
        // old references until the next onCreateView.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 页面变为可见时调用
     */
    public void onShow() {
    }

    /**
     * 主动刷新页面数据
     */
    public void reshData() {
    }

    /**
     * 设置标题
     */
    public void setTopTitle(String title) {
        if (top_view != null) {
            top_view.setVisibility(View.VISIBLE);
        }
        if (top_title != null) {
            top_title.setText(title);
        }
    }

    @Override
    public void showToast(String msg) {
        // No toast is shown before onAttach has set context.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用 CommonFragmentActivity 打开一个 Fragment 页面
     */
    public void jumpToContainerActivity(Class<?> fragmentClass, Bundle args) {
        // Uses the host activity stored in onAttach, so it only works after attach.
        CommonFragmentActivity.show(context, null, fragmentClass.getName(), args);
    }

    /**
     * 申请权限，结果交给 EasyPermissions，回到本页带 @AfterPermissionGranted(requestCode) 的方法；已全部授予时直接回调
     */
    public void requsetPerMission(int requestCode, String... perms) {
        // When every permission is already granted, a zero-filled result array is passed to
        // EasyPermissions. EasyPermissions reads 0 as PERMISSION_GRANTED and runs the granted
        // callbacks without showing a system dialog.
        if (EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.onRequestPermissionsResult(requestCode, perms, new int[perms.length], this);
        } else {
            // Fragment.requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult, not the activity's.
            requestPermissions(perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onLoadByDialog() {
        // No dialog can be built without the host activity.
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new SpotsDialog(context, "加载中...");
        }
        // Calls made while the dialog is showing are ignored, so a single onSuccess closes it.
        if (!loadingDialog.isShowing()) {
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
        // Before onCreateView there is no wrapper to hold the status views, so the call is
        // ignored.
        if (statusParent != null) {
            getStatusViewHelper().showLoading(getStatusViewMarginTop());
        }
    }

    @Override
    public void showErrorView(ErrorMsgBean msg) {
        if (statusParent != null) {
            getStatusViewHelper().showError(msg, getStatusViewMarginTop());
        }
    }

    @Override
    public void hideStatusView() {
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
            statusViewHelper = new StatusViewHelper(statusParent, this);
        }
        return statusViewHelper;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * FragmentEvent.valueOf throws IllegalArgumentException if no fragment event has the same name
     * as the given activity event.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent) {
        // Activity 事件换成同名的 Fragment 事件
        return bindUntilEvent(FragmentEvent.valueOf(activityEvent.name()));
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        // Fragments use fragmentEvent and ignore activityEvent.
        return bindUntilEvent(fragmentEvent);
    }
}
