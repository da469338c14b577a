/*
 * ButterKnife binding for ActivityMyGroup. Each of the four views is looked up, cast into the
 * matching activity field and given a debouncing click listener that forwards to onViewClicked.
 * The views are also kept in this object's own fields, so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityMyGroup_ViewBinding implements Unbinder {
  private ActivityMyGroup target;

  /**
   * These four view fields exist so unbind can detach the listeners; the activity's own fields are
   * nulled separately.
   */
  private View viewIvBack;

  private View viewRlJoin;

  private View viewRlCreate;

  private View viewRlGroups;

  @UiThread
  public ActivityMyGroup_ViewBinding(ActivityMyGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyGroup_ViewBinding(final ActivityMyGroup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so every id
    // in the @OnClick list must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated taps before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join, "field 'rlJoin' and method 'onViewClicked'");
    target.rlJoin = Utils.castView(view, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    viewRlJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'onViewClicked'");
    target.rlCreate = Utils.castView(view, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
    viewRlCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_groups, "field 'rlGroups' and method 'onViewClicked'");
    target.rlGroups = Utils.castView(view, R.id.rl_groups, "field 'rlGroups'", RelativeLayout.class);
    viewRlGroups = view;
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
    ActivityMyGroup target = this.target;
    // unbind can run only once, since the first call nulls target and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlJoin = null;
    target.rlCreate = null;
    target.rlGroups = null;

    // Listeners are removed from the held views because each listener captures target and would
    // otherwise keep a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlJoin.setOnClickListener(null);
    viewRlJoin = null;
    viewRlCreate.setOnClickListener(null);
    viewRlCreate = null;
    viewRlGroups.setOnClickListener(null);
    viewRlGroups = null;
  }
}
