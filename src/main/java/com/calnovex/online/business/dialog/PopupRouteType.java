/*
 * Bottom panel that lets the user pick one of five route-type rows, shown at the bottom of the
 * window that holds an anchor view. The constructor inflates popup_route_type, wires each row to
 * the listener with an index, then sets up the window. Rows do not close the panel themselves; the
 * listener receives the popup and decides whether to dismiss it. show dims the activity window to
 * 0.5 alpha, and dismiss sets it back to 1.
 */
package com.calnovex.online.business.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fast.library.tools.ViewTools;
import com.calnovex.online.R;

/**
 * 选择路线类型
 */
public class PopupRouteType extends PopupWindow {

    Activity activity;

    /**
     * Dims the whole activity window to half alpha while the popup is shown; dismiss restores full
     * alpha.
     */
    public PopupRouteType(Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    private View mPopView;

    /**
     * Each row passes its index: city uses TYPECITY, and the others pass the literals 1 to 4,
     * which equal TYPEHOTEL, TYPEFOOD, TYPEVIEW and TYPECLOSE. A listener must be set before any
     * row is tapped, because the rows call mListener directly.
     */
    private void init(Activity context) {

        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_route_type, null);

        llCity = (LinearLayout) mPopView.findViewById(R.id.ll_city);
        ll_hotel = (LinearLayout) mPopView.findViewById(R.id.ll_hotel);
        ll_food = (LinearLayout) mPopView.findViewById(R.id.ll_food);
        ll_view = (LinearLayout) mPopView.findViewById(R.id.ll_view);
        ll_close = (LinearLayout) mPopView.findViewById(R.id.ll_close);

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClick(view, TYPECITY, PopupRouteType.this);
            }
        });
        ll_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClick(view, 1, PopupRouteType.this);
            }
        });
        ll_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClick(view, 2, PopupRouteType.this);
            }
        });
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClick(view, 3, PopupRouteType.this);
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClick(view, 4, PopupRouteType.this);
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        // 设置PopupWindow的View
        this.setContentView(mPopView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true); // 设置PopupWindow可获得焦点
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置PopupWindow的背景
        // Closes the panel only on ACTION_UP, and only when the touch lies above the top edge of
        // id_pop_layout, which is the transparent area over the panel. With a top of 300 px, a
        // release at y 120 dismisses and a release at y 400 does not. Every event that reaches the
        // root is consumed.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mPopView.findViewById(R.id.id_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }

        });
    }

    private OnItemClickListener mListener;
    private LinearLayout llCity;
    private LinearLayout ll_food;
    private LinearLayout ll_hotel;
    private LinearLayout ll_view;
    private LinearLayout ll_close;
    /**
     * Index values handed to OnItemClickListener, one per row, in the order city, hotel, food,
     * view, close.
     */
    public static int TYPECITY = 0;
    public static int TYPEHOTEL = 1;
    public static int TYPEFOOD = 2;
    public static int TYPEVIEW = 3;
    public static int TYPECLOSE = 4;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The popup itself is passed so the handler can dismiss it after acting on index.
         */
        void setOnItemClick(View view, int index, PopupWindow popupWindow);
    }

    /**
     * Does nothing unless viewId is positive. Otherwise it dims the window first, then places the
     * panel at the bottom of the anchor's window with no offset.
     */
    public void show(int viewId) {
        if (viewId > 0) {
            setAlpha(0.5f);
            showAtLocation((View) ViewTools.find(activity, viewId), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Applies alpha to the activity's whole window by writing it back into the window's layout
     * attributes.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setAlpha(1f);
    }
}
