/*
 * Account contract: password or code login, registration, password reset, verification codes
 * guarded by an image code, quick login with a token, third-party login, mobile binding and Weibo
 * profile lookup. The error callbacks take no arguments, except callVerifyCodeError, which
 * receives the ApiException.
 */
package com.calnovex.online.contract;

import com.calnovex.commonbase.http.ApiException;
import com.calnovex.online.bean.BindMobileBean;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;

/**
 * 登录、注册、验证码、找回密码、第三方登录与绑定手机号的 MVP 约定。
 */
public interface LoginContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackUser(UserInfoBean bean);

        void callGetUserInfoError();

        void callLoginError();

        void callBackCode(VerifyCodeBean bean);

        void callVerifyCodeError(ApiException e);

        void callImageCode(String image);

        void callRegisterError();

        void callResetPasswordSuccess();

        void callResetPasswordError();

        /**
         * callBackUser, callBackOther and callBackMobile each deliver a UserInfoBean, one per
         * login route.
         */
        void callBackOther(UserInfoBean bean);

        void callOtherLoginError();

        void callBackMobile(UserInfoBean bean);

        void callSinaInfo(SinaBean bean);
    }

    interface Presenter {
        void getUserInfo();

        void userLogin(String mobile, String code, String password);

        /**
         * Takes an imageCode string in addition to the mobile and a type string.
         */
        void getVerifyCode(String mobile, String type, String imageCode);

        /**
         * The image comes back as a String through callImageCode.
         */
        void getVerifyImgCode(String mobile);

        void userRegister(String mobile, String code, String password);

        void resetPassword(String mobile, String code, String password);

        void quickLogin(String token);

        /**
         * The third-party login sends an identification string and a type string.
         */
        void otherLogin(String otherIdentification, String type);

        void BindMobile(BindMobileBean bean);

        void getWeiBoInfo(String token, String uid);
    }
}
