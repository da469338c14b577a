// Stand-in for the sunyuan calendar library, price variant (com.sunyuan.calendarlibraryP), not served by any registry:
// supplies the title view shown above each month (position = month index, date = its first day).
package com.sunyuan.calendarlibraryP;

import android.view.View;

import java.util.Date;

public interface MonthTitleViewCallBack {
    View getMonthTitleView(int position, Date date);
}
