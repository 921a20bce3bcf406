/*
 * Reads and writes string and int values in the app's default SharedPreferences, reached through
 * the Context from BaseApplication.getContext().
 */
package com.garreno.toolslibrary.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garreno.toolslibrary.base.BaseApplication;

/**
 * SharedPreferences 存取（应用默认的 preferences 文件, 使用应用的 Context）
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    /**
     * 没有存过时返回 "", 不会返回 null
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getString already sees the value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
