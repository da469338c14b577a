/*
 * String helpers that complete relative URLs, format a millisecond duration as a clock string, and
 * turn a dated string into a relative label measured against the ServerTimeUtils clock.
 */
package com.calnovex.online.business.logic;

import com.fast.library.utils.DateUtils;
import com.fast.library.utils.ServerTimeUtils;

public class XUtils {

    private static final int ONE_MINUTE = 60 * 1000;
    private static final int ONE_HOUR = 60 * ONE_MINUTE;
    private static final int ONE_DAY = 24 * ONE_HOUR;

    public static String convertUrl(String url) {
        // Any url not starting with "http", ignoring case, gets the fixed API host prepended; null
        // and absolute URLs come back unchanged.
        if (url != null && !url.toLowerCase().startsWith("http")) {
            return "https://api.example" + url;
        } else {
            return url;
        }
    }

    public static String generateTime(int time) {
        // Milliseconds are truncated to whole seconds. For example, 3,725,000 gives 3725 s and so
        // "01:02:05", while 65,000 gives "01:05" with no hour field.
        time = time / 1000;
        int totalSeconds = time;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    public static String convertTime(String time, String formatStr) {
        String text = "";
        // A parse or lookup exception, or a time later than the server clock, leaves the empty
        // string. For example, 5,400,000 ms elapsed passes ONE_HOUR and gives "1小时前".
        try {
            long value = DateUtils.getStrToLong(time, formatStr);
            long nowtime = ServerTimeUtils.getInstance().getMillSeconds();
            long lastTime = nowtime - value;
            if (lastTime < 0) {//用户时间错误
                text = "";
            } else if (lastTime < ONE_MINUTE) {//一分钟之内
                text = "刚刚";
            } else if (lastTime < ONE_HOUR) {//一小时之内
                text = "" + (lastTime / ONE_MINUTE) + "分钟前";
            } else if (lastTime < ONE_DAY) {//一天之内
                text = "" + (lastTime / ONE_HOUR) + "小时前";
            } else {
                int lastDay = (int) (lastTime / ONE_DAY);
                if (lastDay == 1) {
                    text = "昨天";
                } else {
                    text = "" + lastDay + "天前";
                }
            }
        } catch (Exception e) {
        }
        return text;
    }

}
