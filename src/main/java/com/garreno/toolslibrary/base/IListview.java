/*
 * Exposes a paged list screen's pull-to-refresh layout, RecyclerView, adapter and layout manager,
 * plus toasts and lifecycle binding, so request code can drive the list without knowing the
 * concrete page class.
 */
package com.garreno.toolslibrary.base;

import android.support.v7.widget.RecyclerView;

import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 分页列表页面，提供给 ListRequestHelper 使用
 */
public interface IListview {

    PtrFrameLayout getPtr();

    RecyclerView getRecyclerView();

    RecyclerAdapter getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    void showToast(String msg);

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent);
}
