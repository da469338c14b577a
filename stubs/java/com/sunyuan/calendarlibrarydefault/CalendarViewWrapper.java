// Stand-in for the sunyuan calendar library, default variant (com.sunyuan.calendarlibrarydefault), not served by any registry:
// configures a CalendarView; display() shows it.
package com.sunyuan.calendarlibrarydefault;

import com.sunyuan.calendarlibrarydefault.model.CalendarDay;
import com.sunyuan.calendarlibrarydefault.model.CalendarSelectDay;

import java.util.Date;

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

        public void display() {
            calendarView.display(this);
        }
    }
}
