/*
 * Fluent builder that collects capture options and launches ActivityTakePhoto through EasyRouter,
 * then turns the returned Intent into OnTakePhotoCallBack calls. Callers start with
 * build(activity), chain setters that each return this, and finish with take or select. Both store
 * the callback and call jump with the matching type. An ERROR extra leads to takeFile(error), an
 * IMAGES extra to takeSuccess(list), and an unsuccessful result to takeFile(""). A successful
 * result with neither key calls nothing.
 */
package com.calnovex.online.activity.photo;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;

import java.util.ArrayList;

/**
 * <p>
 * 拍照 帮助工具
 */
public class TakePhotoHelper {


    /**
     * This activity launches the picker and receives its result through EasyRouter.
     */
    private Activity mActivity;
    //每次选择的个数
    private int size = 1;
    //是否裁剪
    private boolean useCrop = true;
    private boolean useOwnCrop = true;
    //是否使用压缩
    private boolean useCompress = true;
    private int width = 800;
    private int height = 800;
    /**
     * These three stay 0 unless set, and they are forwarded as extras either way.
     */
    private int maxSize;
    private int compressWidth;
    private int compressHeight;
    /**
     * Holds only the latest callback; each take or select replaces it.
     */
    private OnTakePhotoCallBack mCallBack;

    /**
     * Instances come only from build.
     */
    private TakePhotoHelper(Activity activity) {
        this.mActivity = activity;
    }

    public static TakePhotoHelper build(Activity activity) {

        return new TakePhotoHelper(activity);
    }

    /**
     * 是否使用裁剪
     *
     * @param useCrop    true 使用 false不使用
     * @param useOwnCrop true 使用自带的裁剪控件 false使用系统的裁剪控件
     */
    public TakePhotoHelper useCrop(boolean useCrop, boolean useOwnCrop) {
        this.useCrop = useCrop;
        this.useOwnCrop = useOwnCrop;
        return this;
    }

    /**
     * 是否使用压缩
     *
     * @param useCompress true 使用 false不使用
     */
    public TakePhotoHelper useCompress(boolean useCompress) {
        this.useCompress = useCompress;
        return this;
    }

    /**
     * 最大压缩宽度
     */
    public TakePhotoHelper compressWidth(int compressWidth) {
        this.compressWidth = compressWidth;
        return this;
    }

    /**
     * 最大压缩高度
     */
    public TakePhotoHelper compressHeight(int compressHeight) {
        this.compressHeight = compressHeight;
        return this;
    }


    /**
     * 最大值
     */
    public TakePhotoHelper maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * 宽度
     */
    public TakePhotoHelper width(int width) {
        this.width = width;
        return this;
    }

    /**
     * 高度
     */
    public TakePhotoHelper height(int height) {
        this.height = height;
        return this;
    }

    /**
     * 设置数量
     */
    public TakePhotoHelper size(int size) {
        // The count is clamped to 1..9, so 0 becomes 1, 12 becomes 9 and 4 stays 4.
        if (size <= 0) {
            this.size = 1;
        } else if (size >= 9) {
            this.size = 9;
        } else {
            this.size = size;
        }
        return this;
    }


    /**
     * 拍照
     */
    public void take(OnTakePhotoCallBack callBack) {
        // The callback is stored before jumping, because the result listener reads the field
        // later.
        this.mCallBack = callBack;
        jump(ActivityTakePhoto.TAKE_PHOTO);
    }

    /**
     * 选择图片
     */
    public void select(OnTakePhotoCallBack callBack) {
        this.mCallBack = callBack;
        jump(ActivityTakePhoto.SELECT_PHOTO);
    }


    /**
     * 拍照 或者选取照片
     */
    private void jump(int type) {
        // Each key must match a name ActivityTakePhoto reads in onCreate, or that option falls
        // back to its default there.
        EasyRouter.of(mActivity)
                .className(ActivityTakePhoto.class)
                .with("type", type)
                .with("size", size)
                .with("useCrop", useCrop)
                .with("useOwnCrop", useOwnCrop)
                .with("width", width)
                .with("height", height)
                .with("maxSize", maxSize)
                .with("compressWidth", compressWidth)
                .with("compressHeight", compressHeight)
                .with("useCompress", useCompress)
                .greenChannel()
                .jump(new OnActivityResultListener() {
                    @Override
                    public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                        // ERROR is tested before IMAGES, so a result carrying both reports the
                        // failure.
                        if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                            if (data.hasExtra(ActivityTakePhoto.ERROR)) {
                                String error = data.getStringExtra(ActivityTakePhoto.ERROR);
                                if (mCallBack != null) {
                                    mCallBack.takeFile(error);
                                }
                            } else if (data.hasExtra(ActivityTakePhoto.IMAGES)) {
                                // The list is passed to the callback as it came from the Intent.
                                ArrayList<PhotoInfo> list = data.getParcelableArrayListExtra(ActivityTakePhoto.IMAGES);
                                if (mCallBack != null) {
                                    mCallBack.takeSuccess(list);
                                }
                            }
                        } else {
                            if (mCallBack != null) {
                                // An unsuccessful result, for example from the system back button,
                                // is reported with an empty message.
                                mCallBack.takeFile("");

                            }
                        }
                    }
                });
    }


    /**
     * 拍照或者选择图片的回调
     */
    public interface OnTakePhotoCallBack {

        /**
         * Called with the PhotoInfo list taken from the IMAGES extra.
         */
        void takeSuccess(ArrayList<PhotoInfo> images);

        /**
         * Called with the ERROR text, or with an empty string when the result was not successful.
         */
        void takeFile(String errorMessage);
    }
}
