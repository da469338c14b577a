/*
 * Lets the user edit their nickname. onInitStart fills the field from the stored user, and the
 * confirm view sends the new name through Api.updateUser. On success the stored user bean is
 * updated and saved, an "UpDateUser" event is posted, and the screen closes. The back view only
 * closes the screen.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ToastUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.UpdateUserRequest;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.ActivityCommon;

/**
 * 修改名字
 */
@ContentView(R.layout.activity_name)
public class ActivityName extends ActivityCommon {
    private UpdateUserRequest mUpdateUserRequest;
    private String userName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_ok)
    TextView tvOk;


    @Override
    public boolean isShowTitleBar() {
        // The layout supplies its own back and title views, so the common title bar is turned off.
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        tvTitle.setText("修改名字");
        tvOk.setVisibility(View.VISIBLE);
        etName.setText(UserHelper.getUserBean().getNickName());
    }

    private void getData(){
        userName = etName.getText().toString();
        // An empty field sends nothing and shows nothing. A name of only spaces passes this check.
        if ("".equals(userName)){
            return;
        }
        Api.updateUser(getHttpTaskKey(), userName, "", new OnLoadListener<UserBean>() {
            @Override
            public void onSuccess(String msg, UserBean data) {
                ToastUtils.get().shortToast("修改成功");
                // The stored bean takes the name from userName rather than from the returned data,
                // then is saved.
                UserHelper.getUserBean().setNickName(userName);
                UserHelper.saveUserBean();
                EventUtils.postDefult("UpDateUser");
                finish();
            }
        });
    }

    /**
     * Both views route here, and the click is told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                getData();
                break;
        }
    }
}
