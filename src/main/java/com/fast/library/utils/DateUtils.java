/*
 * Parses a date string with a given pattern into epoch milliseconds.
 */
package com.fast.library.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 按格式把时间字符串转成毫秒，无法解析时返回0
     */
    public static long getStrToLong(String time, String format) {
        try {
            // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared between threads. Parsing uses the default time zone. A bad pattern, a null
            // input and unparseable text all land in the catch.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
