package com.garreno.toolslibrary.utils;

import android.content.res.Resources;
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
     * 显示字符串资源 resId 的文字。微信回调的未知错误分支把错误码本身传进来, 它不是资源 id,
     * 这时直接显示这个数字。
     */
    public static void showShort(int resId) {
        String text;
        try {
            text = BaseApplication.getContext().getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(resId);
        }
        showShort(text);
    }
}
