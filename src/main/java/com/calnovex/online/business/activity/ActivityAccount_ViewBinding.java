/*
 * Binds ActivityAccount's nine views into its fields. It gives each of the three rows a debounced
 * click listener that passes the clicked view to onViewClicked, so that handler can switch on the
 * view id. The row views are kept in their own fields so unbind can detach exactly those
 * listeners, after it has cleared every bound field on the activity.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityAccount_ViewBinding implements Unbinder {
  private ActivityAccount target;

  private View viewRlPhone;

  private View viewRlWechat;

  private View viewRlWeibo;

  /**
   * Binds against the window's decor view, so any id in the activity layout can be found.
   */
  @UiThread
  public ActivityAccount_ViewBinding(ActivityAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each row is looked up once as a plain View. It is then cast to RelativeLayout for the field
   * and also given the listener. A missing id fails with the description naming both the field and
   * the method.
   */
  @UiThread
  public ActivityAccount_ViewBinding(final ActivityAccount target, View source) {
    this.target = target;

    View view;
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // Stored because unbind needs this exact view to remove its listener after the activity's
    // fields are nulled.
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weibo, "field 'rlWeibo' and method 'onViewClicked'");
    target.rlWeibo = Utils.castView(view, R.id.rl_weibo, "field 'rlWeibo'", RelativeLayout.class);
    viewRlWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. It nulls the activity's fields before the listeners are removed,
   * and the removal relies on the views saved in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityAccount target = this.target;
    // The first call clears target, so any later call fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.ivRight1 = null;
    target.tvWechat = null;
    target.rlWechat = null;
    target.ivRight2 = null;
    target.tvWeibo = null;
    target.rlWeibo = null;

    // Removing the listeners drops the references that the anonymous classes hold to the activity.
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewRlWeibo.setOnClickListener(null);
    viewRlWeibo = null;
  }
}
