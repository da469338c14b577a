/*
 * Shows a full-screen calendar sheet in single-day or range mode, built on the
 * calendarlibrarydefault CalendarView, and reports the chosen day or days to an onDateListener.
 * The constructor only picks the layout and window options; the calendar and close button are
 * wired in show, which rebuilds them from startDate and endDate on each call. A pick closes the
 * sheet once that mode's needed day is set: the first day in single mode, the last day in range
 * mode. differentDays sizes the preselected range.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;
import com.sunyuan.calendarlibrarydefault.CalendarView;
import com.sunyuan.calendarlibrarydefault.CalendarViewWrapper;
import com.sunyuan.calendarlibrarydefault.MonthTitleViewCallBack;
import com.sunyuan.calendarlibrarydefault.OnCalendarSelectDayListener;
import com.sunyuan.calendarlibrarydefault.SelectionMode;
import com.sunyuan.calendarlibrarydefault.model.CalendarDay;
import com.sunyuan.calendarlibrarydefault.model.CalendarSelectDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PopupCalendar extends PopupWindow
{
    private Activity activity;

    private View mPopView;
    private onDateListener mListener;
    private static final String TAG = "PopupCalendar";
    private ImageView im_calendar_close;
    /**
     * The latest picks from the calendar callback; range mode reports both together.
     */
    Date firstSelectDate, lastSelectDate;
    private boolean isSingle = false;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    private CalendarView calendarView;
    /**
     * Preselected first day; null falls back to today.
     */
    private Date startDate;
    private Date endDate;

    public interface onDateListener
    {
        void OnSingleDate(Date firstSelectDate);

        void OnMultipleDate(Date firstSelectDate, Date lastSelectDate);
    }

    public PopupCalendar(Activity context, boolean isSingle, Date startDate, Date endDate)
    {
        super(context);
        activity = context;
        this.isSingle = isSingle;
        this.startDate = startDate;
        this.endDate = endDate;
        init(context);
        setPopupWindow();
    }

    public void setOnDateListener(onDateListener listener)
    {
        mListener = listener;
    }

    /**
     * Both layouts are expected to hold calendar_view_d and im_calendar_close, which show and
     * initCalendarView look up.
     */
    private void init(final Activity context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isSingle)
        {
            mPopView = inflater.inflate(R.layout.popup_calendar_single, null);
        } else
        {
            mPopView = inflater.inflate(R.layout.popup_calendar, null);
        }
    }


    private void setPopupWindow()
    {
        this.setContentView(mPopView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setClippingEnabled(false);
        }
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * The calendar is configured here rather than in the constructor, so a sheet that is never
     * shown builds none.
     */
    public void show(int id)
    {
        if (isSingle)
        {
            initCalendarView(SelectionMode.SINGLE);
        } else
        {
            initCalendarView(SelectionMode.RANGE);
        }
        im_calendar_close = mPopView.findViewById(R.id.im_calendar_close);
        im_calendar_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();

            }
        });

        View v = activity.findViewById(id);
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void setAlpha(float alfa)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        setAlpha(1.0f);
    }

    /**
     * 初始化日历并设置初始选中日期
     */
    private void initCalendarView(SelectionMode selectionMode)
    {
        // The first preselected day is startDate, or today when it is null.
        calendarView = mPopView.findViewById(R.id.calendar_view_d);
        //设置初始化选中范围
        calendarSelectDay = new CalendarSelectDay<>();
        Calendar calendar = Calendar.getInstance();
        if (startDate != null)
        {
            calendar.setTime(startDate);
        } else
        {
            calendar.setTime(new Date());
        }
        calendarSelectDay.setFirstSelectDay(new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        // In range mode, the last preselected day is the first day plus differentDays(startDate,
        // endDate), or plus 4 when that is zero or negative. For example, day-of-year 10 to 13 in
        // one year gives a 3-day offset.
        if (!isSingle)
        {
            int diffDays = differentDays(startDate, endDate);

            if (diffDays <= 0)
            {
                calendar.add(Calendar.DATE, 4);
            } else
            {
                calendar.add(Calendar.DATE, diffDays);
            }
            calendarSelectDay.setLastSelectDay((new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))));
        }

        Calendar currentCalendar = Calendar.getInstance();
        Date minDate = currentCalendar.getTime();
        currentCalendar.add(Calendar.MONTH, 3);
        Date maxDate = currentCalendar.getTime();
        CalendarViewWrapper.CalendarBuilder calendarBuilder = CalendarViewWrapper.wrap(calendarView);
        calendarBuilder
                .setDateRange(minDate, maxDate)//当前日期起三个月
                .setCalendarSelectDay(calendarSelectDay)
                .setSelectionMode(selectionMode)
                .setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>()
                {
                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay)//选中日期回调
                    {
                        CalendarDay selectFirstDay = calendarSelectDay.getFirstSelectDay();
                        CalendarDay selectLastDay = calendarSelectDay.getLastSelectDay();
                        // Only a first day is needed in single mode, so the listener is told and
                        // the sheet closes right away.
                        if (selectFirstDay != null)
                        {
                            firstSelectDate = selectFirstDay.toDate();
                            String selectFirstDateStr = formatDate("yyyy/MM/dd", selectFirstDay.toDate());
                            Log.e(TAG, "firstSelectDateStr:" + selectFirstDateStr);
                            // Without a listener, the sheet stays open after a pick.
                            if (isSingle && mListener != null)
                            {
                                mListener.OnSingleDate(firstSelectDate);
                                dismiss();
                            }
                        } else
                        {
                            Log.e(TAG, "firstSelectDateStr: null");
                        }

                        // Range mode reports once the end is chosen, passing the stored first day
                        // along with it.
                        if (selectLastDay != null)
                        {
                            lastSelectDate = selectLastDay.toDate();
                            String selectLastDateStr = formatDate("yyyy/MM/dd", selectLastDay.toDate());
                            Log.e(TAG, "lastSelectDateStr:" + selectLastDateStr);
                            if (!isSingle && mListener != null)
                            {
                                mListener.OnMultipleDate(firstSelectDate, lastSelectDate);
                                dismiss();
                            }
                        } else
                        {
                            Log.e(TAG, "lastSelectDateStr: null");
                        }

                    }
                })
                .setStick(true)//开启悬浮月份
                .setShowMonthTitleView(true)//显示月份
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack()
                {
                    @Override
                    public View getMonthTitleView(int position, Date showDate)//自定义月份标题栏布局
                    {
                        // A fresh title view is inflated for every month the calendar asks for.
                        View monthTitleView = View.inflate(activity, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = monthTitleView.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月", showDate));
                        return monthTitleView;
                    }
                })
                .display();

        //定位到选中位置
        int position = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        // covertToPosition gives -1 when the first day is not in the displayed range, e.g. a
        // startDate before today; then no scroll happens.
        if (position != -1)
        {
            calendarView.smoothScrollToPosition(position);
        }
    }

    /**
     * Builds a new formatter per call using the device's default locale.
     */
    public String formatDate(String timeFormat, Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        String time = format.format(date);
        return time;
    }


    /**
     * 计算两个日期之间相差的天数
     */
    public static int differentDays(Date date1, Date date2)
    {
        // Counts calendar days from date1 to date2 using day-of-year values plus the lengths of
        // the whole years between them, ignoring time of day.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        int betweenYears;
        if (year1 != year2)  //不同年
        {
            betweenYears = 0;
            for (int i = year1; i < year2; i++)
            {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年      366天
                {
                    betweenYears += 366;
                } else    //不是闰年   365天
                {
                    betweenYears += 365;
                }
            }
            // Example: day 364 of a 365-day year to day 2 of the next year gives (2 − 364) + 365 =
            // 3.
            return (day2 - day1) + betweenYears;
        } else
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            // In the same year, the result is negative when date2 falls before date1.
            return day2 - day1;
        }
    }
}
