/*
 * Shows a full-screen dimmed menu with three publishing actions (route, event, video) and a close
 * button. init inflates the layout and looks up the views, then setPopupWindow configures the
 * window and attaches listeners, and show anchors the popup to a view of the activity. Any touch
 * that reaches the root view dismisses the popup, while the close button, the three actions and
 * the inner panel share onTouch, which acts only on release. A publishing action first checks
 * login: it either starts the matching screen and closes the popup, or sends the user to log in
 * and leaves the popup open.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.widget.PopupQRCode;
import com.calnovex.online.R;
import com.calnovex.online.activity.event.PublishEventActivity;
import com.calnovex.online.activity.route.create.PublishRouteActivity;
import com.calnovex.online.activity.video.PublishSelectVideoActivity;
import com.calnovex.online.manager.UserLoginManager;

public class PopupIssue extends PopupWindow implements View.OnTouchListener {
    private View mPopView;
    private PopupQRCode.onItemClickListener mListener;
    private ImageView imageIssueClose;
    private LinearLayout ll_push_route;
    private LinearLayout ll_push_event;
    private LinearLayout ll_push_video;
    private RelativeLayout rl_issue;
    Activity  activity;
    /**
     * init must run before setPopupWindow, because setPopupWindow attaches listeners to the views
     * that init looks up.
     */
    public PopupIssue(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
        setPopupWindow();
    }
    private void init(Activity activity) {
        mPopView = LayoutInflater.from(activity).inflate(R.layout.item_issue, null);
        // Only touches that no child has consumed reach this listener, so a tap on the dim area
        // outside rl_issue closes the popup. It fires on the first event of the gesture, usually
        // ACTION_DOWN, not on release.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        imageIssueClose = (ImageView) mPopView.findViewById(R.id.image_issue_close);
        ll_push_route = (LinearLayout) mPopView.findViewById(R.id.ll_push_route);
        ll_push_event = (LinearLayout) mPopView.findViewById(R.id.ll_push_event);
        ll_push_video = (LinearLayout) mPopView.findViewById(R.id.ll_push_video);
        rl_issue = (RelativeLayout) mPopView.findViewById(R.id.rl_issue);
    }
    private void setPopupWindow() {
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, clipping is turned off so the full-screen window may extend past
            // the screen bounds.
            this.setClippingEnabled(false);
        }
        // Translucent black backdrop: alpha 0x60 of 0xFF, about 38% opacity.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        imageIssueClose.setOnTouchListener(this);
        ll_push_route.setOnTouchListener(this);
        ll_push_event.setOnTouchListener(this);
        ll_push_video.setOnTouchListener(this);
        // The inner panel gets the same listener so that it consumes its touches and taps on blank
        // panel space do not fall through to the root's dismiss listener.
        rl_issue.setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action, ACTION_DOWN included, keeps the gesture routed to this
        // view so that ACTION_UP arrives here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getId();
            if (v.getId() == R.id.image_issue_close) {
                dismiss();
                return true;
            }
            if (v.getId() == R.id.ll_push_route) {
                // When logged out, goToLogin is called and the popup stays open for another tap.
                // When logged in, the publish screen starts and the popup closes.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    Intent intent = new Intent(activity, PublishRouteActivity.class);
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    UserLoginManager.getInstance().goToLogin(activity);
                }
                return true;
            }
            if (v.getId() == R.id.ll_push_event) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    Intent intent = new Intent(activity, PublishEventActivity.class);
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    UserLoginManager.getInstance().goToLogin(activity);
                }
                return true;
            }
            if (v.getId() == R.id.ll_push_video) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    Intent intent = new Intent(activity, PublishSelectVideoActivity.class);
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    UserLoginManager.getInstance().goToLogin(activity);
                }
                return true;
            }
        }
        return true;
    }
    /**
     * res_id must name a view in the activity's current layout. The popup is shown over that
     * view's window, aligned to the bottom with zero offset.
     */
    public void show(int res_id) {
        View view =activity.findViewById(res_id);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Only dismiss calls this, always with 1.0f, which makes the window fully opaque.
     */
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
}
