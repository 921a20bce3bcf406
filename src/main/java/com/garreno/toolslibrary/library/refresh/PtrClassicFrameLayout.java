/*
 * PtrFrameLayout subclass that supplies a text-only header. Each constructor delegates to the
 * three-argument one, which inflates the header, keeps its TextView and installs it through
 * setHeaderView; onHeaderStateChange then rewrites that text for each pull state.
 */
package com.garreno.toolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garreno.toolslibrary.R;

/**
 * 带经典下拉头（一行提示文字）的 PtrFrameLayout
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView mHeaderText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root but not attached gives the header the MarginLayoutParams
        // that PtrFrameLayout's measure and layout cast to; setHeaderView adds it once.
        View header = LayoutInflater.from(context).inflate(R.layout.widget_ptr_classic_header, this, false);
        mHeaderText = (TextView) header.findViewById(R.id.ptr_classic_header_text);
        setHeaderView(header);
    }

    @Override
    protected void onHeaderStateChange(int state) {
        // Any other state value leaves the current text unchanged; the STATE_COMPLETE text shows
        // while the header slides back.
        switch (state) {
            case STATE_PULL:
                mHeaderText.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                mHeaderText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                mHeaderText.setText("正在刷新...");
                break;
            case STATE_COMPLETE:
                mHeaderText.setText("刷新完成");
                break;
        }
    }
}
