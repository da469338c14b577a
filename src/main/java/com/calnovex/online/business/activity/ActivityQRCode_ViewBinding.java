/*
 * Connects ActivityQRCode's container, back and picture views to their ids and sends clicks on the
 * back and picture views to onViewClicked through debouncing listeners. The two clickable views
 * are also kept in fields of their own so unbind can detach their listeners after it nulls the
 * target's fields. A second unbind throws IllegalStateException.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityQRCode_ViewBinding implements Unbinder {

    private ActivityQRCode target;
    /**
     * Kept only so unbind can detach their listeners: the first holds the iv_back view and the
     * second iv_pic.
     */
    private View view2131230946;
    private View view2131230977;

    @UiThread
    public ActivityQRCode_ViewBinding(ActivityQRCode target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityQRCode_ViewBinding(final ActivityQRCode target, View source) {
        this.target = target;
        // The container is only assigned; it gets no click listener.
        target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClicked can tell back from picture by id.
                target.onViewClicked(clicked);
            }
        });
        // The local is reused for the picture view once the back view has been stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        view2131230977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityQRCode target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated call fail at the check above.
        this.target = null;

        target.flMyContainer = null;
        target.ivBack = null;
        target.ivPic = null;

        // Removing the listeners means the views no longer hold listeners that refer to the
        // activity.
        view2131230946.setOnClickListener(null);
        view2131230946 = null;
        view2131230977.setOnClickListener(null);
        view2131230977 = null;
    }
}
