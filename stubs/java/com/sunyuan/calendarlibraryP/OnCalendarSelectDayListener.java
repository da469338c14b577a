// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry:
// told the selection after a day is picked (single mode) or the range is complete (range mode).
package com.sunyuan.calendarlibraryP;

import com.sunyuan.calendarlibraryP.model.CalendarDay;
import com.sunyuan.calendarlibraryP.model.CalendarSelectDay;

public interface OnCalendarSelectDayListener<K extends CalendarDay> {
    void onCalendarSelectDay(CalendarSelectDay<K> calendarSelectDay);
}
