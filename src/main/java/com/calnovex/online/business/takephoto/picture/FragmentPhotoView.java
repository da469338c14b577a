/*
 * Page fragment that shows one zoomable image. getBundleData reads the image address from the ITEM
 * argument, and onInit loads it with Glide into the bound PhotoView. The title bar stays hidden so
 * the image fills the page.
 */
package com.calnovex.online.business.takephoto.picture;

import android.os.Bundle;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.glide.GlideLoader;
import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_photo_view)
public class FragmentPhotoView extends FragmentBind {
    /**
     * Argument key that FragmentPicture sets for each page.
     */
    public static final String ITEM = "ITEM";
    public String url;

    @BindView(R.id.iv_img)
    PhotoView ivImg;

    @Override
    protected void getBundleData(Bundle mBundle) {
        super.getBundleData(mBundle);
        url = mBundle.getString(ITEM);
    }

    @Override
    protected void onInit() {
        // Turns on PhotoView's gesture zoom before the image loads, and adjusts view bounds to the
        // image.
        ivImg.enable();
        ivImg.setAdjustViewBounds(true);
        GlideLoader.into(ivImg,url);
    }

    @Override
    public String bindTitleBarText() {
        return null;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
