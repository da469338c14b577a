/*
 * Shows a full-screen popup with a single number picker for a count of days and reports the value
 * to a listener when the user confirms. Each show rebuilds the picker list, optionally puts an
 * "任意" entry first that maps to zero, resets the value to 3 and wires the enter button. A touch
 * that reaches the backdrop closes the popup without reporting anything.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calnovex.online.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PopupDayTime extends PopupWindow {

    private onDateListener mListener;
    private View mPopView;
    private Activity activity;
    /**
     * Value sent to the listener: 0 for "任意", otherwise 1 to 59; it is reset to 3 on each show.
     */
    private int dayNum;
    private PickerView day_pv;
    private Button button_enter;
    private static final String TAG = "PopupDayTime";
    public PopupDayTime(final Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public interface onDateListener {
        void OnSelectDate(int dayNum);
    }

    public void setOnDateListener(onDateListener listener) {
        mListener = listener;
    }

    private void init(final Activity context) {
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.popup_day_time, null);
        // Only touches handled by the content view itself close the popup; touches consumed by the
        // picker or the button never reach this listener.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
    }
    /**
     * isShowZero decides whether "任意" is offered; i is the id of an activity view used only as the
     * anchor.
     */
    public void show(int i , boolean isShowZero) {
        initTime(isShowZero);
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
        setAlpha(1.0f);
    }

    private void initTime(boolean isShowZero) {
        Calendar c = Calendar.getInstance();
        dayNum = 3;
        button_enter = (Button) mPopView.findViewById(R.id.button_enter);
        day_pv = (PickerView) mPopView.findViewById(R.id.day_pv);
        List<String> hourList = new ArrayList<>();

        if (isShowZero){
            hourList.add("任意");
        }
        // Entries run from "01" to "59", so the list holds 60 items with isShowZero and 59
        // without.
        for (int i = 1; i < 60; i++) {
            hourList.add((i < 10 ? "0" : "") + i);
        }
        day_pv.setData(hourList);
        day_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The non-numeric entry has to be mapped first, because parseInt would throw on
                // it.
                if (TextUtils.equals(text,"任意")){
                    text = "0";
                }
                dayNum = Integer.parseInt(text);
            }
        });
        // Selects the default by its text: dayNum 3 formats to "03", which matches the padded list
        // entry.
        day_pv.setSelected(String.format("0%s",dayNum));

        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the popup stays open when enter is pressed.
                if (mListener != null){
                    mListener.OnSelectDate(dayNum);
                    dismiss();
                }
            }
        });

    }

}
