package com.garreno.toolslibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 角标：白色小字放在圆角色块上（例如未读数量）
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int h = dp2px(5);
        int v = dp2px(1);
        setPadding(h, v, h, v);
        setBackground(9, Color.RED);
    }

    /**
     * 圆角色块背景
     *
     * @param radius 圆角半径，dp
     * @param color  颜色值
     */
    public void setBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp2px(radius));
        drawable.setColor(color);
        setBackground(drawable);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
