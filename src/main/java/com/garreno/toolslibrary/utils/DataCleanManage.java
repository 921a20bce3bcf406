/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * getFolderSize over both and formats the byte count with getFormatSize, while
 * cleanApplicationData empties the same two directories through the recursive deleteFolderFile.
 * The external directory is used only when storage is mounted and getExternalCacheDir is non-null.
 */
package com.garreno.toolslibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManage {

    /**
     * 清除本应用的缓存: 内部缓存目录 (/data/data/包名/cache) 和外部缓存目录
     * (/mnt/sdcard/android/data/包名/cache)。设置里的"清除缓存"调用, 所以只清缓存,
     * 登录信息等 SharedPreferences、数据库和文件不动。
     */
    public static void cleanApplicationData(Context context) {
        // false empties the cache directory but keeps the directory itself.
        deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
        // getExternalCacheDir can return null when shared storage is unavailable, so both
        // conditions are checked before it is dereferenced.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            deleteFolderFile(context.getExternalCacheDir().getAbsolutePath(), false);
        }
    }

    /**
     * 缓存总大小（内部缓存 + 外部缓存）, 已格式化, 如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 删除指定目录下的文件及子目录
     *
     * @param filePath       目录或文件路径
     * @param deleteThisPath true 时连 filePath 本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when a directory can't be read; that case is skipped instead
            // of throwing.
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted with true; File.delete only removes an empty
                    // directory, so the recursion clears its contents first.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    /**
     * 目录（含子目录）中所有文件的字节数
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        // A null or missing entry counts as 0 bytes, so an absent external cache adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File child : fileList) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 KB/MB/GB/TB, 不足 1KB 显示 "0K"
     */
    private static String getFormatSize(double size) {
        // Example: 1310720 bytes is 1280 KB, which is 1.25 MB, so the result is "1.25MB"; 2048
        // bytes gives "2.00KB" because setScale keeps two decimals.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
