/*
 * Turns Android permission strings into user-facing category names and joins them into one label.
 * Each permission goes through getPermissionName, a repeated category keeps only its first
 * occurrence, the names are joined with "、", and "权限" is appended.
 */
package com.garreno.toolslibrary.utils;

import android.Manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限名转成给用户看的中文名
 */
public class PermissionsNameHelp {

    /**
     * 多个权限的中文名, 同类的只出现一次, 如 [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
     * ACCESS_FINE_LOCATION] 得到 "存储、定位权限"
     */
    public static String getPermissionsMulti(List perms) {
        List<String> names = new ArrayList<>();
        // String.valueOf lets the raw List hold any element type; a null element becomes "null"
        // and falls through to the default branch.
        for (Object perm : perms) {
            String name = getPermissionName(String.valueOf(perm));
            // The contains check keeps first-seen order while dropping a category already listed,
            // e.g. both storage permissions yield one "存储".
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // An empty list skips the loop, so the result is just "权限".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(names.get(i));
        }
        sb.append("权限");
        return sb.toString();
    }

    public static String getPermissionsMulti(String[] perms) {
        // Arrays.asList wraps the array as a fixed-size list view, so both overloads share one
        // implementation.
        return getPermissionsMulti(Arrays.asList(perms));
    }

    private static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
                return "短信";
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历";
            case Manifest.permission.BODY_SENSORS:
                return "传感器";
            // With no dot, lastIndexOf returns -1 and substring(0) returns the whole string.
            default:
                // 未列出的权限显示最后一段名字, 如 android.permission.XXX 显示 XXX
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
