/*
 * Callback for PtrFrameLayout, which asks checkCanDoRefresh before a drag starts and calls
 * onRefreshBegin when a refresh begins.
 */
package com.garreno.toolslibrary.library.refresh;

import android.view.View;

/**
 * 下拉刷新的处理者。onRefreshBegin 开始刷新；checkCanDoRefresh 决定此刻能否下拉，
 * 默认是内容已经滚到顶部（不能再向上滚）时才可以。
 */
public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Null content always allows pulling.
        return content == null || !content.canScrollVertically(-1);
    }
}
