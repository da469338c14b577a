/*
 * Reads a QR code from the camera or from a photo picked from the gallery, and returns the result
 * to the caller. onInitStart places a CaptureFragment in fl_my_container with analyzeCallback. The
 * gallery path passes the photo's path through CodeUtils.analyzeBitmap into the same callback.
 * Both paths end in finishWith, which packs a type and a string into the result Intent and closes
 * the screen.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.calnovex.online.R;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.business.takephoto.TakePhotoHelper;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

/**
 * 扫一扫：flMyContainer放取景画面，ivBack返回，ivPic从相册识别。
 * 结果以"result_type"（1成功，2失败）和"result_string"返回给调用方。
 */
@ContentView(R.layout.activity_qrcode)
public class ActivityQRCode extends ActivityCommon {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace, rather than add, leaves the capture fragment as the container's only fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * The camera and the gallery paths both use this callback. It is a field initializer, so it
     * already exists when onInitStart passes it to the fragment.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWith(CodeUtils.RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // On failure an empty string is returned instead of null, so callers always find the
            // result_string key.
            finishWith(CodeUtils.RESULT_FAILED, "");
        }
    };

    private void finishWith(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        // The result code is RESULT_OK for both success and failure, so callers tell them apart by
        // the result_type value.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Dispatches by view id. Ids other than the back and picture icons do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                // Asks for one photo, and the success callback reads the first entry's original
                // path.
                TakePhotoHelper.build(activity()).size(1).useCrop(false, false)
                        .select(new TakePhotoHelper.OnTakePhotoCallBack() {
                    @Override
                    public void takeSuccess(ArrayList<PhotoInfo> photoInfos) {
                        CodeUtils.analyzeBitmap(photoInfos.get(0).getOriginalPath(), analyzeCallback);
                    }

                    @Override
                    public void takeFile(String error) {
                        // The error text is shown as a toast and the scanner screen stays open.
                        shortToast(error);
                    }
                });
                break;
        }
    }
}
