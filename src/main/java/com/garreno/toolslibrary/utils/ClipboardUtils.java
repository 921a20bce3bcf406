/*
 * Copies plain text to the system clipboard using the Context from BaseApplication.getContext(),
 * so callers need no Activity.
 */
package com.garreno.toolslibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * 剪贴板相关
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板（使用应用的 Context, 调用方不用传）
     */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; setPrimaryClip replaces whatever was on the clipboard
        // before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
