/*
 * A PopupWindow built from the dialog_date layout, shown against the bottom of the window, with
 * one confirm button. The confirm click goes to the listener together with this popup, so the
 * listener decides when to dismiss it. With no listener set, confirm just dismisses.
 */
package com.calnovex.online.business.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calnovex.online.R;
import com.fast.library.tools.ViewTools;

/**
 * 底部弹出的日期选择，点“确定”回调
 */
public class DialogDate extends PopupWindow {

    private Activity activity;
    private OnItemClickListener mListener;

    public DialogDate(Activity context) {
        super(context);
        activity = context;
        // Inflated with a null parent, so the layout root's own size parameters are ignored; the
        // popup's width and height are set below instead.
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        popView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The popup is not dismissed on this path; the listener receives it and must
                    // call dismiss itself, or it stays open.
                    mListener.setOnItemClick(v, DialogDate.this);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Uses a transparent background so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(View view, PopupWindow popupWindow);
    }

    public void show(int viewId) {
        // viewId must name a view in the activity's current layout. That view only supplies the
        // window to attach to, and the popup sits on the bottom edge with zero offsets.
        showAtLocation((View) ViewTools.find(activity, viewId), Gravity.BOTTOM, 0, 0);
    }
}
