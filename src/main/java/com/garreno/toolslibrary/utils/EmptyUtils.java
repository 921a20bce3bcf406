/*
 * Tests whether a value counts as empty across several container kinds, with isNotEmpty as its
 * negation.
 */
package com.garreno.toolslibrary.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空相关
 */
public class EmptyUtils {

    /**
     * null、空字符串、空集合、空 Map、长度为 0 的数组都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Whitespace counts as content, so " " is not empty; any other type, such as an Integer 0,
        // is never empty.
        if (obj instanceof CharSequence && ((CharSequence) obj).length() == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        // Array.getLength also handles primitive arrays, so new int[0] counts as empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
