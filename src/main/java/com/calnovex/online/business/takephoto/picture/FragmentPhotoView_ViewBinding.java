/*
 * Connects FragmentPhotoView's ivImg field to the iv_img view of the inflated layout, and clears
 * the field again on unbind.
 */
package com.calnovex.online.business.takephoto.picture;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.calnovex.online.R;

public class FragmentPhotoView_ViewBinding implements Unbinder {
  private FragmentPhotoView target;

  @UiThread
  public FragmentPhotoView_ViewBinding(FragmentPhotoView target, View source) {
    this.target = target;

    // Throws if the layout has no iv_img view or if that view is not a PhotoView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPhotoView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
