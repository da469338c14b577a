/*
 * Wraps a BigDecimal parsed from a string, so the math is decimal rather than double. Any text
 * that can't be parsed becomes 0, and each operation returns a new instance.
 */
package com.fast.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字字符串运算，无法解析时按0计
 */
public class Number {

    private final BigDecimal value;

    private Number(BigDecimal value) {
        this.value = value;
    }

    public static Number value(String value) {
        try {
            // Trims first, so " 12.5 " parses; null and non-numeric text land in the catch.
            return new Number(new BigDecimal(value.trim()));
        } catch (Exception e) {
            return new Number(BigDecimal.ZERO);
        }
    }

    /**
     * 除以divisor，结果取整数位，按roundingMode舍入
     */
    public Number divide(double divisor, RoundingMode roundingMode) {
        // The result has scale 0, e.g. "7" divided by 2 with HALF_UP is 3.5, rounded to 4. A
        // divisor of 0 throws ArithmeticException.
        return new Number(value.divide(BigDecimal.valueOf(divisor), 0, roundingMode));
    }

    public int toInt() {
        // Drops any fraction.
        return value.intValue();
    }

    public double toDouble() {
        return value.doubleValue();
    }
}
