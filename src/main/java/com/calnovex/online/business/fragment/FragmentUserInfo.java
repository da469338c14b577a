/*
 * Shows a profile-editing screen as list items: an avatar header, a nickname edit row and an
 * update button. mUpdateUserRequest is created in onInit with the fragment's HTTP task key. The
 * nickname watcher fills it as the user types, and the button checks it before sendUpdate submits
 * it. Changing the avatar follows a separate path. The upload dialog gets one photo,
 * updateHeaderIcon uploads its compressed file, and a new request carrying the returned image data
 * updates the user. After either update succeeds, onLoadData rebuilds the list from
 * UserHelper.getUserBean().
 */
package com.calnovex.online.business.fragment;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.business.interfaces.MyTextWatcher;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.business.takephoto.TakePhotoHelper;
import com.calnovex.online.business.takephoto.picture.FragmentPicture;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.UpdateUserRequest;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

import java.io.File;
import java.util.ArrayList;

/**
 * =======================================================
 * Description : 个人资料
 * =======================================================
 */
public class FragmentUserInfo extends FragmentSwipeRefreshList {

    /**
     * Shared pending edit. The text watcher writes the nickname into it, the button reads it, and
     * sendUpdate clears it after success.
     */
    private UpdateUserRequest mUpdateUserRequest;

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {

        adapter.register(MulItem.EditItem.class, new MulItem.EditItem.Provider());
        adapter.register(MulItem.ButtonItem.class, new MulItem.ButtonItem.Provider());
        adapter.register(MulItem.EditUserHeaderItem.class, new MulItem.EditUserHeaderItem.Provider());

    }

    @Override
    protected void onInit() {
        super.onInit();
        // Must exist before any watcher or button callback in onLoadData fires, because those
        // callbacks all use it.
        mUpdateUserRequest = new UpdateUserRequest();
        mUpdateUserRequest.setKey(getHttpTaskKey());
    }

    @Override
    public String bindTitleBarText() {
        return "资料设置";
    }

    @Override
    public void onLoadData() {
        Items items = new Items();
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        // Tapping the avatar opens a picture view of the current head URL. The upload control
        // opens a dialog for choosing a new image.
        items.add(new MulItem.EditUserHeaderItem(UserHelper.getUserBean().getHeadUrl()).setOnClickHeader(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentPicture.show(activity(), 0, UserHelper.getUserBean().getHeadUrl());
            }
        }).setOnClickUpload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener calls take and the second calls select. Both ask for one
                // photo through size(1) and pass the first result's compressed path to
                // updateHeaderIcon.
                DialogCenter.uploadPic("更新头像", activity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakePhotoHelper.build(activity()).size(1).take(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> photoInfos) {
                                updateHeaderIcon(new File(photoInfos.get(0).getCompressPath()));
                                Log.d("takeSuccess:", " " + photoInfos.get(0).getCompressPath());
                            }

                            @Override
                            public void takeFile(String msg) {
                                // A failed photo attempt only shows the message, and nothing is
                                // uploaded.
                                ToastUtils.get().shortToast(msg);
                            }
                        });
                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakePhotoHelper.build(activity()).size(1).select(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> photoInfos) {
                                updateHeaderIcon(new File(photoInfos.get(0).getCompressPath()));
                                Log.d("takeSuccess:", " " + photoInfos.get(0).getCompressPath());
                            }

                            @Override
                            public void takeFile(String msg) {
                                ToastUtils.get().shortToast(msg);
                            }
                        });
                    }
                }).showSelected();
            }
        }));

        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));

        // The field is prefilled with the stored nickname, and every edit is copied into the
        // pending request.
        items.add(new MulItem.EditItem(5).setTitle("昵称").setTextWatcher(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mUpdateUserRequest.setNickname(editable.toString());
            }
        }).setContent(UserHelper.getUserBean().getNickName()));
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new MulItem.ButtonItem("更新资料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the request reports itself empty, pressing the button does nothing.
                if (mUpdateUserRequest.isEmpty()) {
                    return;
                }
                // Nicknames over 10 characters are rejected with a toast; for example, an
                // 11-character name is never sent.
                if (mUpdateUserRequest.getNickname().length() > 10) {
                    ToastUtils.get().shortToast("最多输入10个文字");
                    return;
                }
                sendUpdate();
            }
        }));


        adapter().refresh(items);
        firstLoadSuccess(false);
    }

    private void sendUpdate() {
        UserHelper.updateUser(activity(), mUpdateUserRequest, new OnLoadListener<UserBean>() {
            @Override
            public void onSuccess(String key, UserBean response) {
                ToastUtils.get().shortToast(R.string.str_update_user_info_success);
                // Clears the sent fields so the shared request does not carry them into the next
                // update. onLoadData then rebuilds the rows from the stored user.
                mUpdateUserRequest.setNickname(null).setHeadImg(null);
                onLoadData();
            }
        });
    }

    private void updateHeaderIcon(File file) {
        // The image file is uploaded first. Only the data that comes back from the upload is
        // stored on the profile.
        Api.updateIcon(getHttpTaskKey(), file, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String key, String response) {

                // The image reference is read from mResponse.getData(). If it is empty, a
                // server-error toast is shown and no profile update is sent.
                if (!StringUtils.isNotEmpty(mResponse.getData())) {
                    ToastUtils.get().shortToast("服务器异常");
                    return;
                }
                // A fresh request is used so that unsent nickname edits in mUpdateUserRequest are
                // not submitted along with the avatar.
                UpdateUserRequest update = new UpdateUserRequest();
                update.setHeadImg(mResponse.getData());
                UserHelper.updateUser(activity(), update, new OnLoadListener<UserBean>() {
                    @Override
                    public void onSuccess(String key, UserBean response) {
                        ToastUtils.get().shortToast(R.string.str_update_user_info_success);
                        // Rebuilding the list shows the new avatar through getHeadUrl().
                        onLoadData();
                    }
                });
            }
        });
    }

    /**
     * Left empty because load-more is disabled for this screen.
     */
    @Override
    public void onLoadMoreData() {

    }

    @Override
    protected boolean enablePullRefresh() {
        return false;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    public int setBackgroudColor() {
        return R.color.c_efeff4;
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
