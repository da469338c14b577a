// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry:
// the selection: the first day, and in range mode the last day.
package com.sunyuan.calendarlibraryP.model;

public class CalendarSelectDay<K extends CalendarDay> {
    private K firstSelectDay;
    private K lastSelectDay;

    public K getFirstSelectDay() {
        return firstSelectDay;
    }

    public void setFirstSelectDay(K firstSelectDay) {
        this.firstSelectDay = firstSelectDay;
    }

    public K getLastSelectDay() {
        return lastSelectDay;
    }

    public void setLastSelectDay(K lastSelectDay) {
        this.lastSelectDay = lastSelectDay;
    }
}
