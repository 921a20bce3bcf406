/*
 * Turns a Bitmap into PNG bytes for a share thumbnail by compressing it into an in-memory stream,
 * optionally recycling it, and returning the stream's bytes.
 */
package com.garreno.rsj.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具方法
 */
public class Util {

    /**
     * 把图片压成 PNG 字节数组(用作 WXMediaMessage.thumbData), needRecycle 为 true 时随后回收图片
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are already in the stream once compress returns, so reading them after recycle
        // still gives the full image.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
