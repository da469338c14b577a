/*
 * Shows a full-screen popup where the user picks a day from a calendar and an hour and minute from
 * two pickers, then reports the choice to a listener. The constructor inflates the layout and
 * configures the window once. Each show call rebuilds the pickers and the calendar, so every
 * opening starts from today and the current time. The calendar listener keeps firstSelectDate
 * current, the picker listeners keep hour and minute current, and the enter button hands all three
 * to the listener and closes the popup. Hour and minute travel separately from the date and are
 * not merged into it.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;
import com.sunyuan.calendarlibraryP.CalendarView;
import com.sunyuan.calendarlibraryP.CalendarViewWrapper;
import com.sunyuan.calendarlibraryP.MonthTitleViewCallBack;
import com.sunyuan.calendarlibraryP.OnCalendarSelectDayListener;
import com.sunyuan.calendarlibraryP.SelectionMode;
import com.sunyuan.calendarlibraryP.model.CalendarDay;
import com.sunyuan.calendarlibraryP.model.CalendarSelectDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopupCalendarTime extends PopupWindow {

    /**
     * Receives the result; while it is null the enter button does nothing, and does not even close
     * the popup.
     */
    private onDateListener mListener;
    private View mPopView;
    private Activity activity;
    /**
     * Hour 0 to 23, first read from the clock in initTime and then replaced by each hour picker
     * selection.
     */
    private int hour;
    private int minute;
    private PickerView hourPv;
    private PickerView minutePv;
    private Button button_enter;
    private static final String TAG = "PopupCalendar";
    private CalendarView calendarView;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    /**
     * Day passed to the listener; it starts as the moment initCalendarView runs and is replaced by
     * the tapped day once the user picks one.
     */
    private Date firstSelectDate;
    private Date lastSelectDate;

    public PopupCalendarTime(final Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public interface onDateListener {
        void OnSelectDate(Date date, int hour, int minute);
    }

    public void setOnDateListener(onDateListener listener) {
        mListener = listener;
    }

    private void init(final Activity context) {
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.popup_calendar_time, null);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        // Filling the whole screen lets the translucent background act as a dimmed backdrop behind
        // the layout.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // On API 21 and above, turning clipping off lets the window extend past the screen bounds,
        // so the backdrop can cover the full display.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        // Black with alpha 0x60, about 38 percent opaque, dims the activity behind the popup.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
    }
    /**
     * i is the id of a view in the activity, used only to anchor the popup; pickers and calendar
     * are reset on every call, so earlier selections do not survive a reopen.
     */
    public void show(int i) {
        initTime();
        initCalendarView(SelectionMode.SINGLE);
        View v = activity.findViewById(i);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 设置窗口透明度
     *
     * @param alfa 透明度
     */
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the activity window to full opacity once the popup is gone.
        setAlpha(1.0f);
    }
    private void initTime() {
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        button_enter = (Button) mPopView.findViewById(R.id.button_enter);
        hourPv = (PickerView) mPopView.findViewById(R.id.hour_pv);
        minutePv = (PickerView) mPopView.findViewById(R.id.minute_pv);
        List<String> hourList = new ArrayList<>();
        List<String> minuteList = new ArrayList<>();

        // Entries are zero-padded to two digits, so hour 7 appears as "07" and position i holds
        // value i, which lets setSelected(hour) below use the hour itself as the index.
        for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add((i < 10 ? "0" : "") + i);
        }
        hourPv.setData(hourList);
        hourPv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Parsing drops the padding, so "07" becomes 7.
                hour = Integer.parseInt(text);
            }
        });
        minutePv.setData(minuteList);
        minutePv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute = Integer.parseInt(text);
            }

        });

        hourPv.setSelected(hour);
        minutePv.setSelected(minute);
       button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // firstSelectDate is passed as it is; the chosen hour and minute come only
                    // from the pickers.
                    mListener.OnSelectDate(firstSelectDate,hour,minute);
                    dismiss();
                }
            }
        });

    }
    /**
     * 初始化日历控件
     */
    private void initCalendarView(SelectionMode selectionMode) {

        calendarView = (CalendarView) mPopView.findViewById(R.id.calendar_view);
        //初始化已选中的日期
        calendarSelectDay = new CalendarSelectDay<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Preselects today in the calendar, while firstSelectDate takes the full current moment,
        // time of day included, until the user taps a day.
        calendarSelectDay.setFirstSelectDay(new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        firstSelectDate = calendar.getTime();

        //可选范围：从今天起三个月
        calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 3);
        Date endDate = calendar.getTime();
        CalendarViewWrapper.wrap(calendarView)
                //设置起始日期和结束日期
                .setDateRange(startDate, endDate)
                //设置需要选择的日期
                .setCalendarSelectDay(calendarSelectDay)
                //设置模式
                .setSelectionMode(selectionMode)
                //设置日期选择监听器
                .setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>() {
                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
                        CalendarDay firstSelectDay = calendarSelectDay.getFirstSelectDay();
                        CalendarDay lastSelectDay = calendarSelectDay.getLastSelectDay();

                        if (firstSelectDay != null) {
                            // The tapped day's toDate replaces the initial current-moment value
                            // and is what the enter button reports.
                            firstSelectDate = firstSelectDay.toDate();
                            String firstSelectDateStr = formatDate("yyyy/MM/dd", firstSelectDay.toDate());
                            Log.e(TAG, "firstSelectDateStr:" + firstSelectDateStr);
                        } else {
                            Log.e(TAG, "firstSelectDateStr: null");
                        }

                        if (lastSelectDay != null) {
                            lastSelectDate = lastSelectDay.toDate();
                            String lastSelectDateStr = formatDate("yyyy/MM/dd", lastSelectDay.toDate());
                            Log.e(TAG, "lastSelectDateStr:" + lastSelectDateStr);
                        } else {
                            Log.e(TAG, "lastSelectDateStr: null");
                        }

                    }
                })
                .setStick(true)
                //设置是否需要显示月份头部View
                .setShowMonthTitleView(true)
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
                    @Override
                    public View getMonthTitleView(int position, Date date) {

                        // Each month header is a newly inflated layout whose text is the year and
                        // month in the "yyyy年MM月" pattern.
                        View view = View.inflate(activity, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = (TextView) view.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月", date));
                        return view;
                    }
                })
                .display();
        // covertToPosition gives -1 when the day is not found, so the list scrolls only to a real
        // position.
        int position = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        if (position != -1) {
            calendarView.smoothScrollToPosition(position);
        }


    }

    //日期格式化
    public String formatDate(String format, Date date) {
        // A new formatter is built on every call with the default locale; format must be a valid
        // SimpleDateFormat pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(date);
        return dateString;
    }
}
