package com.calnovex.online.business.takephoto.picture;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

/**
 * Wires FragmentPicture's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class FragmentPicture_ViewBinding implements Unbinder {
  private FragmentPicture target;

  @UiThread
  public FragmentPicture_ViewBinding(FragmentPicture target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPicture target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the views, so the binding holds nothing of the fragment
    // after unbind.
    this.target = null;

    target.viewPager = null;
  }
}
