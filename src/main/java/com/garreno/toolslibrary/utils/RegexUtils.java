/*
 * Checks strings against a simple mobile-number pattern.
 */
package com.garreno.toolslibrary.utils;

import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class RegexUtils {

    /**
     * 简单手机号: 1 开头的 11 位数字
     */
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    public static boolean isMobileSimple(String input) {
        // Pattern.matches compiles the regex on each call; "12345678901" matches, while a 10-digit
        // string or one with a "+86" prefix does not.
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
