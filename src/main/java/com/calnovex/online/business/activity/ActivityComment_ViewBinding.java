/*
 * Binds ActivityComment's six annotated view fields from its layout. Clicks on iv_img, tv_send and
 * iv_back go to the activity's onViewClicked with the tapped view, which the activity switches on
 * by id. unbind nulls the fields and removes the three listeners; it must follow the constructor
 * and run only once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityComment_ViewBinding implements Unbinder {
  private ActivityComment target;

  /**
   * These three fields keep the clickable views, iv_img, tv_send and iv_back in that order, so
   * unbind can detach their listeners.
   */
  private View view2131230965;

  private View view2131231407;

  private View view2131230946;

  @UiThread
  public ActivityComment_ViewBinding(ActivityComment target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityComment_ViewBinding(final ActivityComment target, View source) {
    this.target = target;

    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.etComm = Utils.findRequiredViewAsType(source, R.id.et_comm, "field 'etComm'", EditText.class);
    View view;
    // Lookup and cast are split so the same view fills the ivImg field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which onViewClicked matches against R.id values.
        target.onViewClicked(p0);
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230946 = view;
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
    ActivityComment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentTitle = null;
    target.etComm = null;
    target.ivImg = null;
    target.ratingbar = null;
    target.tvSend = null;
    target.ivBack = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // handlers, which capture target.
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
