/*
 * Binds ActivityWriteTravel's views onto its fields: the clickable iv_back, tv_send and ll_poi,
 * plus the title and content inputs, the picture picker and the tv_poi label. Clicks on iv_back,
 * tv_send and ll_poi all go to the activity's single onViewClicked method. The constructor does
 * every lookup and listener hookup. unbind reverses this work and may run only once, because a
 * second call finds target already null and throws.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.view.PictuerPickLayout;

/**
 * Wires ActivityWriteTravel's views and click handler; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityWriteTravel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the binding as already
   * cleared.
   */
  private ActivityWriteTravel target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewTvSend;
  private View viewIvBack;
  private View viewLlPoi;

  @UiThread
  public ActivityWriteTravel_ViewBinding(ActivityWriteTravel target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWriteTravel_ViewBinding(final ActivityWriteTravel target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the raw view is also needed to attach the click
    // listener and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All three listeners capture target and forward the clicked view, so onViewClicked must
    // branch on its id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The picker must be a PictuerPickLayout; a different view type under pic_layout fails the
    // cast at bind time.
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", PictuerPickLayout.class);
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_poi, "field 'llPoi' and method 'onViewClicked'");
    target.llPoi = Utils.castView(view, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    viewLlPoi = view;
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
    ActivityWriteTravel target = this.target;
    // The first unbind nulls target, so any later call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSend = null;
    target.etTitle = null;
    target.etContent = null;
    target.picLayout = null;
    target.tvPoi = null;
    target.llPoi = null;

    // Each anonymous listener captured target, so removing the listeners stops a view that
    // outlives the activity from keeping it reachable.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPoi.setOnClickListener(null);
    viewLlPoi = null;
  }
}
