/*
 * Shows a full-screen confirmation popup with a title, a message, and enter and cancel buttons.
 * Views are looked up once in init and the buttons are wired to this object in setPopupWindow, so
 * init has to run first. show fills in the texts and displays the window, and either button
 * notifies the listener and then closes the popup.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;

public class PopupDelete extends PopupWindow implements View.OnClickListener {

    /**
     * Optional; when it is null the buttons still close the popup.
     */
    private onSelectListener mListener;
    private View mPopView;
    private Activity activity;
    private TextView tv_popup_name;
    private TextView tv_popup_info;
    private Button button_enter;
    private Button button_cancel;

    public PopupDelete(final Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public interface onSelectListener {
        void OnEnter();

        void OnCancel();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    private void init(final Activity context) {
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.popup_delete, null);
        button_enter = (Button) mPopView.findViewById(R.id.button_enter);
        button_cancel = (Button) mPopView.findViewById(R.id.button_cancel);
        tv_popup_name = (TextView) mPopView.findViewById(R.id.tv_popup_name);
        tv_popup_info = (TextView) mPopView.findViewById(R.id.tv_popup_info);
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
        // Both buttons share onClick below, which tells them apart by id.
        button_enter.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
    }

    /**
     * A null or empty argument leaves the previous text in place: the layout's own text on the
     * first show, otherwise whatever the last call set.
     */
    public void show(int i,String popTitle, String info) {
        if (!TextUtils.isEmpty(popTitle)){
            tv_popup_name.setText(popTitle);
        }
        if (!TextUtils.isEmpty(info)){
                tv_popup_info.setText(info);
        }

        // i is the id of an activity view used only as the anchor for the window.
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
        // Puts the activity window back to full opacity after closing.
        setAlpha(1.0f);
    }

    private void setResultEnter() {
        if (mListener != null) {
            mListener.OnEnter();
        }
        // Closes the popup even when no listener is set, unlike the calendar and day popups, which
        // need a listener before they dismiss.
        dismiss();
    }

    private void setResultCancel() {
        if (mListener != null) {
            mListener.OnCancel();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each id is checked on its own; a click from any other view does nothing.
        if (v.getId() == R.id.button_enter) {
            setResultEnter();
        }

        if (v.getId() == R.id.button_cancel) {
            setResultCancel();
        }
    }

}
