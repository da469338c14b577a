/*
 * Drop-down panel offering two sort choices, shown under an anchor view looked up by id in the
 * owning activity. The constructor inflates popup_order, wires both rows, then configures the
 * window. Each row reports its position, 0 or 1, to the optional listener and then closes the
 * panel. A touch on the panel outside the two rows also closes it.
 */
package com.calnovex.online.business.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;
import com.calnovex.online.R;

/**
 * 选择排序方式
 */
public class PopupOrderBy extends PopupWindow {

    /**
     * Owning activity, which show uses to resolve the anchor view from an id.
     */
    Activity activity;

    public PopupOrderBy(Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    private View mPopView;

    /**
     * mListener is read when a row is clicked, not captured here, so setOnItemClickListener may be
     * called before or after construction. With no listener set, a click only dismisses the panel.
     */
    private void init(Activity context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_order, null);

        final TextView tv0 = (TextView) mPopView.findViewById(R.id.tv_0);
        final TextView tv1 = (TextView) mPopView.findViewById(R.id.tv_1);

        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnItemClick(v, 0);
                dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnItemClick(v, 1);
                dismiss();
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any touch that reaches the root, meaning one not taken by the clickable rows, dismisses
        // the panel on its first event and is consumed.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    private onItemClickListener mListener;

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Anchors the drop-down under the view that ViewTools.find returns for viewId, with no x or y
     * offset.
     */
    public void show(int viewId) {
        showAsDropDown(ViewTools.find(activity, viewId), 0, 0);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
