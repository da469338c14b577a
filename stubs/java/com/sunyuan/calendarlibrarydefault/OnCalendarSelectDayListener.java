// Stand-in for the sunyuan calendar library, default variant (com.sunyuan.calendarlibrarydefault), not served by any registry:
// told the selection after a day is picked (single mode) or the range is complete (range mode).
package com.sunyuan.calendarlibrarydefault;

import com.sunyuan.calendarlibrarydefault.model.CalendarDay;
import com.sunyuan.calendarlibrarydefault.model.CalendarSelectDay;

public interface OnCalendarSelectDayListener<K extends CalendarDay> {
    void onCalendarSelectDay(CalendarSelectDay<K> calendarSelectDay);
}
