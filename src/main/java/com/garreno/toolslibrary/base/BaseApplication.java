/*
 * Stores the application context and the screen width in pixels in static fields when the process
 * starts, so static helpers can use them without a Context. Both stay null and 0 until onCreate
 * runs, and the width is read only that once.
 */
package com.garreno.toolslibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类：保存屏幕宽度和全局 Context，供不带 Context 参数的工具类使用
 */
public class BaseApplication extends Application {

    /**
     * 屏幕宽度（px）
     */
    public static int mWidth;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 全局的 application context，onCreate 之后可用
     */
    public static Context getContext() {
        return context;
    }
}
