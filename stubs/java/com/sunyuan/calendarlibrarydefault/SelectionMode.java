// Stand-in for the sunyuan calendar library, default variant (com.sunyuan.calendarlibrarydefault), not served by any registry.
package com.sunyuan.calendarlibrarydefault;

public enum SelectionMode {
    SINGLE,
    RANGE
}
