/*
 * Profile contract: the presenter updates user info from a PersonBean and sends feedback text with
 * a File. The view gets a UserInfoBean through callBackUser and a boolean through callFeedback.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.PersonBean;
import com.calnovex.online.bean.UserInfoBean;

import java.io.File;

/**
 * 个人资料修改与意见反馈的 MVP 约定。
 */
public interface PersonContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackUser(UserInfoBean bean);

        void callFeedback(boolean state);
    }

    interface Presenter {
        void UpdateUserInfo(PersonBean personBean);

        void feedback(String context, File file);
    }
}
