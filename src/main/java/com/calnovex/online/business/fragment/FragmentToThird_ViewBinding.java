package com.calnovex.online.business.fragment;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

/**
 * Wires FragmentToThird's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class FragmentToThird_ViewBinding implements Unbinder {
  private FragmentToThird target;

  /**
   * Binds against the fragment's inflated root view.
   */
  @UiThread
  public FragmentToThird_ViewBinding(FragmentToThird target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentToThird target = this.target;
    // Single use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
