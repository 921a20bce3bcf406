/*
 * Overlays a loading or error panel on a FrameLayout. The panel is inflated and added to the
 * parent on the first showLoading or showError, then reused. Each show resets the panel's size and
 * top margin, makes it visible and raises it above its siblings, while hide only sets it GONE. The
 * retry button forwards to the BaseView given at construction. getTitleBarHeight supplies the
 * margin that keeps a title bar uncovered.
 */
package com.garreno.toolslibrary.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.net.ErrorMsgBean;

/**
 * 覆盖在页面内容上的加载页 / 错误页，BaseActivity 和 BaseFmt 共用
 */
class StatusViewHelper {

    private FrameLayout parent;
    private BaseView baseView;
    private View statusView;
    private View loadingLayout;
    private View errorLayout;
    private TextView errorTv;

    StatusViewHelper(FrameLayout parent, BaseView baseView) {
        this.parent = parent;
        this.baseView = baseView;
    }

    void showLoading(int marginTop) {
        ensureView(marginTop);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    void showError(ErrorMsgBean msg, int marginTop) {
        ensureView(marginTop);
        // A null message, or one with empty text, falls back to the library's default error
        // string.
        if (msg != null && !TextUtils.isEmpty(msg.getErrorMsg())) {
            errorTv.setText(msg.getErrorMsg());
        } else {
            errorTv.setText(R.string.base_status_error);
        }
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    void hide() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void ensureView(int marginTop) {
        if (statusView == null) {
            // Inflating with the parent as root but not attached gives the view
            // FrameLayout.LayoutParams, which the cast below relies on.
            statusView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_status_view, parent, false);
            loadingLayout = statusView.findViewById(R.id.base_status_loading);
            errorLayout = statusView.findViewById(R.id.base_status_error);
            errorTv = (TextView) statusView.findViewById(R.id.base_status_error_tv);
            statusView.findViewById(R.id.base_status_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseView.onRetryLoad();
                }
            });
            parent.addView(statusView);
        }
        // 加载页 / 错误页在标题栏之下，不遮住标题栏的返回键
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.topMargin = marginTop;
        statusView.setLayoutParams(lp);
        statusView.setVisibility(View.VISIBLE);
        // The panel is raised on every show, so content views added after it do not cover it.
        statusView.bringToFront();
    }

    /**
     * 标题栏可见时返回其高度，否则返回 0
     */
    static int getTitleBarHeight(View topView) {
        if (topView == null || topView.getVisibility() == View.GONE) {
            return 0;
        }
        // Once the bar is laid out, its bottom edge is returned instead of its height, so any
        // offset above it counts too: a 48px bar placed at top 24 yields 72.
        if (topView.getHeight() > 0) {
            return topView.getBottom();
        }
        // Before the first layout, the bar is measured with no constraint and its measured height
        // is used.
        topView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return topView.getMeasuredHeight();
    }
}
