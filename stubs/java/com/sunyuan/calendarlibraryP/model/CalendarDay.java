// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry:
// one day; month is zero-based as in java.util.Calendar.
package com.sunyuan.calendarlibraryP.model;

import java.util.Calendar;
import java.util.Date;

public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** This day at 00:00 in the default time zone. */
    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
