/*
 * Lets the user publish a video that PublishSelectVideoActivity has already uploaded: the
 * thumbnail and video URLs come in as intent extras, the thumbnail is shown with Glide, and the
 * user types the post text. At the same time the location helper fills location (longitude, then
 * latitude) and currentAddress through a callback, and onClick passes these with the video URL and
 * text to presenter.publishVideo. The presenter reports back through the contract:
 * publishVideoSuccess closes the screen, and callError either marks the user as logged out or
 * shows a generic toast. The change button goes back to a fresh picker.
 */
package com.calnovex.online.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.helper.AMapLocationHelper;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布视频
 */
public class PublishVideoActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View, View.OnClickListener {

    private static final String TAG = "PublishVideoActivity";
    private RelativeLayout rl_publish_video_head;
    private ImageView image_default_full;
    private ImageView image_publish_back;
    private ImageView image_change;
    private ImageView image_video_bg;
    private Button button_publish;
    private PopupLoading mLoadingDialog;
    private EditText et_content;
    private TextView tv_address;
    /**
     * Longitude first, then latitude; null until the first location callback, and it is passed to
     * publishVideo as it stands.
     */
    private List<Double> location;
    /**
     * Null until the location callback sets it.
     */
    private String currentAddress;
    /**
     * Read from the intent in initData and passed to publishVideo.
     */
    private String videoUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_publish_video_head = findViewById(R.id.rl_publish_video_head);
        image_publish_back = findViewById(R.id.image_publish_back);
        image_publish_back.setOnClickListener(this);
        image_change = findViewById(R.id.image_change);
        image_change.setOnClickListener(this);
        image_video_bg = findViewById(R.id.image_video_bg);
        button_publish = findViewById(R.id.button_publish);
        button_publish.setOnClickListener(this);
        et_content = findViewById(R.id.et_content);
        tv_address = findViewById(R.id.tv_address);

        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Both extras are put there by PublishSelectVideoActivity after a successful upload.
        String thumbnailUrl = getIntent().getStringExtra("thumbnailUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // The default icon is shown while loading and if the load fails; skipMemoryCache keeps the
        // image out of Glide's memory cache.
        Glide.with(mContext).load(thumbnailUrl).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(image_video_bg);
        // Started with the application context; each callback replaces both location and
        // currentAddress and updates the address text.
        AMapLocationHelper.getInstance(this.getApplicationContext()).start(new AMapLocationHelper.OnLocationCallback() {

            @Override
            public void onCityInfo(String city, String address, String citycode, LatLng latLng, String aoiName) {
                Log.e(TAG, "City:" + city + ",Longitude:" + latLng.longitude + ", Latitude:" + latLng.latitude + ", address:" + address);
                // A new list on every callback; for longitude 116.4 and latitude 39.9 it becomes
                // [116.4, 39.9].
                location = new ArrayList<>();
                location.add(latLng.longitude);
                location.add(latLng.latitude);
                currentAddress = address;
                tv_address.setText(address);
            }
        });

    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused; the isShowing check keeps a second show call
        // from stacking another popup.
        if (mLoadingDialog == null) {
            mLoadingDialog = new PopupLoading(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(R.id.button_publish);
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void publishVideoSuccess() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Only the text is checked; location and address go out as they stand, null if no location
        // callback has arrived yet.
        if (v.getId() == R.id.button_publish) {
            String content = et_content.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.get().shortToast("内容不为空!");
                return;
            }
            presenter.publishVideo(videoUrl, currentAddress, location, et_content.getText().toString());
        }
        if (v.getId() == R.id.image_publish_back) {
            finish();
        }
        if (v.getId() == R.id.image_change) {
            // Opens a new picker and finishes this screen; if the new upload succeeds, the picker
            // opens a new publish screen.
            Intent intent = new Intent(this, PublishSelectVideoActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void callBackVideoList(List<VideoBean> dataList) {

    }

    @Override
    public void callBackVideo(VideoBean video) {

    }

    @Override
    public void callBackMeVideoList(List<VideoBean> dataList) {

    }

    @Override
    public void callLikeSuccess(boolean type) {

    }

    @Override
    public void callDeleteState(boolean state, String info) {

    }

    @Override
    public void callError(int errorCode, String errorInfo) {
        //token失效
        if (errorCode == -1) {
            // Any other code shows the same generic toast, and errorInfo is not shown to the user.
            UserLoginManager.getInstance().setLoggedin(false, null);
        } else {
            ToastUtils.get().shortToast("网络或者其他错误");
        }
    }

    @Override
    public void callCommentList(List<VideoComment> videoCommentList) {

    }

    @Override
    public void callComment(boolean status, VideoComment comment) {

    }
}
