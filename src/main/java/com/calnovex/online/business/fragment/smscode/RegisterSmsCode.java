/*
 * Registers with phone and code through Api.userRegister and, when a user comes back, logs
 * straight in with the same phone and code. Loading is shown once, when registration starts, and
 * stays up across both calls. Neither listener overrides onFinish, so every error and result
 * branch dismisses the loading itself.
 */
package com.calnovex.online.business.fragment.smscode;

import com.fast.library.tools.ToastUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentSmsCode;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.UserBean;

public class RegisterSmsCode extends SendSmsCode {

    public RegisterSmsCode(FragmentSmsCode mFragment) {
        super(mFragment);
    }

    @Override
    public void checkSmsCode(String phone, String vCode) {
        Api.userRegister(mFragment.getHttpTaskKey(), phone, vCode, new OnLoadListener<UserBean>() {
            @Override
            public void onStart() {
                mFragment.showLoading();
            }

            @Override
            public void onError(int code, String error) {
                mFragment.dismissLoading();
                mFragment.clearCode();
            }

            @Override
            public void onSuccess(String message, UserBean bean) {
                // Loading is left up here, and the callbacks in toLogin close it once the login
                // call ends.
                if (bean != null) {
                    toLogin(phone, vCode);
                } else {
                    mFragment.dismissLoading();
                    mFragment.clearCode();
                    ToastUtils.get().shortToast(R.string.str_register_fail);
                }
            }
        });
    }

    /**
     * Second step of registration. It makes the same login call as LoginSmsCode but has no onStart
     * of its own, so it relies on the loading raised by checkSmsCode. With a user it runs
     * UserHelper.loginSuccess and then reports success; otherwise it clears the code and shows a
     * login failure toast.
     */
    public void toLogin(String phone, String vCode) {
        Api.mobileLogin(mFragment.getHttpTaskKey(), phone, vCode, new OnLoadListener<UserBean>() {
            @Override
            public void onError(int code, String error) {
                mFragment.dismissLoading();
                mFragment.clearCode();
            }

            @Override
            public void onSuccess(String message, UserBean bean) {
                mFragment.dismissLoading();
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
