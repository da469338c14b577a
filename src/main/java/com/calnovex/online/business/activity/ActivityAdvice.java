/*
 * Feedback screen. The user types text into etAdvice and can attach one image, either by taking a
 * photo or by picking one from a dialog. Tapping submit sends the text, the fixed type "1" and the
 * attached file through Api.feedBack under this screen's HTTP task key.
 */
package com.calnovex.online.business.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ToastUtils;
import com.calnovex.online.R;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.business.takephoto.TakePhotoHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;

import java.io.File;
import java.util.ArrayList;

@ContentView(R.layout.activity_advice)
public class ActivityAdvice extends ActivityCommon {


    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void onInitStart(Bundle savedInstanceState) {

    }

    /**
     * Holds the last chosen image and is replaced on each successful pick. It stays null until an
     * image is chosen, so a submit without a picture passes null as the file.
     */
    private File file;

    /**
     * Sends the feedback with the type, the text in etAdvice and the file; success is only logged.
     */
    private void getData(){
        Api.feedBack(getHttpTaskKey(), "1", etAdvice.getText().toString(), file, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String t, String desc) {
                Log.d("feedBack", "onSuccess: ");
            }
        });
    }

    @Override
    public String bindTitleBarText() {
        return "意见反馈";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    /**
     * The image and submit views share this handler, which dispatches by view id.
     */
    @OnClick({R.id.iv_img, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                changeImg();
                break;
            case R.id.tv_submit:
                getData();
                break;
        }
    }

    /**
     * Shows an upload dialog with two actions: the first listener takes a new photo and the second
     * selects an existing one. Both request a single image with useCrop(false,false) and update
     * file and the preview in the same way.
     */
    private void changeImg() {

        DialogCenter.uploadPic("上传图片", activity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePhotoHelper.build(activity())
                        .size(1)
                        .useCrop(false,false)
                        .take(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> photoInfos) {
                                // Only the first PhotoInfo is read, matching size(1). The same
                                // compressed path serves both the upload file and the preview.
                                file = new File(photoInfos.get(0).getCompressPath());
                                ivImg.setImageURI(Uri.parse(photoInfos.get(0).getCompressPath()));
                            }

                            @Override
                            public void takeFile(String error) {
                                // takeFile receives an error text, which is shown as a short
                                // toast.
                                ToastUtils.get().shortToast(error);
                            }
                        });

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePhotoHelper.build(activity()).size(1).useCrop(false,false)
                        .select(new TakePhotoHelper.OnTakePhotoCallBack() {
                    @Override
                    public void takeSuccess(ArrayList<PhotoInfo> photoInfos) {
                        file = new File(photoInfos.get(0).getCompressPath());
                        ivImg.setImageURI(Uri.parse(photoInfos.get(0).getCompressPath()));
                    }

                    @Override
                    public void takeFile(String error) {
                        ToastUtils.get().shortToast(error);
                    }
                });

            }
        }).showSelected();
    }
}
