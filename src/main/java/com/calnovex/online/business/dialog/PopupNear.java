/*
 * A full-width drop-down PopupWindow offering five distance choices. The constructor pairs each
 * option view in IDS with the distance at the same index in DISTANCES. A click sends that distance
 * to the listener and then closes the popup.
 */
package com.calnovex.online.business.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calnovex.online.R;
import com.fast.library.tools.ViewTools;

/**
 * 选择附近的范围
 */
public class PopupNear extends PopupWindow {

    /**
     * 各选项对应的距离，单位米
     */
    private static final int[] DISTANCES = {1000, 3000, 5000, 10000, 50000};
    /**
     * Parallel to DISTANCES: IDS[i] is the view for DISTANCES[i], so both arrays must keep the
     * same order. The loop runs over this array's length, so DISTANCES must be at least as long.
     */
    private static final int[] IDS = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};

    private Activity activity;
    private View mPopView;
    private onItemClickListener mListener;

    public PopupNear(Activity context) {
        super(context);
        activity = context;
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_near, null);
        for (int i = 0; i < IDS.length; i++) {
            // Copied into a final local on each pass so every listener keeps its own value; for
            // example, i = 2 binds tv_2 to 5000 metres.
            final int distance = DISTANCES[i];
            mPopView.findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnItemClick(v, distance);
                    // Closes after every selection, whether or not a listener is set.
                    dismiss();
                }
            });
        }
        setContentView(mPopView);
        // With MATCH_PARENT width the option strip spans the full width of the window rather than
        // just the anchor's width.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        /**
         * @param distance 选中的范围，单位米
         */
        void OnItemClick(View view, int distance);
    }

    public void show(int viewId) {
        showAsDropDown((View) ViewTools.find(activity, viewId), 0, 0);
    }
}
