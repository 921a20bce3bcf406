/*
 * Converts between dp and px using the display density of the application's resources.
 */
package com.garreno.toolslibrary.utils;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * 尺寸换算（使用应用的 Context）
 */
public class SizeUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds non-negative results to the nearest integer: at
        // density 2.75, 5dp is 13.75 + 0.5 = 14.25, giving 14px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(float pxValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
