package com.calnovex.commonbase.util;

/**
 * 字符串数字的包装，解析失败按 0 处理
 */
public class Number {

    private final String value;

    private Number(String value) {
        this.value = value;
    }

    public static Number value(String value) {
        return new Number(value);
    }

    public double toDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
