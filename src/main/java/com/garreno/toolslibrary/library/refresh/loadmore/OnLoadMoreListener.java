/*
 * Single-method callback that a list calls when the next batch of items should be loaded.
 */
package com.garreno.toolslibrary.library.refresh.loadmore;

/**
 * 加载更多的回调：列表滑到底部（或点击底部的"加载更多"）时由 PtrFrameLayout 调用。
 */
public interface OnLoadMoreListener {
    void loadMore();
}
