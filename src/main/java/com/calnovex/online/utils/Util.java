package com.calnovex.online.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化、日期计算与缓存目录
 */
public class Util {

    private Util() {
    }

    /**
     * 外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * 按 pattern 格式化，例如 ("yyyy-MM-dd", date) 得到 "2020-06-01"
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 星期几，例如 "周一"
     */
    public static String dateToWeek(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个日期相差的天数，只按日历日计算，例如 06/01 23:00 到 06/03 01:00 为 2
     */
    public static int differentDays(Date start, Date end) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(start);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(end);
        setStartOfDay(c1);
        setStartOfDay(c2);
        long days = (c2.getTimeInMillis() - c1.getTimeInMillis() + 12L * 3600 * 1000) / (24L * 3600 * 1000);
        return (int) days;
    }

    /**
     * 日期加上 days 天，days 为负数时向前推
     */
    public static Date cancelDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
