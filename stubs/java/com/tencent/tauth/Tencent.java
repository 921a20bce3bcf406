/*
 * Stand-in for the QQ open SDK (com.tencent.tauth; no registry serves it), written for this project
 * from the app's calls; only the members the app calls. QQ sharing is NOT rebuilt: every share
 * reports to its listener the error QQ gives when the QQ app is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point of the QQ SDK for one app id.
 */
public class Tencent {

    /** Text of the error a share reports, as QQ does when it is missing from the device. */
    static final String QQ_NOT_INSTALLED = "没有安装QQ";

    private Tencent() {
    }

    /** The app id is only needed by the real QQ app, which is never reached here. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Reports the QQ-not-installed error to the listener; nothing is shared. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Reports the QQ-not-installed error to the listener; nothing is shared. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /**
     * Hands a result from QQ to the listener. QQ is never started here, so no result is ever QQ's.
     *
     * @return false: the result was not handled
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(QQ_NOT_INSTALLED));
        }
    }
}
