/*
 * Binds ActivityA's views. The constructor looks up llRoot, btn1 and ivShare under a source view,
 * stores them in the activity's fields, and attaches a debounced click listener to btn1 that calls
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityA_ViewBinding implements Unbinder {
  private ActivityA target;

  private View viewBtn1;

  @UiThread
  public ActivityA_ViewBinding(ActivityA target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityA_ViewBinding(final ActivityA target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // Fails with the given description if btn1 is absent from the source view.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    // Kept so that unbind can detach the click listener from the same view.
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityA target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.btn1 = null;
    target.ivShare = null;

    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
  }
}
