/*
 * Connects ActivityPersonInfo's eight view fields to their ids and sends clicks on the head, name
 * and sex rows to onViewClicked. Each clickable row is also kept in a field of its own so unbind
 * can remove its listener; the other views are only assigned. The one-argument constructor
 * searches the activity window's decor view. unbind nulls every field on the target, detaches the
 * three listeners and throws IllegalStateException if called a second time.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonInfo_ViewBinding implements Unbinder {

    private ActivityPersonInfo target;
    /**
     * Kept only so unbind can detach their listeners: the first holds the rl_head view, the second
     * rl_name and the third rl_sex.
     */
    private View view2131231172;
    private View view2131231180;
    private View view2131231188;

    @UiThread
    public ActivityPersonInfo_ViewBinding(ActivityPersonInfo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPersonInfo_ViewBinding(final ActivityPersonInfo target, View source) {
        this.target = target;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        // The description names both the field and onViewClicked because this one view serves
        // both, and it appears in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        // castView checks that the view just found is a RelativeLayout before assigning it.
        target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        view2131231172 = view;
        // The clicked view is passed on so onViewClicked can switch on its id, and the debouncing
        // listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvXgname = Utils.findRequiredViewAsType(source, R.id.tv_xgname, "field 'tvXgname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The same local is reused for each clickable row, which is why each one is copied into
        // its own field before the next lookup.
        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        view2131231180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvXgsex = Utils.findRequiredViewAsType(source, R.id.tv_xgsex, "field 'tvXgsex'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        view2131231188 = view;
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
        ActivityPersonInfo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated call fail at the check above.
        this.target = null;

        target.ivHead = null;
        target.rlHead = null;
        target.tvXgname = null;
        target.tvName = null;
        target.rlName = null;
        target.tvXgsex = null;
        target.tvSex = null;
        target.rlSex = null;

        // Removing the listeners means the rows no longer hold listeners that refer to the
        // activity.
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231180.setOnClickListener(null);
        view2131231180 = null;
        view2131231188.setOnClickListener(null);
        view2131231188 = null;
    }
}
