/*
 * Binds FragmentAbout's view field and its four clickable rows to a source view, and undoes the
 * binding in unbind. The constructor fills tvVersion and routes each row's click to onViewClicked.
 * unbind may be called only once; it clears the field and the listeners.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class FragmentAbout_ViewBinding implements Unbinder {
  private FragmentAbout target;

  /**
   * Kept so that unbind can detach the listeners from the same views.
   */
  private View viewRlAgreement;
  private View viewRlPrivacy;
  private View viewRlPlatform;
  private View viewRlUpdate;

  @UiThread
  public FragmentAbout_ViewBinding(final FragmentAbout target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the field or method when the id is missing
    // from the layout, so a layout without these ids fails at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    viewRlAgreement = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_platform, "method 'onViewClicked'");
    viewRlPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
    viewRlUpdate = view;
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
    FragmentAbout target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the fragment can
    // be freed even if the views outlive it.
    viewRlAgreement.setOnClickListener(null);
    viewRlAgreement = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlPlatform.setOnClickListener(null);
    viewRlPlatform = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
  }
}
