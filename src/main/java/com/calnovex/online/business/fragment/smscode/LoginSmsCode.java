/*
 * Logs in with phone and code through Api.mobileLogin, tagged with the fragment's HTTP task key,
 * and shows loading from start to finish. A returned user is handed to UserHelper.loginSuccess,
 * which caches and saves it, before the fragment is told that the check passed.
 */
package com.calnovex.online.business.fragment.smscode;

import com.fast.library.tools.ToastUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentSmsCode;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.UserBean;

public class LoginSmsCode extends SendSmsCode {

    public LoginSmsCode(FragmentSmsCode mFragment) {
        super(mFragment);
    }

    @Override
    public void checkSmsCode(String phone, String vCode) {
        Api.mobileLogin(mFragment.getHttpTaskKey(), phone, vCode, new OnLoadListener<UserBean>() {
            @Override
            public void onStart() {
                mFragment.showLoading();
            }

            @Override
            public void onError(int code, String error) {
                mFragment.clearCode();
            }

            @Override
            public void onFinish() {
                mFragment.dismissLoading();
            }

            @Override
            public void onSuccess(String message, UserBean bean) {
                // A successful call with no user body counts as a failed login: the code is
                // cleared and a failure toast is shown.
                if (bean != null) {
                    UserHelper.loginSuccess(bean);
                    mFragment.smsCheckSuccess();
                } else {
                    mFragment.clearCode();
                    ToastUtils.get().shortToast(R.string.str_login_fail);
                }
            }
        });
    }
}
