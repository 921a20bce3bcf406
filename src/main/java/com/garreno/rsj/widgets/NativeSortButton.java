/*
 * Builds a filter-bar button in code: a single-line title followed by a small arrow, laid out
 * horizontally and centred. setSelectedButton recolours both texts and flips the arrow. A click
 * reports the index given by setIndex to the listener, or 0 if none was set. Clicking does not
 * change the selected state itself, so the caller decides which button is selected.
 */
package com.garreno.rsj.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;

/**
 * 筛选栏上的一个按钮：标题加一个向下的箭头，选中（对应的弹窗打开）时变成主题色、箭头朝上。
 * 点击时把 setIndex 设置的序号回调给 onSortClikLister。
 * 布局里没有写 android:visibility 时默认不显示，由使用方按需 setVisibility(View.VISIBLE)。
 */
public class NativeSortButton extends LinearLayout implements View.OnClickListener {

    private TextView titleTv;
    private TextView arrowTv;
    private int index;
    private onSortClikLister listener;

    public NativeSortButton(Context context) {
        this(context, null);
    }

    public NativeSortButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeSortButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp2px(12);
        setPadding(dp2px(4), padding, dp2px(4), padding);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowTv = new TextView(context);
        arrowTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        arrowTv.setText("▼");
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp2px(3);
        addView(arrowTv, arrowParams);

        // Applies the unselected colours and arrow direction so a new button starts in a
        // consistent state.
        setSelectedButton(false);
        setOnClickListener(this);

        // Only an explicit android:visibility attribute in the layout keeps the default
        // visibility; buttons created in code (attrs null), or inflated without that attribute,
        // start GONE.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "visibility") == null) {
            setVisibility(GONE);
        }
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * 选中时标题和箭头用主题色, 箭头朝上
     */
    public void setSelectedButton(boolean selected) {
        // setSelected also updates the view's own selected state, so any state-list background
        // follows it.
        setSelected(selected);
        int color = getResources().getColor(selected ? R.color.primaryColor : R.color.deepColor);
        titleTv.setTextColor(color);
        arrowTv.setTextColor(color);
        // Rotating the ▼ by 180 degrees makes it point up.
        arrowTv.setRotation(selected ? 180 : 0);
    }

    public void setListener(onSortClikLister listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onSortClikLister(index);
        }
    }

    public interface onSortClikLister {
        void onSortClikLister(int index);
    }
}
