/*
 * A drop-down PopupWindow from the popup_menu layout holding one share item. Clicking the item
 * reports position 0 to the listener and then closes the popup. show anchors the popup below a
 * view found by id in the activity.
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
 * 右上角菜单：0 分享
 */
public class PopupMenu extends PopupWindow {

    private Activity activity;
    private onItemClickListener mListener;

    public PopupMenu(Activity context) {
        super(context);
        activity = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        popView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the only value ever reported. The popup closes after the listener
                // runs, even when no listener is set, unlike DialogDate, where the listener owns
                // dismissal.
                if (mListener != null) mListener.OnItemClick(v, 0, PopupMenu.this);
                dismiss();
            }
        });
        setContentView(popView);
        // WRAP_CONTENT in both directions sizes the popup to the menu content rather than to the
        // screen width.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void OnItemClick(View view, int position, PopupWindow popupWindow);
    }

    public void show(int viewId) {
        // The popup sits directly below the anchor's bottom-left corner with no offset; viewId
        // must exist in the activity's current layout.
        showAsDropDown((View) ViewTools.find(activity, viewId), 0, 0);
    }
}
