/*
 * Shows the signed-in user's profile and lets each row change one part of it: area, gender,
 * nickname, signature or head image. initView fills the rows from UserLoginManager, and initData
 * builds a PersonBean from the same values. Every change is written into that bean, and updates
 * sent from here pass the whole bean to presenter.UpdateUserInfo. Area, name and signature come
 * back from other activities through onActivityResult, told apart by request code. Gender comes
 * from a dialog, and the head image comes from the camera or gallery and is then uploaded in
 * PushImage. Each change is also stored in UserLoginManager, so its getters return the new value
 * afterwards.
 */
package com.calnovex.online.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.activity.photo.TakePhotoHelper;
import com.calnovex.online.bean.PersonBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.contract.PersonContract;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.dialog.DialogSelected;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.manager.UserLoginManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Name :编辑个人信息Activity
 */

public class ActivityPersonInfo extends BaseMVPActivity<PersonPresenter> implements PersonContract.View, View.OnClickListener {
    private static final String TAG = "ActivityPersonInfo";
    private TextView tv_default_title;
    private ImageView image_default_black;
    private RelativeLayout rl_default_head;
    private RelativeLayout rl_head;
    private RelativeLayout rl_area;
    private RelativeLayout rl_gender;
    private RelativeLayout rl_name;
    private RelativeLayout rl_signature;
    /**
     * Request codes passed to startActivityForResult. onActivityResult tells the sources apart
     * only by these values, so they must stay distinct from each other and from CODE_CHOOSE_USER.
     */
    private static final int RESULT_CODE_CITY = 12800;
    private static final int RESULT_CODE_NAME = 12817;
    private static final int RESULT_CODE_SIGNATURE = 12834;
    private static final int CODE_CHOOSE_USER = 65;
    private TextView iv_name_context;
    private TextView iv_account_context;
    private TextView iv_signature_context;
    private TextView iv_gender_context;
    private TextView iv_area_context;
    private CircleImageView iv_head;
    private UserLoginManager userLoginManager;
    /**
     * Working copy of the profile that every update is sent from. It is built in initData, so any
     * handler that reads it assumes initData has already run.
     */
    private PersonBean personBean;
    /**
     * Created on the first showLoading and reused after that.
     */
    private PopupLoading mLoadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_person_info;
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
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            if (!mLoadingDialog.isShowing()) {
                // Anchored to the name row's view. A call made while the popup is already showing
                // is ignored.
                mLoadingDialog.show(R.id.iv_name_context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates started here need nothing from the presenter's answer, because the views were
     * already changed before each request was sent.
     */
    @Override
    public void callBackUser(UserInfoBean bean) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("编辑资料");
        rl_default_head = findViewById(R.id.rl_default_head);
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);
        iv_name_context = findViewById(R.id.iv_name_context);
        iv_account_context = findViewById(R.id.iv_account_context);
        iv_signature_context = findViewById(R.id.iv_signature_context);
        iv_gender_context = findViewById(R.id.iv_gender_context);
        iv_area_context = findViewById(R.id.iv_area_context);
        iv_head = findViewById(R.id.iv_head);
        userLoginManager = UserLoginManager.getInstance();
        iv_name_context.setText(userLoginManager.getUserName());
        iv_account_context.setText(userLoginManager.getUid());
        iv_signature_context.setText(userLoginManager.getUserSignature());
        // Gender is stored as a string: "1" shows 男, and any other value, including null, shows 女.
        String gender = TextUtils.equals(userLoginManager.getUserGender(), "1") ? "男" : "女";
        iv_gender_context.setText(gender);
        iv_area_context.setText(userLoginManager.getUserArea());
        rl_head = findViewById(R.id.rl_head);
        rl_area = findViewById(R.id.rl_area);
        rl_gender = findViewById(R.id.rl_gender);
        rl_name = findViewById(R.id.rl_name);
        rl_signature = findViewById(R.id.rl_signature);
        rl_head.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_signature.setOnClickListener(this);
        // The head image is loaded only when a stored address exists. Otherwise the image view
        // keeps what the layout gives it.
        String head_image = UserLoginManager.getInstance().getUserHeadImage();
        if (!TextUtils.isEmpty(head_image)) {
            updateHeadImage(head_image);
        }


    }

    private void updateHeadImage(String headImage) {
        // skipMemoryCache stops Glide from serving this image from its memory cache. Placeholder
        // and error use the same default icon, so a failed load looks the same as having no image.
        Glide.with(mContext).load(headImage).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(iv_head);

    }

