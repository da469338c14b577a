// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry; there is no camera or
// gallery here. Capture and picking answer (on the main thread) with the files of the folder named by
// the system property picker.dir, sorted by name: one for a capture, at most `limit` for a pick. With
// compression on, an image's compress path is its own path (nothing is re-encoded); nothing is
// cropped. Without that folder, or when it is empty, the listener gets takeCancel().
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class TakePhotoImpl implements TakePhoto {

    private final TakeResultListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CompressConfig mCompressConfig;
    private TakePhotoOptions mTakePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // The output URI is ignored here; TakePhoto saves the capture to it.
        deliver(1, TImage.FromType.CAMERA);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        deliver(1, TImage.FromType.CAMERA);
    }

    @Override
    public void onPickMultiple(int limit) {
        deliver(limit, TImage.FromType.OTHER);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        deliver(limit, TImage.FromType.OTHER);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Compression is kept only when showCompressDialog is true in this stub; in TakePhoto that
        // flag only chooses whether a progress dialog shows.
        this.mCompressConfig = showCompressDialog ? config : null;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.mTakePhotoOptions = options;
    }

    private void deliver(int limit, TImage.FromType fromType) {
        final ArrayList<TImage> images = new ArrayList<>();
        String dir = System.getProperty("picker.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && images.size() < Math.max(1, limit)) {
                    TImage image = TImage.of(file.getAbsolutePath(), fromType);
                    if (mCompressConfig != null) {
                        image.setCompressPath(image.getOriginalPath());
                        image.setCompressed(true);
                    }
                    images.add(image);
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (images.isEmpty()) {
                    mListener.takeCancel();
                } else {
                    mListener.takeSuccess(TResult.of(images));
                }
            }
        });
    }
}
