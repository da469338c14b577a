/*
 * Puts ActivityMain's DisableViewPager and BottomLayout into the activity's fields and clears them
 * on unbind. The constructor that takes only the activity searches its window's decor view. The
 * other constructor searches the given view. A binding can be unbound once.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.view.BottomLayout;
import com.fast.library.view.DisableViewPager;

/**
 * Wires ActivityMain's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target) {
    // Searching the decor view covers everything in the window, including the content view set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", DisableViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", BottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMain target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the activity keeps no views after unbinding.
    target.mViewPager = null;
    target.bottomLayout = null;
  }
}
