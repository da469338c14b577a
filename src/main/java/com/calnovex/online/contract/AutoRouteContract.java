/*
 * The presenter sends an AutoRouteBean; the view receives the resulting user route id through
 * callRouteAuto, or an error code and text through callError.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.AutoRouteBean;

/**
 * 自动生成行程的 MVP 约定。
 */
public interface AutoRouteContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callRouteAuto(String userRouteId);

        void callError(int errorCode, String errorInfo);
    }

    interface Presenter {
        void publishAutoRoute(AutoRouteBean autoRouteBean);
    }
}
