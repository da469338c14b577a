/*
 * Lets the user write a comment on a place, give it a star rating and add an optional picture,
 * then sends it. onInitStart reads the place id and title from the launching intent. The click
 * handler handles back, picture and send taps. Picking a picture stores it in file, and send
 * passes the text, rating and that file to Api.sendCommentNear. On success it posts a refresh
 * event and closes.
 */
package com.calnovex.online.business.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventUtils;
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

import okhttp3.OkHttpClient;

/**
 * 评论
 */
@ContentView(R.layout.activity_comment)
public class ActivityComment extends ActivityCommon {


    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.et_comm)
    EditText etComm;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Place id and title come from the intent extras "Id" and "Title"; both are null if the caller
     * leaves them out.
     */
    private String placeId;
    private String title;
    /**
     * Holds the latest picked picture. It stays null when the user sends without choosing one, and
     * each new pick replaces it.
     */
    private File file;
    private OkHttpClient mOkHttpClient;

    /**
     * Both overrides return false, so the base screen shows no title bar; the bound iv_back button
     * handles going back instead.
     */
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
        placeId = getIntent().getStringExtra("Id");
        title = getIntent().getStringExtra("Title");
        tvCommentTitle.setText(title);
    }


    @OnClick({R.id.iv_back, R.id.iv_img, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img:
                // Opens a dialog with two actions: the first listener calls TakePhotoHelper.take
                // and the second calls select. Each asks for one image with cropping turned off.
                DialogCenter.uploadPic("添加图片", activity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakePhotoHelper.build(activity())
                                .size(1)
                                .useCrop(false, false)
                                .take(new TakePhotoHelper.OnTakePhotoCallBack() {
                                    @Override
                                    public void takeSuccess(ArrayList<PhotoInfo> item) {
                                        // With size(1) only the first entry is used; its
                                        // compressed path is both shown in ivImg and kept as the
                                        // upload file.
                                        ivImg.setImageURI(Uri.parse(item.get(0).getCompressPath()));
                                        file = new File(item.get(0).getCompressPath());
                                    }

                                    @Override
                                    public void takeFile(String error) {
                                        // A failure arrives as a message string and is shown as a
                                        // short toast; file keeps any earlier pick.
                                        ToastUtils.get().shortToast(error);
                                    }
                                });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakePhotoHelper.build(activity())
                                .size(1)
                                .useCrop(false, false)
                                .select(new TakePhotoHelper.OnTakePhotoCallBack() {
                                    @Override
                                    public void takeSuccess(ArrayList<PhotoInfo> item) {
                                        ivImg.setImageURI(Uri.parse(item.get(0).getCompressPath()));
                                        file = new File(item.get(0).getCompressPath());
                                    }

                                    @Override
                                    public void takeFile(String error) {
                                        ToastUtils.get().shortToast(error);
                                    }
                                });
                    }
                }).showSelected();
                break;
            case R.id.tv_send:
                // The text is trimmed, so a comment of only spaces is sent as an empty string.
                String s = etComm.getText().toString().trim();
                // The float rating is turned into text by concatenation, e.g. 3.5 stars becomes
                // "3.5" and 4 stars becomes "4.0"; file may still be null here.
                Api.sendCommentNear(getHttpTaskKey(), placeId, s, ratingbar.getRating() + "", file, new OnLoadListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String tag, String msg) {
                        ToastUtils.get().shortToast("评论成功");
                        // Posts REFRESH_COMM before finishing, so subscribers to that event learn
                        // a comment was sent.
                        EventUtils.postDefult("REFRESH_COMM");
                        finish();
                    }
                });
                break;
        }
    }

}
