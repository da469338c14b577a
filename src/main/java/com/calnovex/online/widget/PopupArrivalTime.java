/*
 * A full-screen popup that offers hourly arrival times for a hotel stay in a three-column grid.
 * init() works out a start time from the check-in date and the current time, then builds hour
 * labels up to next-day 06:00. initArrivalTimeAdapter binds the labels and sends a label to the
 * listener whenever an item gains focus. The first such report only arms isInit, and later reports
 * also close the popup. A touch that reaches the root view closes it as well.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.adapter.hotel.ArrivalTimeAdapter;
import com.calnovex.online.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PopupArrivalTime extends PopupWindow implements View.OnTouchListener {

    Activity activity;
    private View mPopView;
    ImageView image_arrival_close;
    RecyclerView rv_arrival_time;
    private ArrivalTimeAdapter arrivalTimeAdapter;
    private ArrayList<String> times;

    /**
     * Stays false until the first focus report with a listener set. That first report keeps the
     * popup open, and later ones close it.
     */
    private boolean isInit = false;
    private onItemClickListener mListener;

    public void setOnItemClickListener(onItemClickListener listener) {
        //自定义了一个接口
        this.mListener = listener;
    }

    Date checkInDate;
    public PopupArrivalTime(Activity context,Date checkInDate) {
        super(context);
        activity = context;
        this.checkInDate = checkInDate;
        init(context);
        setPopupWindow();

    }

    private void init(Activity context) {
        isInit = false;
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_arrival_time, null);
        // Consumes any touch that reaches the root view and closes the popup.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });

        // 起始时间：入住日13点，或已过入住日时取当前时间（不早于13点）
        Date timeDay;
        try{
            Calendar calendar= new GregorianCalendar();
            Date newDate=new Date();
            // If the check-in moment has passed, the start time is now, raised to hour 13 when
            // earlier. For example, 10:20 becomes 13:20. Otherwise it is the check-in day at hour
            // 13, keeping that date's minutes.
            if(newDate.after(checkInDate)){
                Log.e("TAG","---after");
                timeDay = newDate;
                calendar.setTime(timeDay);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if(hour<13){
                    calendar.set(Calendar.HOUR_OF_DAY,13);
                }
                timeDay = calendar.getTime();
            }else {
                calendar.setTime(checkInDate);
                calendar.set(Calendar.HOUR_OF_DAY,13);
                timeDay = calendar.getTime();
            }

            times = new ArrayList<>();
            // Adds 1 to 19 hours to the start time and drops the minutes through the "HH" format.
            // A 13:20 start gives 14:00 … 23:00, then 次日00:00 … 次日06:00, which is 17 labels.
            // Because the start hour is 13 or later, 次日06:00 is reached within the 19-step limit.
            for(int i=1;i<20;i++){
                calendar.setTime(timeDay);
                calendar.add(Calendar.HOUR_OF_DAY, i);
                String hour = Util.formatDate("HH",calendar.getTime());
                Log.e("TAG","hour:"+hour);
                // "HH" pads hours 0 to 9 with a zero, so a leading 0 marks an hour past midnight,
                // labelled as the next day.
                if(hour.startsWith("0")){
                    hour = "次日"+hour+":00";
                }else{
                    hour = hour+":00";
                }
                times.add(hour);
                if(TextUtils.equals(hour,"次日06:00")){
                    break;
                }
            }
        }catch (Exception e){
            // After an exception, times may be null or partly filled when it is handed to the
            // adapter.
            e.printStackTrace();
        }

        image_arrival_close = mPopView.findViewById(R.id.image_arrival_close);
        rv_arrival_time = mPopView.findViewById(R.id.rv_arrival_time);
        initArrivalTimeAdapter();
    }

    public void initArrivalTimeAdapter(){
        arrivalTimeAdapter = new ArrivalTimeAdapter(times,activity);
        // Lays the labels out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        rv_arrival_time.setLayoutManager(gridLayoutManager);
        rv_arrival_time.setAdapter(arrivalTimeAdapter);
        arrivalTimeAdapter.setRouteListListener(new ArrivalTimeAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {

            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
                // Only focus gains count. Without a listener nothing is reported and isInit never
                // changes.
                if(hasFocus){
                    if (mListener != null) {
                        mListener.OnItemClick(times.get(position));
                        if(isInit){
                            dismiss();
                        }else {
                            isInit = true;
                        }
                    }
                }
            }
        });
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        //设置弹出窗体的宽和高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            setClippingEnabled(false);
        }
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x60000000));

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();// 得到事件类型（按下，抬起，还是移动）
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Consumes every event passed here. The ACTION_DOWN case takes no action.
        return true;
    }

    public void show(int id) {
        // The id must name a view in the activity's current layout. The popup is anchored to the
        // bottom of that view's window.
        View v = activity.findViewById(id);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alfa
     */
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Restores the activity window to full opacity after each dismissal, including the touch
        // and focus paths above.
        super.dismiss();
        setAlpha(1.0f);
    }

    public interface onItemClickListener {
        void OnItemClick(String str);
    }
}
