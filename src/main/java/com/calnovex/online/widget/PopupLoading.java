/*
 * Shows a full-screen dimmed overlay with the loading layout. It is set up like the other popups:
 * init inflates the layout, setPopupWindow configures the window, show displays it over an anchor
 * view of the activity, and dismiss resets the window alpha to 1.0.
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

import com.calnovex.online.R;

public class PopupLoading extends PopupWindow implements View.OnTouchListener{
    Activity activity;
    private onSelectListener mListener;
    private View mPopView;
    public PopupLoading(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
        setPopupWindow();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener =listener;
    }
    private void init(Activity activity) {
        // No touch listener is attached to the inflated view in this class.
        mPopView = LayoutInflater.from(activity).inflate(R.layout.fast_frame_def_dialog_loading, null);
    }
    private void setPopupWindow() {
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup can take key input such as Back.
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setClippingEnabled(false);
        }
        // Translucent black backdrop: alpha 0x60 of 0xFF.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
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
    public interface onSelectListener {
        void OnSelectDate(String date);
    }
    /**
     * Reports the string to the listener if one is set, then dismisses in every case.
     */
    private void setResult(String date) {
        if (mListener != null) {
            mListener.OnSelectDate(date);
        }
        dismiss();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false for every action, so the touches it is given are not consumed and pass on
        // to other handlers.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:

                break;
            default:
                break;
        }
        return false;
    }
}
