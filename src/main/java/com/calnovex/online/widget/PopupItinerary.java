/*
 * Shows a full-screen dimmed chooser with three text options. Releasing a finger on an option
 * reports a fixed key string to the registered listener and closes the popup. setPopupWindow
 * attaches the listeners after init has looked up the views, and onTouch routes by view id through
 * setResult, which notifies and then dismisses.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;

public class PopupItinerary extends PopupWindow implements View.OnTouchListener{
    Activity activity;
    /**
     * May be null, in which case a selection only closes the popup.
     */
    private onSelectListener mListener;
    private View mPopView;
    TextView tv_popup_scenic;
    TextView tv_popup_trajectory;
    TextView tv_popup_hotel;
    public PopupItinerary(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
        setPopupWindow();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener =listener;
    }
    private void init(Activity activity) {
        mPopView = LayoutInflater.from(activity).inflate(R.layout.popup_itinerary, null);
        tv_popup_scenic = (TextView) mPopView.findViewById(R.id.tv_popup_scenic);
        tv_popup_trajectory =(TextView) mPopView.findViewById(R.id.tv_popup_trajectory);
        tv_popup_hotel =(TextView) mPopView.findViewById(R.id.tv_popup_hotel);
    }
    private void setPopupWindow() {
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setClippingEnabled(false);
        }
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        tv_popup_scenic.setOnTouchListener(this);
        tv_popup_hotel.setOnTouchListener(this);
        // All three options share onTouch, which tells them apart by view id.
        tv_popup_trajectory.setOnTouchListener(this);
    }
    public void show(int res_id) {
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
    /**
     * Whatever the method name says, it receives one of the keys "popup_scenic",
     * "popup_trajectory" or "popup_hotel".
     */
    public interface onSelectListener {
        void OnSelectDate(String date);
    }
    /**
     * The listener runs before dismiss, while the popup is still showing. Dismiss runs even when
     * no listener is set.
     */
    private void setResult(String date) {
        if (mListener != null) {
            mListener.OnSelectDate(date);
        }
        dismiss();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action returns true, so ACTION_DOWN is consumed and the later ACTION_UP is
        // delivered here. For example, lifting a finger on tv_popup_hotel calls
        // setResult("popup_hotel").
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.tv_popup_scenic) {
                    setResult("popup_scenic");
                    return true;
                }
                if (v.getId() == R.id.tv_popup_trajectory) {
                    setResult("popup_trajectory");
                    return true;
                }
                if (v.getId() == R.id.tv_popup_hotel) {
                    setResult("popup_hotel");
                    return true;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
