/*
 * Parses ints with a fallback value and formats doubles as text.
 */
package com.fast.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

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
            // Trims first, so " 12 " gives 12, while "12.5", null or an out-of-range value give
            // defValue.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 四舍五入保留 scale 位小数，按 double 输出（如 125.0）
     */
    public static String saveDecimal(double value, int scale) {
        // BigDecimal.valueOf reads the double's shortest text, so 1.255 at scale 2 gives "1.26".
        // Going back to double drops trailing zeros, so 2.5 at scale 0 gives "3.0".
        return String.valueOf(BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue());
    }

    public static String toString(double value) {
        // Uses Double.toString form, which switches to exponent notation from 10^7, e.g.
        // 10000000.0 becomes "1.0E7".
        return String.valueOf(value);
    }
}
