/*
 * Binds ActivityAdvice's edit text, image and submit views into its fields. The image and submit
 * views get debounced listeners that both call onViewClicked with the clicked view. unbind clears
 * the fields and detaches both listeners, and it may run only once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityAdvice_ViewBinding implements Unbinder {
  private ActivityAdvice target;

  private View viewIvImg;

  private View viewTvSubmit;

  @UiThread
  public ActivityAdvice_ViewBinding(ActivityAdvice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAdvice_ViewBinding(final ActivityAdvice target, View source) {
    this.target = target;

    View view;
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    // The image view is both a bound field and a click target, so it is looked up once and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is wired the same way; the shared onViewClicked tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    ActivityAdvice target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdvice = null;
    target.ivImg = null;
    target.tvSubmit = null;

    // Detaches the listeners from the saved views, because the activity's fields have already been
    // nulled above.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
