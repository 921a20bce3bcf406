/*
 * Builds, without starting it, an Intent that opens the dialer with a number filled in.
 */
package com.garreno.toolslibrary.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 意图相关
 */
public class IntentUtils {

    /**
     * 跳转到拨号界面并填好号码。ACTION_DIAL 只打开拨号盘, 不需要拨打电话权限。
     */
    public static Intent getDialIntent(String phoneNumber) {
        // The caller still has to start the returned Intent, for example with startActivity.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
