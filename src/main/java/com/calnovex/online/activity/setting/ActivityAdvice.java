/*
 * Collects written feedback and at most one attached image, then sends both through
 * PersonPresenter.feedback. An image comes either from TakePhotoHelper or from a Matisse gallery
 * picker. Both paths load a preview with Glide, swap the add card for the preview card and set
 * pushFile, and the remove button undoes all three. getData checks the text and submits, and
 * callFeedback closes the screen on success or shows a toast on failure. showLoading and
 * hideLoading manage one lazily created PopupLoading.
 */
package com.calnovex.online.activity.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.activity.photo.TakePhotoHelper;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.contract.PersonContract;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.presenter.PersonPresenter;
import com.calnovex.online.utils.GifSizeFilter;
import com.calnovex.online.utils.Glide4Engine;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class ActivityAdvice extends BaseMVPActivity<PersonPresenter> implements PersonContract.View, View.OnClickListener {

    private TextView tv_default_title;
    private RelativeLayout rl_default_head;
    private ImageView image_default_black;
    private Button button_push_submit;
    private CardView rv_add_banner;
    private CardView rv_cover_content;
    private ImageView image_banner;
    private ImageView image_route_banner_remove;
    private EditText etAdvice;
    /**
     * The attachment sent on submit, null when none is chosen. It is written by both picking paths
     * and cleared by the remove button.
     */
    private File pushFile = null;
    /**
     * Created on the first showLoading and reused for later calls.
     */
    private PopupLoading mLoadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void showLoading() {
        // Any exception from creating or showing the popup is printed and swallowed, so it does
        // not reach the caller.
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }

            // The isShowing check keeps repeated showLoading calls from showing the popup twice.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.et_advice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The null check makes hideLoading do nothing before the first showLoading.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_default_head = findViewById(R.id.rl_default_head);
        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        rv_add_banner = findViewById(R.id.rv_add_banner);
        rv_cover_content = findViewById(R.id.rv_cover_content);
        image_banner = findViewById(R.id.image_banner);
        image_route_banner_remove = findViewById(R.id.image_route_banner_remove);
        rv_add_banner.setOnClickListener(this);
        image_route_banner_remove.setOnClickListener(this);

        tv_default_title = findViewById(R.id.tv_default_title);
        etAdvice = findViewById(R.id.et_advice);
        button_push_submit = findViewById(R.id.button_push_submit);
        button_push_submit.setOnClickListener(this);
        tv_default_title.setText("意见反馈");

        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

    }


    private void getData() {
        String advice = etAdvice.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only feedback
        // still passes.
        if (TextUtils.isEmpty(advice)) {
            ToastUtils.get().shortToast("意见不能为空");
            return;
        }
        Log.e(TAG, "pushFile:" + pushFile);
        // pushFile is passed as it is, null when no image is attached.
        presenter.feedback(advice, pushFile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_push_submit:
                getData();
                break;
            case R.id.image_default_black:
                finish();
                break;
            case R.id.image_route_banner_remove:
                // Hides the preview, shows the add card again and clears pushFile so no image is
                // sent on submit.
                image_banner.setImageDrawable(null);
                pushFile = null;
                rv_add_banner.setVisibility(View.VISIBLE);
                rv_cover_content.setVisibility(View.GONE);
                break;
            case R.id.rv_add_banner:
                changeImg();
                break;
            default:
                break;

        }
    }

    private static final String TAG = "ActivityAdvice";

    private File file;

    /**
     * Opens the upload dialog with two handlers. The first takes one image through
     * TakePhotoHelper, and the second opens the Matisse picker via choosePic, whose result arrives
     * in onActivityResult.
     */
    private void changeImg() {
        DialogCenter.uploadPic("上传图片", ActivityAdvice.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoHelper.build(ActivityAdvice.this)
                        .size(1).take(new TakePhotoHelper.OnTakePhotoCallBack() {
                    @Override
                    public void takeSuccess(ArrayList<PhotoInfo> result) {
                        // The helper was limited to size(1), so only the first entry's compressed
                        // path is used.
                        String path = result.get(0).getCompressPath();
                        Log.e(TAG, "imagePath:" + path);
                        // skipMemoryCache(true) makes Glide bypass its memory cache for this load.
                        // The default icon shows while loading and on error.
                        Glide.with(mContext).load(path)
                                .placeholder(R.mipmap.icon_default)
                                .error(R.mipmap.icon_default)
                                .skipMemoryCache(true)
                                .into(image_banner);

                        rv_add_banner.setVisibility(View.GONE);
                        rv_cover_content.setVisibility(View.VISIBLE);
                        // The file points at the compressed copy, not the original image.
                        pushFile = new File(path);
                    }

                    @Override
                    public void takeFile(String message) {
                        // On failure the helper's message is shown as a toast, and the form stays
                        // unchanged.
                        ToastUtils.get().shortToast(message);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic(1, CODE_CHOOSE_USER);

            }
        }).showSelected();
    }

    /**
     * The request code links choosePic's picker to the check in onActivityResult.
     */
    private static final int CODE_CHOOSE_USER = 65;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册
        if (requestCode == CODE_CHOOSE_USER && resultCode == RESULT_OK) {
            // The picker was opened with maxSelectable 1, so only the first path is used. The
            // preview, card swap and pushFile follow the same steps as the camera path.
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                String path = lists.get(0);
                Log.e(TAG, "imagePath:" + path);
                Glide.with(mContext).load(path)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_banner);

                rv_add_banner.setVisibility(View.GONE);
                rv_cover_content.setVisibility(View.VISIBLE);
                pushFile = new File(path);
            }

            // Logs whether the picker's original-size option was checked. This runs even when no
            // paths came back.
            Log.e(TAG, String.valueOf(Matisse.obtainOriginalState(data)));

        }
    }

    /**
     * Configures Matisse for all MIME types with countNumber as the selection limit and a
     * GifSizeFilter. Capture is enabled through the "com.calnovex.online.fileprovider" authority,
     * which must match the app's declared FileProvider. The picker is locked to portrait with
     * Glide4Engine thumbnails, and it returns through forResult with CODE_CHOOSE. The selection
     * and original-toggle listeners only log.
     */
    private void choosePic(int countNumber, int CODE_CHOOSE) {

        (Matisse.from(ActivityAdvice.this))
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(countNumber)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)

                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            List<Uri> uriList, List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(CODE_CHOOSE);
    }

    @Override
    public void callBackUser(UserInfoBean userInfoBean) {

    }

    @Override
    public void callFeedback(boolean bo) {

        // Success closes the screen. Failure shows a toast and keeps the text and any attachment,
        // so the user can submit again.
        if(bo){
            finish();
        }else {
            ToastUtils.get().shortToast("意见反馈失败!");
        }
    }
}
