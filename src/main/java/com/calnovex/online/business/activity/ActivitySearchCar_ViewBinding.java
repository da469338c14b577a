/*
 * Binds ActivitySearchCar's refresh layout, result list, history text, tag box and five
 * RoundButtons. A click on any of the buttons is routed to the activity's onViewClicked through a
 * DebouncingOnClickListener. The button views are also kept in their own fields so unbind can
 * remove their listeners after clearing the activity's fields. The one-argument constructor
 * searches the window's decor view, and a binding can be unbound once.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.view.TagFlexboxLayout;
import com.fast.library.view.RoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires ActivitySearchCar's views and click handler; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivitySearchCar_ViewBinding implements Unbinder {
  private ActivitySearchCar target;

  /**
   * These are kept apart from the target's button fields because unbind nulls those fields before
   * it detaches the listeners.
   */
  private View viewBtn0;
  private View viewBtn1;
  private View viewBtn2;
  private View viewBtn3;
  private View viewBtn4;

  @UiThread
  public ActivitySearchCar_ViewBinding(ActivitySearchCar target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchCar_ViewBinding(final ActivitySearchCar target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvHis = Utils.findRequiredViewAsType(source, R.id.tv_his, "field 'tvHis'", TextView.class);
    // The view is looked up untyped so it can take a listener, then cast for the field. The
    // message names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", RoundButton.class);
    viewBtn0 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share one handler, which is passed the clicked view so it can tell the
        // buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", RoundButton.class);
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", RoundButton.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", RoundButton.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", RoundButton.class);
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag box is looked up last. It is required, so the bind fails if the layout lacks it.
    target.tagBox = Utils.findRequiredViewAsType(source, R.id.tagBox, "field 'tagBox'", TagFlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchCar target = this.target;
    // Once the first unbind has nulled target, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity reference before it clears the fields.
    this.target = null;

    target.refreshLayout = null;
    target.rvSearch = null;
    target.tvHis = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.tagBox = null;

    // Each listener captures target, so it is removed from its button view before the stored view
    // reference is dropped.
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
  }
}
