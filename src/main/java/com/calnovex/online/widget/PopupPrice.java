/*
 * Shows a full-screen date picker built on a third-party calendar view that displays per-date
 * prices from a map passed at construction. Each call to show rebuilds the calendar in
 * single-selection mode, with today preselected and a range from now to three months ahead, then
 * scrolls to today's month. Picking a day stores the first and last dates and logs them. If a
 * listener is set, the first date is also reported through OnSingleDate and the popup closes.
 * Tapping the back image closes it with no selection.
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
import android.widget.ImageView;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PopupPrice extends PopupWindow implements View.OnClickListener{
    private Activity activity;
    private onDateListener mListener;
    private View mPopView;
    private ImageView image_default_black;
    private TextView tv_default_title;
    private CalendarView calendarView;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    private static final String TAG = "PopupPrice";
    /**
     * Hold the latest picked dates; they persist across selections and shows.
     */
    Date firstSelectDate;
    Date lastSelectDate;
    /**
     * Handed to the calendar builder on every show, in whatever key and value format the calendar
     * library expects.
     */
    HashMap<String, String> priceMap;
    public PopupPrice(Activity activity, HashMap<String, String> priceMap) {
        super(activity);
        this.activity = activity;
        this.priceMap = priceMap;
        init(activity);
        setPopupWindow();
    }

    public void setOnDateListener(onDateListener listener) {
        mListener =listener;
    }
    private void init(Activity activity) {
        mPopView = LayoutInflater.from(activity).inflate(R.layout.activity_price_calendar, null);
        tv_default_title = (TextView)mPopView.findViewById(R.id.tv_default_title);
        tv_default_title.setText("日期选择");
        image_default_black = (ImageView)mPopView.findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            dismiss();
        }
    }
    private void setPopupWindow() {
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setClippingEnabled(false);
        }
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }
    public void show(int res_id) {
        // The calendar is rebuilt on every call, so each showing starts in single mode with the
        // current day, even when the popup object is reused over several days.
        initCalendarView(SelectionMode.SINGLE);
        View view =activity.findViewById(res_id);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alfa;
        activity.getWindow().setAttributes(layoutParams);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        this.setAlpha(1.0f);
    }
    public interface onDateListener {
        void  OnSingleDate(Date date);
        void  OnMultipleDate(Date startDate, Date endDate);
    }
    private void initCalendarView(SelectionMode selectionMode) {

        calendarView = (CalendarView) mPopView.findViewById(R.id.calendar_view);
        // A fresh selection object discards earlier picks. Its first day is today, with the month
        // given as Calendar's zero-based value.
        calendarSelectDay = new CalendarSelectDay<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendarSelectDay.setFirstSelectDay(new CalendarDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        Calendar currentCalendar = Calendar.getInstance();
        Date minDate = currentCalendar.getTime();
        // Calendar.add keeps the day inside the target month: starting from the 31st and landing
        // in a 30-day month, the maximum becomes the 30th.
        currentCalendar.add(Calendar.MONTH,3);
        Date maxDate = currentCalendar.getTime();
        CalendarViewWrapper.CalendarBuilder builder = CalendarViewWrapper.wrap(calendarView);
        builder.setPriceMap(priceMap);
        builder.setDateRange(minDate,maxDate)
                .setCalendarSelectDay(calendarSelectDay)
                .setSelectionMode(selectionMode)
                .setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>() {
                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> selectDay) {
                        CalendarDay firstDay = selectDay.getFirstSelectDay();
                        CalendarDay lastDay = selectDay.getLastSelectDay();
                        String firstSelectDateStr = null;
                        String lastSelectDateStr = null;
                        //单选只有第一个日期，第二个日期为空，但每个方法都有对它判空，所以不管是单选还是多选都不用那么麻烦，都只读第一个和最后一个日期
                        if(firstDay != null){
                            firstSelectDate = firstDay.toDate();
                            firstSelectDateStr = formatDate("yyyy/MM/dd",firstDay.toDate());
                            Log.e(TAG,"firstSelectDateStr:"+firstSelectDateStr);
                            // With a listener, the first date is delivered and the popup closes.
                            // Without one, the date is only stored and logged, and the popup stays
                            // open.
                            if (mListener != null) {
                                mListener.OnSingleDate(firstSelectDate);
                                dismiss();
                            }
                        }else{
                            Log.e(TAG,"firstSelectDateStr: null");
                        }
                        //多选会有第二个日期
                        if(lastDay != null){
                            // The second date is stored only when the library supplies one, and it
                            // is not passed to the listener here.
                            lastSelectDate = lastDay.toDate();
                            lastSelectDateStr = formatDate("yyyy/MM/dd",lastDay.toDate());
                            Log.e(TAG,"lastSelectDateStr:"+lastSelectDateStr);
                        }else{
                            Log.e(TAG,"lastSelectDateStr: null");
                        }

                    }
                })
                .setStick(true)
                .setShowMonthTitleView(true)
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack() {//若 setShowMonthTitleView(false); 则不需要设置
                    @Override
                    public View getMonthTitleView(int position, Date date) {

                        // The calendar calls this for each month and a new title view is inflated
                        // each time. The label has a four-digit year and a two-digit month, each
                        // followed by its CJK unit character.
                        View view = View.inflate(activity, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = (TextView) view.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月",date));
                        return view;
                    }
                })
                .display();
        // The -1 check skips scrolling when no month position is returned for the preselected day.
        int monthPosition = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        if (monthPosition != -1) {
            calendarView.smoothScrollToPosition(monthPosition);
        }
    }
    public String formatDate(String format,Date date){
        // A new formatter is made on each call, using the default locale. For example,
        // "yyyy/MM/dd" gives a four-digit year, a two-digit month and a two-digit day joined by
        // slashes.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(date);
        return dateString;
    }
}
