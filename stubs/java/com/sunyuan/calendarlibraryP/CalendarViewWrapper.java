// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry:
// configures a CalendarView; display() shows it.
package com.sunyuan.calendarlibraryP;

import com.sunyuan.calendarlibraryP.model.CalendarDay;
import com.sunyuan.calendarlibraryP.model.CalendarSelectDay;

import java.util.Date;
import java.util.HashMap;

public class CalendarViewWrapper {

    public static CalendarBuilder wrap(CalendarView calendarView) {
        return new CalendarBuilder(calendarView);
    }

    public static class CalendarBuilder {
        final CalendarView calendarView;
        Date minDate;
        Date maxDate;
        CalendarSelectDay<CalendarDay> calendarSelectDay;
        SelectionMode selectionMode = SelectionMode.SINGLE;
        OnCalendarSelectDayListener<CalendarDay> onCalendarSelectDayListener;
        boolean showMonthTitleView = true;
        MonthTitleViewCallBack monthTitleViewCallBack;
        HashMap<String, String> priceMap;

        CalendarBuilder(CalendarView calendarView) {
            this.calendarView = calendarView;
        }

        /** The selectable days, both ends included (times of day are ignored). */
        public CalendarBuilder setDateRange(Date minDate, Date maxDate) {
            this.minDate = minDate;
            this.maxDate = maxDate;
            return this;
        }

        /** The preselected days; this object is updated as the user picks. */
        public CalendarBuilder setCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
            this.calendarSelectDay = calendarSelectDay;
            return this;
        }

        public CalendarBuilder setSelectionMode(SelectionMode selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public CalendarBuilder setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> listener) {
            this.onCalendarSelectDayListener = listener;
            return this;
        }

        /** Sticky month titles are not drawn by the stand-in; each month shows its own title. */
        public CalendarBuilder setStick(boolean stick) {
            return this;
        }

        public CalendarBuilder setShowMonthTitleView(boolean showMonthTitleView) {
            this.showMonthTitleView = showMonthTitleView;
            return this;
        }

        public CalendarBuilder setMonthTitleViewCallBack(MonthTitleViewCallBack monthTitleViewCallBack) {
            this.monthTitleViewCallBack = monthTitleViewCallBack;
            return this;
        }

        /** Texts shown under the days, keyed by "yyyy-MM-dd" (e.g. "¥120"). */
        public CalendarBuilder setPriceMap(HashMap<String, String> priceMap) {
            this.priceMap = priceMap;
            return this;
        }

        public void display() {
            calendarView.display(this);
        }
    }
}
