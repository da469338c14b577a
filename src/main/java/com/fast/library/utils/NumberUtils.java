package com.fast.library.utils;

/**
 * 数字转换
 */
public class NumberUtils {

    private NumberUtils() {
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * 无法解析时返回defValue
     */
    public static int toInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static String toString(double value) {
        return String.valueOf(value);
    }
}
