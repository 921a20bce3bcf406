package com.garreno.toolslibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录。启动时调用一次 initPath 后 PATH_IMAGE / PATH_FILE 才有值。
 */
public class PathUtils {

    /**
     * 图片目录, 以 "/" 结尾, 直接拼文件名: PATH_IMAGE + name + ".jpg"
     */
    public static String PATH_IMAGE;

    /**
     * 文件目录, 不以 "/" 结尾: PATH_FILE + "/record/"
     */
    public static String PATH_FILE;

    /**
     * 在应用专属的外部存储目录（不可用时用内部 files 目录）下建 appFileName 目录,
     * 其下 image/ 和 file/ 分别作 PATH_IMAGE 和 PATH_FILE。应用专属目录不需要存储权限。
     */
    public static void initPath(Context context, String appFileName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File base = new File(root, appFileName);
        File image = new File(base, "image");
        File file = new File(base, "file");
        image.mkdirs();
        file.mkdirs();
        PATH_IMAGE = image.getAbsolutePath() + File.separator;
        PATH_FILE = file.getAbsolutePath();
    }
}
