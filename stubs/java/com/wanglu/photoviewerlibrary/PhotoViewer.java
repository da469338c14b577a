// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary, a Kotlin object, so Java callers use
// PhotoViewer.INSTANCE), not served by any registry: start() lays a black full-screen pager over
// the activity with one page per URL, opened at the current page; each image is shown through the
// ShowImageViewInterface. A tap on an image or the back key closes it. The image container (the
// list the thumbnails sit in) is only for the library's zoom animation and is not used.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private List<String> imgData = new ArrayList<>();
    private int currentPage = 0;
    private ShowImageViewInterface showImageViewInterface;

    private PhotoViewer() {
    }

    public PhotoViewer setData(ArrayList<String> data) {
        imgData = data != null ? new ArrayList<>(data) : new ArrayList<String>();
        return this;
    }

    public PhotoViewer setImgContainer(RecyclerView container) {
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface i) {
        showImageViewInterface = i;
        return this;
    }

    public void start(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setClickable(true);
        overlay.setFocusableInTouchMode(true);
        final List<String> urls = imgData;
        final ShowImageViewInterface shower = showImageViewInterface;
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
            }
        };
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A plain ImageView, so pages here cannot be zoomed, unlike the library's viewer,
                // whose pages zoom by gesture.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(close);
                if (shower != null) {
                    shower.show(imageView, urls.get(position));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        overlay.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (currentPage >= 0 && currentPage < urls.size()) {
            pager.setCurrentItem(currentPage, false);
        }
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    decor.removeView(overlay);
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        decor.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
    }

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }
}
