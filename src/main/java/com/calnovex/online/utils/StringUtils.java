package com.calnovex.online.utils;

/**
 * 字符串判空
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为 0 时为空；只含空格的字符串不算空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
