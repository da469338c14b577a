/*
 * Shows a full-screen image viewer that pages through a list of image locations in a banner. show
 * stores the list and installs a new adapter. The adapter inflates one draggable photo view per
 * page, loads the image with Glide and closes the popup when the view reports an exit drag. The
 * adapter reads the popup's list field directly, so a later show call changes what new pages
 * display.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;

import java.util.List;

public class PopupImage extends PopupWindow implements View.OnTouchListener {

    private onSelectListener mListener;
    private View mPopView;
    private Activity activity;
    private BannerView bannerView;
    private List<String> mItemList;
    private static final String TAG = "PopupImage";

    public PopupImage(final Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public interface onSelectListener {
        void OnSelectDate(String type);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    private void init(final Activity context) {
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.popup_image, null);
        bannerView = (BannerView) mPopView.findViewById(R.id.bv_image);

    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * The list is stored before the adapter is created because the adapter reads mItemList for
     * every count and page; a fresh adapter per call makes the banner start over with the new
     * list.
     */
    public void show(int i, List<String> list) {
        mItemList = list;
        View v = activity.findViewById(i);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        MediaAdapter mediaAdapter = new MediaAdapter();
        bannerView.setAdapter(mediaAdapter);
    }

    /**
     * 设置窗口透明度
     *
     * @param alfa 透明度
     */
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setAlpha(1.0f);
    }

    private void setResult(String type) {
        if (mListener != null) {
            mListener.OnSelectDate(type);
        }
        dismiss();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public class MediaAdapter extends BannerView.BannerAdapter {
        float x1 = 0, x2 = 0;

        /**
         * Removes the page view that instantiateItem added to the container.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        public Object instantiateItem(ViewGroup container, int position) {

            // A missing list or a position past the end gives no page, so a request for more items
            // than the list holds returns null.
            if (mItemList == null) {
                return null;
            }

            if (position >= mItemList.size()) {
                return null;
            }

            Log.e(TAG, "instantiateItem---");

            DragPhotoView view;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each page gets its own inflated view; the layout's root has to be a DragPhotoView
            // for this cast to succeed.
            view = (DragPhotoView) inflater.inflate(R.layout.image_page_layout, null);

            if (view == null) {
                return view;
            }

            // Dragging a photo out closes the whole viewer, not just the page.
            view.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float translateX, float translateY, float w, float h) {
                    Log.e(TAG, "---onExit---");
                    dismiss();

                }
            });

            view.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    Log.e(TAG, "---onTap---");
                }
            });
            // Loads the image for this position with the default icon shown while loading and on
            // failure; skipMemoryCache keeps the result out of Glide's in-memory cache.
            Glide.with(activity)
                    .load(mItemList.get(position))
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(view);

            // The page is added to the container before it is returned, since destroyItem later
            // removes that same object.
            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            // Count and size both report the list length, so paging covers exactly the given
            // images.
            return mItemList.size();
        }

        @Override
        public int getSize() {
            return mItemList.size();
        }

        @Override
        public int getDuration() {
            return 10000;
        }
    }
}
