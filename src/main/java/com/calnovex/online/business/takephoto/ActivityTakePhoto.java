/*
 * Runs a single camera capture or gallery pick through the TakePhoto library and returns the
 * outcome to the launching screen as an activity result. onCreate reads the options from the
 * launching intent into fields, then calls takePhoto or selectPhoto. Both of these apply
 * compression and gallery options first, then start the pick, using crop settings from
 * getCropOptions when useCrop is set. The library reports back through takeSuccess, takeFail or
 * takeCancel, and each posts to the UI thread to set the result: IMAGES holds the picked photos as
 * PhotoInfo, ERROR holds a message, and a cancel sets a result with neither extra.
 */
package com.calnovex.online.business.takephoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.calnovex.online.activity.photo.TakePhotoFixImpl;
import com.calnovex.online.router.IntentBuilder;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

@SuppressWarnings("unused")
public class ActivityTakePhoto extends TakePhotoActivity {

    /**
     * Values of the "type" extra. onCreate defaults to TAKE_PHOTO when the extra is absent, even
     * though the field below starts as SELECT_PHOTO.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    /**
     * onCreate overwrites this before it is read, so the initial value never decides which flow
     * runs.
     */
    private int type = SELECT_PHOTO;

    /**
     * Maximum number of pictures for the gallery pick in selectPhoto; the camera path does not
     * read it.
     */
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
     * Created lazily in getTakePhoto and then reused, so the configuration calls and the pick all
     * go to the same instance.
     */
    private TakePhoto takePhoto;

    /**
     * Result extra keys; TakePhotoHelper's result listener reads these.
     */
    public static String IMAGES = "IMAGES";
    public static String ERROR = "ERROR";
    /**
     * Folder under external storage that holds capture files; clean removes it.
     */
    private final static String IMG_DIR = "/takephoto_temp/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults apply only when an extra is missing. TakePhotoHelper.jump sends all ten
        // keys, so the defaults matter only for other launchers.
        type = getIntent().getIntExtra("type",TAKE_PHOTO);
        size = getIntent().getIntExtra("size",1);
        useCrop = getIntent().getBooleanExtra("useCrop",true);
        useCompress = getIntent().getBooleanExtra("useCompress",true);
        useOwnCrop = getIntent().getBooleanExtra("useOwnCrop",true);
        width = getIntent().getIntExtra("width",800);
        height = getIntent().getIntExtra("height",800);
        maxSize = getIntent().getIntExtra("maxSize",1201400);
        compressWidth = getIntent().getIntExtra("compressWidth",800);
        compressHeight = getIntent().getIntExtra("compressHeight",800);

        // Any other type value starts no pick.
        if(type == SELECT_PHOTO) {
            selectPhoto(getTakePhoto());
        }else if(type == TAKE_PHOTO ) {
            takePhoto(getTakePhoto());
        }

    }

    private void takePhoto(TakePhoto takePhoto) {
        // The file name is the current time in milliseconds, as in /takephoto_temp/<millis>.jpg
        // under external storage, so captures made at different moments get distinct files.
        File file = new File(Environment.getExternalStorageDirectory(),IMG_DIR+System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use; without it the URI below would point into a folder
        // that does not exist.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and pick options are set before the pick starts so that they apply to its
        // result.
        configCompress(getTakePhoto());
        configTakePhotoOption(takePhoto);
        if (useCrop){
            takePhoto.onPickFromCaptureWithCrop(imageUri,getCropOptions());
        } else  {
            takePhoto.onPickFromCapture(imageUri);
        }
    }


    /**
     * Opens a multi-pick of up to size images, cropping each one when useCrop is set.
     */
    private void selectPhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (useCrop) {
            takePhoto.onPickMultipleWithCrop(size,getCropOptions());
        } else {
            takePhoto.onPickMultiple(size);
        }
    }

    /**
     * With the library's own crop, width and height give an aspect ratio (800 by 800 gives 1:1);
     * otherwise they give the output size.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        if (useOwnCrop) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(useOwnCrop);
        return builder.create();
    }

    /**
     * When useCompress is false, compression is switched off explicitly. Otherwise quality
     * compression is enabled and the raw file is kept.
     */
    private void configCompress(TakePhoto takePhoto) {
        if(!useCompress){
            takePhoto.onEnableCompress(null,false);
            return;
        }
        CompressConfig config;
        config = new CompressConfig.Builder()
                .enableQualityCompress(true)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * Every pick uses the library's own gallery with image correction enabled.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Binds a TakePhotoFixImpl through TakePhotoInvocationHandler and casts what bind returns to
     * TakePhoto, so later calls go through that handler.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoFixImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Setting the result is posted to the UI thread. takeSuccess also calls this method when it
     * receives no images.
     */
    @Override
    public void takeFail(TResult result, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentBuilder.builder(ActivityTakePhoto.this).with(ERROR, msg).setResult();
            }
        });
    }

    /**
     * Sets a result that carries neither ERROR nor IMAGES.
     */
    @Override
    public void takeCancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentBuilder.builder(ActivityTakePhoto.this).setResult();
            }
        });
    }

    @Override
    public void takeSuccess(final TResult result) {
        // The superclass handling runs first; the result is then checked and converted on the UI
        // thread.
        super.takeSuccess(result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result or an empty image list is reported through takeFail with an error
                // message, rather than as an empty IMAGES list.
                if (result == null || result.getImages() == null || result.getImages().isEmpty()) {
                    takeFail(result,"数据为空");
                    return;
                }
                Intent intent = new Intent();
                // Each TImage is copied into a parcelable PhotoInfo so the list can travel in the
                // result intent.
                intent.putParcelableArrayListExtra(IMAGES, PhotoInfo.ofList(result.getImages()));
                IntentBuilder.builder(ActivityTakePhoto.this).with(intent).setResult();
            }
        });
    }

    /**
     * Deletes the files directly inside the capture folder and then the folder itself. It does
     * nothing when the folder is missing, because isDirectory is then false.
     */
    public static void clean() {
        File file = new File(Environment.getExternalStorageDirectory(),IMG_DIR);
        if (file.isDirectory()) {
            // a directory can only be deleted once it is empty
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
            file.delete();
        }
    }
}
