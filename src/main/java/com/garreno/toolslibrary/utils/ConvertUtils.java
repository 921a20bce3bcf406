/*
 * Parses a float from a string and falls back to a caller-given default on null or unparsable
 * input.
 */
package com.garreno.toolslibrary.utils;

/**
 * 类型转换相关
 */
public class ConvertUtils {

    /**
     * 字符串转 float, 为空或不是数字时返回 defaultValue
     */
    public static float stringToFloat(String value, int defaultValue) {
        // Checked first because Float.parseFloat throws NullPointerException, not
        // NumberFormatException, on null.
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
