/*
 * Keeps the application Context, the screen height and the App object in static fields that
 * onCreate fills once, so code without its own Context can still reach them. loginOut uses the
 * stored Context to wipe saved login data and start the login page over a cleared task. Every
 * static here is null or 0 until onCreate has run.
 */
package com.garreno.rsj;

import android.content.Context;
import android.content.Intent;

import com.garreno.rsj.ui.user.LoginActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseApplication;

/**
 * Application：保存全局的 Context、屏幕高度和自身实例, 提供退出登录
 */
public class App extends BaseApplication {

    /**
     * 应用的 Context, 供不带 Context 参数的静态方法使用（如检查支付宝是否安装）
     */
    public static Context context;

    /**
     * 屏幕高度（px）
     */
    public static int mHeight;

    /**
     * Set in onCreate; getInstance returns null if it is called before that.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Read once at start-up. The value is not refreshed if the display size changes later.
        mHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 应用文件目录名, PathUtils.initPath 在它下面建 image / file 目录
     */
    public String getAppFileName() {
        return getPackageName();
    }

    /**
     * 退出登录：清掉保存的登录信息, 关闭所有页面并打开登录页。
     * 现有调用都传 false, 这个参数没有别的用处。
     */
    public static void loginOut(boolean flag) {
        Utils.clearUserData();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required because the start comes from the application Context and not from
        // an Activity. CLEAR_TASK finishes every open page, so Back cannot return to a logged-in
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