    @Override
    protected void initData() {
        super.initData();
        personBean = new PersonBean();
        personBean.setNickname(userLoginManager.getUserName());
        personBean.setHeadImage(userLoginManager.getUserHeadImage());
        personBean.setArea(userLoginManager.getUserArea());
        // Turns the stored string into the bean's number: "1" becomes 1 and anything else becomes
        // 2, matching the 男/女 text chosen in initView.
        int gender = TextUtils.equals(userLoginManager.getUserGender(), "1") ? 1 : 2;
        personBean.setGrand(gender);
        personBean.setSignature(userLoginManager.getUserSignature());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city from CityActivity is shown, sent through the presenter and saved in
        // UserLoginManager all in this one branch.
        if (requestCode == RESULT_CODE_CITY && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            iv_area_context.setText(city);
            personBean.setArea(city);
            presenter.UpdateUserInfo(personBean);
            UserLoginManager.getInstance().setUserArea(city);
        }
        // ActivityEdit has already sent the new name through its own presenter before returning
        // RESULT_OK. So here the value is only copied into the bean, the view and
        // UserLoginManager, and later updates from this screen carry it too.
        if (requestCode == RESULT_CODE_NAME && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            personBean.setNickname(name);
            iv_name_context.setText(name);
            UserLoginManager.getInstance().setUserName(name);
        }
        // Same as the name branch: ActivityEdit already sent the update, so the signature is only
        // mirrored locally.
        if (requestCode == RESULT_CODE_SIGNATURE && resultCode == Activity.RESULT_OK) {
            String signature = data.getStringExtra("signature");
            iv_signature_context.setText(signature);
            personBean.setSignature(signature);
            UserLoginManager.getInstance().setUserSignature(signature);
        }
        // Picker result: changeImg asks for at most one item, so only the first path is used. The
        // view shows the local file at once, before the upload finishes.
        if (requestCode == CODE_CHOOSE_USER && resultCode == Activity.RESULT_OK) {
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                iv_head.setImageURI(Uri.parse(lists.get(0)));
                PushImage(lists.get(0));
            }
            Log.e(TAG, String.valueOf(Matisse.obtainOriginalState(data)));
        }

    }

    /**
     * Uploads a local image and makes the uploaded address the new head image. The object name is
     * the last path segment, so "/sdcard/DCIM/IMG_1.jpg" gives "IMG_1.jpg", and "user/" is passed
     * as the final argument. The loading popup is posted to the UI thread first, and the upload
     * call is made from a new thread. Its callbacks use runOnUiThread before touching views. On
     * success, the bean and UserLoginManager get the returned address and a presenter update is
     * sent. On failure, only a toast appears and the bean keeps its previous image.
     */
    public void PushImage(final String url) {
        String[] name_id_list = url.split("/");
        String name_id = name_id_list[name_id_list.length - 1];
        Log.e(TAG, name_id);
        runOnUiThread(this::showLoading);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.upLoadAsyn(name_id, url, new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                        personBean.setHeadImage(url);
                        presenter.UpdateUserInfo(personBean);
                        UserLoginManager.getInstance().setUserHeadImage(url);
                        runOnUiThread(() -> {
                            hideLoading();
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.get().shortToast("图片上传失败");
                        });
                        Log.e(TAG, "upLoadAsyn: onFailure");
                    }
                }, "user/");
            }
        });
        thread.start();
    }

    /**
     * Opens a two-choice dialog. The first listener takes one photo through TakePhotoHelper and
     * uploads its compressed file. The second opens the picker with CODE_CHOOSE_USER, and that
     * result arrives in onActivityResult.
     */
    private void changeImg() {
        DialogSelected dialogCenter = DialogCenter.uploadPic("更新头像", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoHelper.build(ActivityPersonInfo.this)
                        .size(1)
                        .take(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> result) {
                                // Only the first result is used, and its compressed path is both
                                // shown and uploaded.
                                Log.e(TAG, "imagePath:" + result.get(0).getCompressPath());
                                iv_head.setImageURI(Uri.parse(result.get(0).getCompressPath()));
                                PushImage(result.get(0).getCompressPath());
                            }

                            @Override
                            public void takeFile(String msg) {
                                ToastUtils.get().shortToast(msg);
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic(1, CODE_CHOOSE_USER);
            }
        });
        dialogCenter.showSelected();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_default_black:
                finish();
                break;
            case R.id.rl_area:
                Intent intent_city = new Intent(this, CityActivity.class);
                startActivityForResult(intent_city, RESULT_CODE_CITY);
                break;
            case R.id.rl_gender:
                // The dialog reports 1 for 男 and any other value for 女. The same number is stored
                // as a string and sent in the bean, so sate 2 stores "2" and sends 2.
                DialogSelected dialogCenter = DialogCenter.changeSex(ActivityPersonInfo.this, new DialogCenter.onSelectListener() {
                    @Override
                    public void onSelect(View view, int sate) {
                        Log.d("onSuccess: ", "修改成功 ");
                        String str = sate == 1 ? "男" : "女";
                        iv_gender_context.setText(str);
                        userLoginManager.setUserGender(String.valueOf(sate));
                        personBean.setGrand(sate);
                        presenter.UpdateUserInfo(personBean);
                    }
                });
                dialogCenter.showSelected();
                break;
            case R.id.rl_head:
                changeImg();
                break;
            case R.id.rl_name:
                // The shared bean goes to ActivityEdit so it can prefill the field and send the
                // full profile. The new value comes back under the "name" extra.
                Intent nameIntent = new Intent(this, ActivityEdit.class);
                nameIntent.putExtra("type", "name");
                nameIntent.putExtra("personBean", personBean);
                startActivityForResult(nameIntent, RESULT_CODE_NAME);
                break;
            case R.id.rl_signature:
                // As with the name row, the edited value comes back under the "signature" extra.
                Intent signatureIntent = new Intent(this, ActivityEdit.class);
                signatureIntent.putExtra("type", "signature");
                signatureIntent.putExtra("personBean", personBean);
                startActivityForResult(signatureIntent, RESULT_CODE_SIGNATURE);
                break;
        }
    }

    /**
     * num caps the selection, and the picked paths come back in onActivityResult under
     * requestCode. Camera capture writes through the com.calnovex.online.fileprovider authority,
     * which must match a FileProvider declared with it.
     */
    private void choosePic(int num, int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(num)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(List<Uri> uriList, List<String> pathList) {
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
                .forResult(requestCode);
    }

    @Override
    public void callFeedback(boolean state) {

    }
}
