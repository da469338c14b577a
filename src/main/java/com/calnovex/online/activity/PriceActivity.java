/*
 * Shows a calendar limited to the span from now to three months ahead, with today preselected and
 * a per-day price map taken from the launching intent. initView(Bundle) binds the title bar and
 * back button, reads the map, then calls initCalendarView. initCalendarView builds the calendar
 * through the wrapper builder and scrolls to the preselected day once display() has run.
 * Selections are stored in firstSelectDate and lastSelectDate and logged, and formatDate supplies
 * the text for both the log lines and each month header.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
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

public class PriceActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "PriceActivity";
    private CalendarView calendarView;
    private TextView tv_default_title;
    private ImageView image_default_black;
    private RelativeLayout ll_price_head;
    /**
     * Overwritten by each selection callback that reports a non-null first day; a null first day
     * leaves the previous value in place.
     */
    private Date firstSelectDate;
    /**
     * Follows the same rule for the last day.
     */
    private Date lastSelectDate;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    /**
     * Replaced in initView(Bundle) by the map carried in the intent under "priceMap", which is
     * then handed to the calendar builder.
     */
    private HashMap<String, String> priceMap = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_price_calendar;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = (TextView)findViewById(R.id.tv_default_title);
        tv_default_title.setText("日期选择");

        image_default_black = (ImageView)findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        ll_price_head = (RelativeLayout)findViewById(R.id.ll_price_head);
        // Alpha 0 makes the status bar fully transparent, with ll_price_head offset below it;
        // light mode then switches the status-bar icons to dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, ll_price_head);
        StatusBarUtil.setLightMode(this);
        // The cast assumes the extra was stored as a HashMap, and it must be read before
        // initCalendarView, which passes it to the builder.
        priceMap = (HashMap<String, String>) getIntent().getSerializableExtra("priceMap");
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        initCalendarView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_default_black:
                finish();
                break;
        }

    }

    private void initCalendarView() {
        calendarSelectDay = new CalendarSelectDay<>();
        Calendar calendarToday = Calendar.getInstance();
        Date date = new Date();
        calendarToday.setTime(date);
        // Today is preselected, with the month passed as Calendar's zero-based value, unchanged.
        calendarSelectDay.setFirstSelectDay(new CalendarDay(calendarToday.get(Calendar.YEAR), calendarToday.get(Calendar.MONTH), calendarToday.get(Calendar.DATE)));

        Calendar startCalendar = Calendar.getInstance();
        Date startDate = startCalendar.getTime();

        Calendar endCalendar = Calendar.getInstance();
        // The range runs from now to the same moment three months later, so days beyond that point
        // cannot be picked.
        endCalendar.add(Calendar.MONTH, 3);  //设置为3个月
        Date endDate = endCalendar.getTime();

        CalendarViewWrapper.CalendarBuilder calendarBuild = CalendarViewWrapper.wrap(calendarView);
        calendarBuild.setPriceMap(priceMap);
        // The same selection object is given to the view, so the scroll after display() can read
        // the preselected day from it.
        calendarBuild.setDateRange(startDate, endDate).
                setCalendarSelectDay(calendarSelectDay)
                .setSelectionMode(SelectionMode.SINGLE)
                .setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>() {
                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> selectCalendarDay) {
                        CalendarDay firstSelectDay = selectCalendarDay.getFirstSelectDay();
                        CalendarDay lastSelectDay = selectCalendarDay.getLastSelectDay();
                        // Each end is stored and logged separately; a null end is only logged and
                        // leaves its stored date unchanged.
                        if (firstSelectDay != null)
                        {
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
                .setShowMonthTitleView(true)
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
                    @Override
                    public View getMonthTitleView(int poi, Date date) {
                        // A fresh header view is inflated for each request and labelled with the
                        // month's date in the yyyy年MM月 pattern.
                        View view = View.inflate(PriceActivity.this, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = (TextView)view.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月", date));
                        return view;
                    }
                })
                .display();

        // This runs after display(); a position of -1 means the preselected day has no place in
        // the shown range, so no scroll happens.
        int position = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        if(position != -1)
        {
            calendarView.smoothScrollToPosition(position);
        }
    }

    /**
     * A new SimpleDateFormat in the default locale is built on each call, so every caller can pass
     * its own pattern.
     */
    public String formatDate(String format, Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(date);
        return dateString;
    }
}
