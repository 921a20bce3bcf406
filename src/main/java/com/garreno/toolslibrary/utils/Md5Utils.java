/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, unlike
 * EncryptUtils, which yields uppercase.
 */
package com.garreno.toolslibrary.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具（请求签名用）
 */
public class Md5Utils {

    /**
     * 字符串按 UTF-8 取 MD5, 返回 32 位小写十六进制字符串
     */
    public static String encrypt(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // & 0xff maps the signed byte into 0..255.
                int v = b & 0xff;
                // Integer.toHexString drops leading zeros, so 0x0A would give "a"; the padding
                // makes it "0a" and keeps every byte at two characters.
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
