/*
 * Adds nothing to TakePhotoImpl: the constructor passes the activity and the result listener
 * straight to the superclass.
 */
package com.calnovex.online.activity.photo;

import android.app.Activity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;

/**
 * ActivityTakePhoto 使用的 TakePhoto 实现，结果回调给传入的 listener。
 */
public class TakePhotoFixImpl extends TakePhotoImpl {

    public TakePhotoFixImpl(Activity activity, TakePhoto.TakeResultListener listener) {
        super(activity, listener);
    }
}
