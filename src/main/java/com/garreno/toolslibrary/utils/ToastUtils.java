/*
 * Shows short toasts from text or a string resource, using the Context from
 * BaseApplication.getContext().
 */
package com.garreno.toolslibrary.utils;

import android.widget.Toast;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * 短提示（使用应用的 Context）
 */
public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示字符串资源 resId 的文字
     */
    public static void showShort(int resId) {
        // Resolves the resource to text and reuses the String overload.
        showShort(BaseApplication.getContext().getResources().getString(resId));
    }
}
