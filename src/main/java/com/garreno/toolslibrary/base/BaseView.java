package com.garreno.toolslibrary.base;

import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 页面的公共接口，由 BaseActivity、BaseFmt 实现，presenter 与 BaseObserver 通过它操作页面
 */
public interface BaseView {

    void showToast(String msg);

    /**
     * 绑定到页面的生命周期
     */
    <T> LifecycleTransformer<T> bindLifecycle();

    /**
     * 绑定到 Activity 的指定事件
     */
    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent);

    /**
     * Activity 使用 activityEvent，Fragment 使用 fragmentEvent
     */
    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent);

    /**
     * 错误页的重新加载
     */
    void onRetryLoad();

    /**
     * 显示加载对话框
     */
    void onLoadByDialog();

    /**
     * 关闭加载对话框
     */
    void onSuccess();

    /**
     * 显示覆盖内容的加载页
     */
    void showLoadingView();

    /**
     * 显示覆盖内容的错误页，点击重新加载调用 onRetryLoad()
     */
    void showErrorView(ErrorMsgBean msg);

    /**
     * 隐藏加载页 / 错误页
     */
    void hideStatusView();
}
