/*
 * Shows a full-screen dimmed sheet with a ticket's name and its purchase notes rendered from HTML,
 * closed by a close image. init looks up the views, setPopupWindow applies the window settings and
 * the close listener, and show fills in both texts before displaying the sheet over an anchor view
 * of the activity.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.commonbase.widget.PopupQRCode;
import com.calnovex.online.R;

public class PopupPurchaseNotes extends PopupWindow {
    private Activity activity;
    private PopupQRCode.onItemClickListener mListener;
    private View mPopView;
    private ImageView image_close;
    private TextView ticketRemark;
    private TextView ticker_name;
    public PopupPurchaseNotes(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
        setPopupWindow();
    }
    private void init(Activity activity) {
        mPopView = LayoutInflater.from(activity).inflate(R.layout.popup_purchase_notes, null);
        image_close = (ImageView) mPopView.findViewById(R.id.image_close);
        ticketRemark = (TextView) mPopView.findViewById(R.id.ticketRemark);
        ticker_name = (TextView) mPopView.findViewById(R.id.ticker_name);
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
        // Dismisses on the first touch event that reaches the image, usually ACTION_DOWN, without
        // waiting for release.
        image_close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }
    /**
     * Texts are set before showAtLocation so the popup appears already filled. Calling show again
     * replaces both texts.
     */
    public void show(int res_id, String remark, String name) {
        ticker_name.setText(name);
        try {
            // From Android N the flag-taking fromHtml overload is used in legacy mode. Earlier
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ticketRemark.setText(Html.fromHtml(remark, Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                ticketRemark.setText(Html.fromHtml(remark));
            }
        } catch (Exception e) {
            // If parsing fails, the error is printed and the popup still appears, keeping whatever
            // remark text it showed before.
            e.printStackTrace();
        }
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
        // After closing, the activity window alpha is reset to fully opaque.
        this.setAlpha(1.0f);
    }
}
