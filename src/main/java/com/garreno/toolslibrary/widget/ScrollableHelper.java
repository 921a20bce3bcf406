package com.garreno.toolslibrary.widget;

import android.view.View;

/**
 * ScrollableLayout 用它找到当前页里滚动的 view（例如当前 tab 的列表），
 * 据此判断列表是否在顶部。
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 当前的滚动 view 是否已经在顶部（不能再往上滚）；没有滚动 view 时算在顶部
     */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
