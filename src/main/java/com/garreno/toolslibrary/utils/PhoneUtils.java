/*
 * Reads this app's versionName from PackageManager using the Context from
 * BaseApplication.getContext().
 */
package com.garreno.toolslibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * 手机和应用信息
 */
public class PhoneUtils {

    /**
     * 本应用的 versionName, 取不到时返回 ""
     */
    public static String getAppVersionName() {
        Context context = BaseApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none; both that case and
            // NameNotFoundException end as "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
