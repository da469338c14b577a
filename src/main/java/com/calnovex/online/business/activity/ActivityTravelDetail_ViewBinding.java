/*
 * Binds ActivityTravelDetail's annotated views from a root view, routes taps on the send label to
 * its onViewClicked, and later clears those references. It must be built after the content view is
 * set, because a required view that is missing makes the lookup fail. unbind may be called only
 * once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityTravelDetail_ViewBinding implements Unbinder {
    private ActivityTravelDetail target;

    private View tvSendView;

    @UiThread
    public ActivityTravelDetail_ViewBinding(ActivityTravelDetail target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTravelDetail_ViewBinding(final ActivityTravelDetail target, View source) {
        this.target = target;

        View view;
        target.rvNearDetail = Utils.findRequiredViewAsType(source, R.id.rv_near_detail, "field 'rvNearDetail'", RecyclerView.class);
        target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        // Kept so that unbind can detach the click listener.
        tvSendView = view;
        // The debouncing listener filters rapid repeated taps on the send label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityTravelDetail target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNearDetail = null;
        target.etSend = null;
        target.tvSend = null;
        target.rlComment = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;

    }
}
