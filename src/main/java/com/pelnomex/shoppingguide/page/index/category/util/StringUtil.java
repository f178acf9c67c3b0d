/*
 * Treats null and whitespace-only strings as empty; for example, "  " gives true.
 */
package com.pelnomex.shoppingguide.page.index.category.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
