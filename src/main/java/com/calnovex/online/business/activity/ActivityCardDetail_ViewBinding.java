/*
 * Connects the card-detail layout to ActivityCardDetail. Five display views are found and cast,
 * and rl_more and tv_des also get debouncing click listeners that call onViewClicked. unbind()
 * clears all seven fields and both listeners, and it can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityCardDetail_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind() so that a second call is rejected.
   */
  private ActivityCardDetail target;

  /**
   * Held so unbind() can detach the listener it attached; the plain display views need no such
   * reference.
   */
  private View rlMoreView;
  private View tvDesView;

  @UiThread
  public ActivityCardDetail_ViewBinding(ActivityCardDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCardDetail_ViewBinding(final ActivityCardDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    // Clicks on both views land in the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onViewClicked'");
    target.tvDes = Utils.castView(view, R.id.tv_des, "field 'tvDes'", TextView.class);
    tvDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCardDetail target = this.target;
    // Throws when unbind() has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTime1 = null;
    target.ivQrcode = null;
    target.rlMore = null;
    target.tvDes = null;

    // Removing the listeners drops the views' references to the activity.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    tvDesView.setOnClickListener(null);
    tvDesView = null;
  }
}
