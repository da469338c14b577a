// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry.
package com.sunyuan.calendarlibraryP;

public enum SelectionMode {
    SINGLE,
    RANGE
}
