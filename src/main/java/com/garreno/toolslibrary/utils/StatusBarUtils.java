/*
 * Lets content sit under a see-through status bar. setStatusBarAlpha makes the window draw beneath
 * it with a black tint, getStatusBarHeight reads the system dimen, and
 * addMarginTopEqualStatusBarHeight moves a view down by that height so the bar does not cover it.
 */
package com.garreno.toolslibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * 状态栏相关
 */
public class StatusBarUtils {

    /**
     * 状态栏高度 (px)
     */
    public static int getStatusBarHeight() {
        android.content.res.Resources resources = BaseApplication.getContext().getResources();
        // Looks up the framework's "status_bar_height" dimen by name; if it is not found, 0 is
        // returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 内容延伸到状态栏下面, 状态栏为黑色、透明度 alpha (0 全透明 ~ 255 不透明)。
     * 4.4 只能设为系统的半透明状态栏。
     */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With the translucent flag set, the system draws its own scrim and setStatusBarColor
            // has no effect; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the colour to
            // apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // OR-ing keeps the existing flags; LAYOUT_FULLSCREEN lets content start under the
            // status bar, and LAYOUT_STABLE keeps insets from changing when bars hide.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 给 view 的上外边距加上状态栏高度, 让它不被（透明的）状态栏盖住
     */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        // Below KitKat, content is not laid out under the status bar, so no margin is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params that are null or not MarginLayoutParams leave the view unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
            // The height is added to the current margin each time, so calling this twice on one
            // view moves it down twice.
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + getStatusBarHeight(),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }
}
