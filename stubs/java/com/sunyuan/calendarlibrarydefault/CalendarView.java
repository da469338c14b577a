// Stand-in for the sunyuan calendar library, default variant (com.sunyuan.calendarlibrarydefault), not served by any registry:
// a vertical list (AndroidX RecyclerView) of the months in the date range, each a title and a
// grid of days (weeks start on Sunday). Days in the range can be tapped: in single mode a tap
// selects that day and reports it; in range mode the first tap starts a new range and the next tap
// on a later day ends it and reports both days.
package com.sunyuan.calendarlibrarydefault;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sunyuan.calendarlibrarydefault.model.CalendarDay;
import com.sunyuan.calendarlibrarydefault.model.CalendarSelectDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarView extends RecyclerView {
    private static final int COLOR_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_IN_RANGE = 0x333F8CFF;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;

    private CalendarViewWrapper.CalendarBuilder config;
    private final List<Calendar> months = new ArrayList<>();
    private int minKey;
    private int maxKey;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Index of the month holding that day, or -1 when it is not in the displayed range. */
    public int covertToPosition(CalendarDay calendarDay) {
        if (calendarDay == null) {
            return -1;
        }
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == calendarDay.getYear()
                    && month.get(Calendar.MONTH) == calendarDay.getMonth()) {
                return i;
            }
        }
        return -1;
    }

    void display(CalendarViewWrapper.CalendarBuilder builder) {
        config = builder;
        if (config.calendarSelectDay == null) {
            config.calendarSelectDay = new CalendarSelectDay<>();
        }
        months.clear();
        if (builder.minDate != null && builder.maxDate != null) {
            minKey = key(builder.minDate);
            maxKey = key(builder.maxDate);
            Calendar month = Calendar.getInstance();
            month.clear();
            Calendar from = Calendar.getInstance();
            from.setTime(builder.minDate);
            month.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), 1);
            Calendar to = Calendar.getInstance();
            to.setTime(builder.maxDate);
            int last = to.get(Calendar.YEAR) * 12 + to.get(Calendar.MONTH);
            while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= last) {
                months.add((Calendar) month.clone());
                month.add(Calendar.MONTH, 1);
            }
        }
        setAdapter(new MonthAdapter());
    }

    private void onDayClick(CalendarDay day) {
        CalendarSelectDay<CalendarDay> select = config.calendarSelectDay;
        boolean report;
        if (config.selectionMode == SelectionMode.RANGE) {
            CalendarDay first = select.getFirstSelectDay();
            if (first == null || select.getLastSelectDay() != null || key(day) <= key(first)) {
                select.setFirstSelectDay(day);
                select.setLastSelectDay(null);
                report = false;
            } else {
                select.setLastSelectDay(day);
                report = true;
            }
        } else {
            select.setFirstSelectDay(day);
            select.setLastSelectDay(null);
            report = true;
        }
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (report && config.onCalendarSelectDayListener != null) {
            config.onCalendarSelectDayListener.onCalendarSelectDay(select);
        }
    }

    private static int key(CalendarDay day) {
        return day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
    }

    private static int key(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private class MonthAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout layout = (LinearLayout) holder.itemView;
            layout.removeAllViews();
            Context context = layout.getContext();
            Calendar month = months.get(position);
            if (config.showMonthTitleView) {
                View title = config.monthTitleViewCallBack != null
                        ? config.monthTitleViewCallBack.getMonthTitleView(position, month.getTime()) : null;
                if (title == null) {
                    TextView text = new TextView(context);
                    text.setGravity(Gravity.CENTER);
                    text.setText(new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(month.getTime()));
                    title = text;
                }
                layout.addView(title);
            }
            int year = month.get(Calendar.YEAR);
            int monthIndex = month.get(Calendar.MONTH);
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout week = null;
            for (int cell = 0; cell < blanks + days; cell++) {
                if (cell % 7 == 0) {
                    week = new LinearLayout(context);
                    week.setOrientation(LinearLayout.HORIZONTAL);
                    week.setWeightSum(7);
                    layout.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                if (cell >= blanks) {
                    bindDay(dayView, new CalendarDay(year, monthIndex, cell - blanks + 1));
                }
                week.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        private void bindDay(TextView dayView, final CalendarDay day) {
            int dayKey = key(day);
            dayView.setText(String.valueOf(day.getDay()));
            boolean enabled = dayKey >= minKey && dayKey <= maxKey;
            dayView.setEnabled(enabled);
            CalendarDay first = config.calendarSelectDay.getFirstSelectDay();
            CalendarDay last = config.calendarSelectDay.getLastSelectDay();
            boolean isEnd = first != null && key(first) == dayKey || last != null && key(last) == dayKey;
            boolean inRange = first != null && last != null && dayKey > key(first) && dayKey < key(last);
            dayView.setSelected(isEnd);
            if (isEnd) {
                dayView.setBackgroundColor(COLOR_SELECTED);
                dayView.setTextColor(Color.WHITE);
            } else if (inRange) {
                dayView.setBackgroundColor(COLOR_IN_RANGE);
            } else if (!enabled) {
                dayView.setTextColor(COLOR_DISABLED);
            }
            if (enabled) {
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
