/*
 * Wires the car-group screen's views into an ActivityCarGroup instance and routes taps on ten of
 * them to its onViewClicked method. The constructor looks up each view by id under a root view and
 * casts it to the field's declared type. For each clickable view it also keeps the view and
 * attaches a debouncing listener. unbind() reverses this: it clears the activity's fields, removes
 * every listener it attached and drops its own view references. Build the binding on the UI thread
 * and call unbind() once; a second call throws.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;

public class ActivityCarGroup_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private ActivityCarGroup target;

  /**
   * Kept only so unbind() can later detach the click listener from this same view; the other *View
   * fields below play the same role.
   */
  private View ivBackView;
  private View rbSearchView;
  private View rbNavView;
  private View ivPlusView;
  private View iconMicView;
  private View ivNoLocView;
  private View ivZoomView;
  private View ivMeLocView;
  private View ivInfoView;
  private View llNavView;

  @UiThread
  public ActivityCarGroup_ViewBinding(ActivityCarGroup target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // current window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarGroup_ViewBinding(final ActivityCarGroup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout missing any of these views fails here rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, which keeps the field type and the
    // layout in step.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread has handled the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, which receives the tapped view and has to tell
        // the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not remembered by the
    // binding.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_search, "field 'rbSearch' and method 'onViewClicked'");
    target.rbSearch = Utils.castView(view, R.id.rb_search, "field 'rbSearch'", RoundButton.class);
    rbSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nav, "field 'rbNav' and method 'onViewClicked'");
    target.rbNav = Utils.castView(view, R.id.rb_nav, "field 'rbNav'", RoundButton.class);
    rbNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The map view is only assigned here; none of its lifecycle methods are called in this class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.icon_mic, "field 'iconMic' and method 'onViewClicked'");
    target.iconMic = Utils.castView(view, R.id.icon_mic, "field 'iconMic'", ImageView.class);
    iconMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_loc, "field 'ivNoLoc' and method 'onViewClicked'");
    target.ivNoLoc = Utils.castView(view, R.id.iv_no_loc, "field 'ivNoLoc'", ImageView.class);
    ivNoLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom, "field 'ivZoom' and method 'onViewClicked'");
    target.ivZoom = Utils.castView(view, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    ivZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_loc, "field 'ivMeLoc' and method 'onViewClicked'");
    target.ivMeLoc = Utils.castView(view, R.id.iv_me_loc, "field 'ivMeLoc'", ImageView.class);
    ivMeLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    ivInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav, "field 'llNav' and method 'onViewClicked'");
    target.llNav = Utils.castView(view, R.id.ll_nav, "field 'llNav'", LinearLayout.class);
    llNavView = view;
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
    ActivityCarGroup target = this.target;
    // The cleared state is one-way, so this binding cannot be reused after unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after teardown.
    target.ivBack = null;
    target.tvCode = null;
    target.rbSearch = null;
    target.rbNav = null;
    target.rvGroup = null;
    target.ivPlus = null;
    target.tvNum = null;
    target.mMapView = null;
    target.iconMic = null;
    target.ivNoLoc = null;
    target.ivZoom = null;
    target.ivMeLoc = null;
    target.ivInfo = null;
    target.llNav = null;

    // Each listener reaches the activity through target, so removing it breaks the
    // view-to-activity reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbSearchView.setOnClickListener(null);
    rbSearchView = null;
    rbNavView.setOnClickListener(null);
    rbNavView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    iconMicView.setOnClickListener(null);
    iconMicView = null;
    ivNoLocView.setOnClickListener(null);
    ivNoLocView = null;
    ivZoomView.setOnClickListener(null);
    ivZoomView = null;
    ivMeLocView.setOnClickListener(null);
    ivMeLocView = null;
    ivInfoView.setOnClickListener(null);
    ivInfoView = null;
    llNavView.setOnClickListener(null);
    llNavView = null;
  }
}
