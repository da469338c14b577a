/*
 * Runs one photo capture or gallery pick through the TakePhoto library and hands the outcome back
 * to the caller as an activity result. onCreate reads every option from Intent extras, then starts
 * either the camera path or the multi-pick path. Both paths apply the compression settings and
 * TakePhotoOptions before starting. The library callbacks post to the UI thread and set a result
 * carrying an IMAGES list, an ERROR message, or no extras on cancel. TakePhotoHelper reads the
 * same two keys.
 */
package com.calnovex.online.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.router.IntentBuilder;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 拍照 和 选择图片
 */

public class ActivityTakePhoto extends TakePhotoActivity {


    /**
     * Path relative to the external storage root, so a capture is written to
     * <root>/Pictures/<millis>.jpg.
     */
    private static final String IMG_DIR = "/Pictures/";
    /**
     * These values arrive in the "type" extra sent by TakePhotoHelper.jump.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    /**
     * Extra keys for the result Intent, checked by the caller with ERROR first.
     */
    public static  String IMAGES   = "IMAGES";
    public static  String ERROR  = "ERROR";

    private int type = SELECT_PHOTO;
    private int size;
    private boolean useCrop;
    private boolean useCompress;
    private boolean useOwnCrop;
    private int width;
    private int height;
    private int maxSize;
    private int compressWidth;
    private int compressHeight;
    /**
     * Created lazily in getTakePhoto and reused, so the configuration and the pick share one
     * instance.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // These defaults apply when the activity is launched without extras: capture one image,
        // crop and compress on, 800x800. The field initialiser SELECT_PHOTO is overwritten here.
        type = getIntent().getIntExtra("type", TAKE_PHOTO);
        size = getIntent().getIntExtra("size", 1);
        useCrop = getIntent().getBooleanExtra("useCrop", true);
        useCompress = getIntent().getBooleanExtra("useCompress", true);
        useOwnCrop = getIntent().getBooleanExtra("useOwnCrop", true);
        width = getIntent().getIntExtra("width", 800);
        height = getIntent().getIntExtra("height", 800);
        maxSize = getIntent().getIntExtra("maxSize", 1201400);
        compressWidth = getIntent().getIntExtra("compressWidth", 800);
        compressHeight = getIntent().getIntExtra("compressHeight", 800);
        // A type other than 1 or 2 starts neither a capture nor a pick.
        if (type == SELECT_PHOTO) {
            selectPhoto(getTakePhoto());
        } else if (type == TAKE_PHOTO) {
            takePhoto(getTakePhoto());
        }
    }


    /**
     * 拍照选择图片
     */
    private void takePhoto(TakePhoto takePhoto) {
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(Environment.getExternalStorageDirectory(), IMG_DIR + System.currentTimeMillis() + ".jpg");
        // The Pictures directory is created when it is absent, so the camera has a place to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        //压缩
        configCompress(getTakePhoto());

        //自动纠正图片方向
        configTakePhotoOption(takePhoto);
        //如果选择裁剪的话,按照配置的裁剪方法输出,没有的话直接回调
        if (useCrop) {
            // With crop on, the result comes back through the crop step. Otherwise the captured
            // image is returned directly.
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else {
            takePhoto.onPickFromCapture(imageUri);
        }
    }


    /**
     * @param takePhoto 选取照片
     */
    private void selectPhoto(final TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (useCrop) {
            // size is the maximum number of images selectable; TakePhotoHelper clamps it to 1..9.
            takePhoto.onPickMultipleWithCrop(size, getCropOptions());
        } else {
            takePhoto.onPickMultiple(size);
        }
    }

    /**
     * 获取裁剪参数
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        //如果按照自定义的比例进行裁剪
        if (useOwnCrop) {
            // With the library's own crop, width and height act as an aspect ratio, so 800x800
            // gives 1:1. Otherwise they set the output size in pixels.
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(useOwnCrop);
        return builder.create();
    }


    /**
     * 压缩参数
     */

    private void configCompress(TakePhoto takePhoto) {
        // Turning compression off passes a null config together with false.
        if (!useCompress) {
            takePhoto.onEnableCompress(null, false);
            return;
        }
        // Quality compression is enabled while the raw image is kept.
        CompressConfig config = new CompressConfig.Builder()
                .enableQualityCompress(true)
                // 是否保存原图
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }


    /**
     * 设置配置
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //是否使用自带的相册
        builder.setWithOwnGallery(true);
        //是否纠正照片方向
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The bound TakePhotoFixImpl is wrapped through TakePhotoInvocationHandler, and the
            // returned proxy is cast to TakePhoto.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoFixImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeFail(TResult result, final String msg) {
        // The result is set on the UI thread, carrying the message under ERROR.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentBuilder.builder(ActivityTakePhoto.this)
                        .with(ERROR, msg)
                        .setResult();
            }
        });
    }

    @Override
    public void takeCancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cancel sets a result with no extras, so the helper finds neither ERROR nor
                // IMAGES.
                IntentBuilder.builder(ActivityTakePhoto.this)
                        .setResult();
            }
        });
    }


    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result or an empty image list is turned into a failure carrying a
                // message.
                if (result != null && result.getImages() != null && !result.getImages().isEmpty()) {
                    Intent intent = new Intent();
                    // The library images are converted to a parcelable PhotoInfo list so they fit
                    // in the result Intent.
                    intent.putParcelableArrayListExtra(IMAGES, PhotoInfo.ofList(result.getImages()));
                    IntentBuilder.builder(ActivityTakePhoto.this)
                            .with(intent)
                            .setResult();
                } else {
                    takeFail(result, "数据为空");
                }
            }
        });
    }

    /**
     * 清除缓存
     */
    public static void clean() {
        // Targets the same Pictures directory that captures are written into.
        File file = new File(Environment.getExternalStorageDirectory(), IMG_DIR);
        if (file.isDirectory()) {
            file.delete();
        }
    }
}
