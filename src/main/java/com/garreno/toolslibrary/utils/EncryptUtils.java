/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as uppercase hex through the
 * HEX_DIGITS lookup table.
 */
package com.garreno.toolslibrary.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密相关
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * MD5 加密, 返回 32 位大写十六进制字符串（null 按空串处理）
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            data = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(data.getBytes(Charset.forName("UTF-8")));
            // Each byte becomes two hex characters, so the 16-byte digest yields 32 characters.
            char[] ret = new char[bytes.length << 1];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                // bytes[i] is sign-extended to int, but >>> 4 followed by & 0x0f keeps only the
                // high nibble; byte 0xA5 therefore yields 'A' and then '5'.
                ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
                ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(ret);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
