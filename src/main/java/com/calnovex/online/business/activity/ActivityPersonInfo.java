/*
 * Shows the signed-in user's avatar and nickname from UserHelper and lets the user change them.
 * Tapping the head row opens a dialog to take or pick one photo. The compressed file is uploaded,
 * and a non-empty reference from that response is sent with the current nickname to update the
 * user. After that, the cached UserBean is saved, the avatar reloaded and an "UpDateUser" event
 * posted. Tapping the name row opens ActivityName, and onHandleEvent rewrites the nickname
 * whenever an "UpDateUser" event is delivered.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventCenter;
import com.fast.frame.event.EventUtils;
import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.business.takephoto.TakePhotoHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.ActivityCommon;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 个人资料页
 */
@ContentView(R.layout.activity_personinfo)
public class ActivityPersonInfo extends ActivityCommon {
    /**
     * All row and text fields are assigned by ActivityPersonInfo_ViewBinding, which also attaches
     * the row click listeners, and all are set back to null by its unbind.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_xgname)
    TextView tvXgname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_xgsex)
    TextView tvXgsex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // Read once at start; the avatar changes later only through the upload path, and the
        // nickname also through onHandleEvent.
        GlideLoader.into(ivHead,UserHelper.getUserBean().getHeadUrl());
        tvName.setText(UserHelper.getUserBean().getNickName());
    }

    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_sex})
    public void onViewClicked(View view) {
        // Clicks from all three rows arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.rl_head:
                changeHead();
                break;
            case R.id.rl_name:
                EasyRouter.of(activity()).className(ActivityName.class).jump();
                break;
            case R.id.rl_sex:
                break;
            default:
                break;
        }
    }

    private void changeHead() {
        // The first listener calls TakePhotoHelper.take and the second select; both ask for
        // size(1) and both end in updateHeaderIcon with the first PhotoInfo's compressed path.
        DialogCenter.uploadPic("更新头像", activity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePhotoHelper.build(activity()).size(1).take(new TakePhotoHelper.OnTakePhotoCallBack() {
                    @Override
                    public void takeSuccess(ArrayList<PhotoInfo> photoInfo) {
                        updateHeaderIcon(new File(photoInfo.get(0).getCompressPath()));
                    }

                    @Override
                    public void takeFile(String reason) {
                        // takeFile receives a failure reason, which is shown as a toast, and no
                        // upload starts.
                        ToastUtils.get().shortToast(reason);
                    }
                });

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePhotoHelper.build(activity()).size(1).select(new TakePhotoHelper.OnTakePhotoCallBack() {
                    @Override
                    public void takeSuccess(ArrayList<PhotoInfo> photoInfo) {
                        updateHeaderIcon(new File(photoInfo.get(0).getCompressPath()));
                    }

                    @Override
                    public void takeFile(String reason) {
                        ToastUtils.get().shortToast(reason);
                    }
                });
            }
        }).showSelected();
    }



    private void updateHeaderIcon(File file) {
        // The request is registered under this screen's getHttpTaskKey, as is the follow-up
        // updateUser call.
        Api.updateIcon(getHttpTaskKey(), file, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // the upload response data is the new head image reference
                if (StringUtils.isNotEmpty(mResponse.getData())){
                    // The current nickname is sent unchanged, so only the head image differs in
                    // this update.
                    Api.updateUser(getHttpTaskKey(), UserHelper.getUserBean().getNickName(), mResponse.getData(), new OnLoadListener<UserBean>() {
                        @Override
                        public void onSuccess(String data, UserBean bean) {
                            // The cached UserBean is updated and saved so later reads through
                            // UserHelper see the new head URL.
                            UserHelper.getUserBean().setHeadImg(bean.getHeadUrl());
                            UserHelper.saveUserBean();
                            GlideLoader.into(ivHead, bean.getHeadUrl());
                            EventUtils.postDefult("UpDateUser");
                            ToastUtils.get().shortToast("修改成功");
                        }
                    });
                }else {
                    // With an empty reference no user update is attempted and only this toast is
                    // shown.
                    ToastUtils.get().shortToast("服务器异常");
                }


            }
        });
    }

    @Override
    public void onHandleEvent(String event, EventCenter center) {
        super.onHandleEvent(event, center);
        // The string must match the "UpDateUser" posted in updateHeaderIcon exactly.
        if (event.equals("UpDateUser")) {
            tvName.setText(UserHelper.getUserBean().getNickName());
        }
    }

    @Override
    public String bindTitleBarText() {
        return "个人资料";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

}
