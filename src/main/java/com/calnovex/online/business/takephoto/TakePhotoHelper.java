/*
 * Fluent builder that collects pick options from the caller and launches ActivityTakePhoto through
 * EasyRouter, with each option sent as an intent extra. take and select store the callback and
 * start capture or gallery mode. The result listener then turns the returned intent into at most
 * one callback call. jump copies the options into extras at launch, so options changed after take
 * or select do not affect a pick already started.
 */
package com.calnovex.online.business.takephoto;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;

import java.util.ArrayList;

public class TakePhotoHelper {
    /**
     * These defaults match the ones ActivityTakePhoto uses for missing extras. maxSize,
     * compressWidth and compressHeight start at 0 here and are sent as 0 unless set.
     */
    private int size = 1;
    private boolean useCrop = true;
    private boolean useOwnCrop = true;
    private boolean useCompress = true;
    private int width = 800;
    private int height = 800;
    private int maxSize;
    private int compressWidth;
    private int compressHeight;
    /**
     * Each take or select replaces this callback. The listener reads the field when the result
     * arrives, so a second launch before the first returns sends both results to the newer
     * callback.
     */
    private OnTakePhotoCallBack mCallBack;
    private Activity mActivity;

    public static TakePhotoHelper build(Activity from) {
       return new TakePhotoHelper(from);
    }

    private TakePhotoHelper(Activity activity){
        mActivity = activity;
    }

    /**
     * ownCrop selects the library's own crop screen, where width and height act as an aspect ratio
     * rather than an output size.
     */
    public TakePhotoHelper useCrop(boolean flag, boolean ownCrop) {
        useCrop = flag;
        useOwnCrop = ownCrop;
        return this;
    }

    public TakePhotoHelper useCompress(boolean flag) {
        useCompress = flag;
        return this;
    }

    public TakePhotoHelper compressWidth(int compressWidth) {
        this.compressWidth = compressWidth;
        return this;
    }

    public TakePhotoHelper compressHeight(int compressHeight) {
        this.compressHeight = compressHeight;
        return this;
    }

    public TakePhotoHelper maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public TakePhotoHelper width(int width) {
        this.width = width;
        return this;
    }

    public TakePhotoHelper height(int height) {
        this.height = height;
        return this;
    }

    /**
     * Clamps to 1..9: 0 or -3 becomes 1, 12 becomes 9, and 5 stays 5.
     */
    public TakePhotoHelper size(int size) {

        if (size <= 0) this.size = 1;
        else if (size >= 9) this.size = 9;
        else this.size = size;
        return this;
    }

    public void take(OnTakePhotoCallBack taker) {
        mCallBack = taker;
        jump(ActivityTakePhoto.TAKE_PHOTO);
    }

    public void select(OnTakePhotoCallBack selector) {
        mCallBack = selector;
        jump(ActivityTakePhoto.SELECT_PHOTO);
    }

    private void jump(int type) {
        EasyRouter.of(mActivity)
                .className(ActivityTakePhoto.class)
                .with("type", type)
                .with("size", size)
                .with("useCrop",useCrop)
                .with("useOwnCrop",useOwnCrop)
                .with("width",width)
                .with("height",height)
                .with("maxSize",maxSize)
                .with("compressWidth",compressWidth)
                .with("compressHeight",compressHeight)
                .with("useCompress",useCompress)
                .greenChannel()
                .jump(new OnActivityResultListener() {
                    @Override
                    public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                        // When this check fails, the callback gets takeFile with an empty string.
                        // When it passes, data is read below without a further null check.
                        if(!EasyRouter.isActivityResultSuccess(resultCode, data)){
                            //取消直接返回错误,而不返回取消消息
                            if(mCallBack != null)
                                mCallBack.takeFile("");
                            return;
                        }
                        // ERROR is checked before IMAGES, so an intent with both is reported as a
                        // failure. An intent with neither, such as the one a cancel sets, reaches
                        // no callback.
                        if (data.hasExtra(ActivityTakePhoto.ERROR)) {
                            String error = data.getStringExtra(ActivityTakePhoto.ERROR);
                            if (mCallBack != null) {
                                mCallBack.takeFile(error);
                            }
                        } else if (data.hasExtra(ActivityTakePhoto.IMAGES)) {
                            ArrayList<PhotoInfo> images = data.getParcelableArrayListExtra(ActivityTakePhoto.IMAGES);
                            if (mCallBack != null) {
                                mCallBack.takeSuccess(images);
                            }
                        }
                    }
                });
    }

    /**
     * takeFile receives either the ERROR message or, after a failed result check, an empty string.
     */
    public interface OnTakePhotoCallBack {
        void takeSuccess(ArrayList<PhotoInfo> images);

        void takeFile(String error);
    }
}
