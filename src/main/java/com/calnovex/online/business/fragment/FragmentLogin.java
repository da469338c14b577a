/*
 * Login screen with a single phone-login entry. Clicking it opens phone login through Router. When
 * that screen returns with a user logged in, a result is set on the hosting activity through
 * IntentBuilder.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calnovex.online.router.IntentBuilder;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.ui.fragment.FragmentBind;

/*
 * 登录
 * */
@ContentView(R.layout.fragment_login)
public class FragmentLogin extends FragmentBind {

    @Override
    protected void onInit() {

    }

    @OnClick(R.id.rb_login_phone)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rb_login_phone) {
            Router.loginByPhone(activity(), new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int resultCode, int resultCode1, Intent data) {
                    // The result code is ignored and only the login state decides, so backing out
                    // of phone login leaves this screen open.
                    if (UserHelper.isLogin()) {
                        IntentBuilder.builder(activity()).setResult();
                    }
                }
            });
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
