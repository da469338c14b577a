package com.calnovex.commonbase.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public class NumberUtils {

    /**
     * 四舍五入保留 scale 位小数，按 double 输出（如 125.0）
     */
    public static String saveDecimal(double value, int scale) {
        return String.valueOf(BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue());
    }
}
