/*
 * Home screen contract: banners, route labels, paged articles and route books, a hot activity
 * summary and list, an OSS token and a PreMoteBean, each with a matching View callback.
 * getUserInfo has only an error callback in this View, callGetUserInfoError, which takes an error
 * code and message.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.bean.HomeBanner;
import com.calnovex.online.bean.HotActivityBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteLabelBean;

import java.util.List;

/**
 * 首页的 MVP 约定。
 */
public interface HomeContract {

    interface View {
        void callBackHomeBanner(List<HomeBanner> listBeans);

        void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans);

        void callBackArticle(List<ArticleBean> listBeans);

        void callBackRouteBook(List<RouteBookListBean> listBeans);

        /**
         * A single HotActivityBean, unlike callBackHotActivityList, which receives a paged list.
         */
        void callBackHotActivity(HotActivityBean listBeans);

        void callBackHotActivityList(List<HotActivityListBean> listBeans);

        void callBackToken(OssBean ossBean);

        void callPreMote(PreMoteBean preMoteBean);

        /**
         * The first argument is an int type rather than an error code.
         */
        void callError(int type, String errorInfo);

        void callGetUserInfoError(int errorCode, String errorInfo);
    }

    interface Presenter {
        void getHomeBanner();

        void getRootLabels();

        void getArticle(int page, int size);

        /**
         * type, keyword, city and labels filter the route books on top of page and size; labels is
         * passed as one String, not a list.
         */
        void getRouteBookList(int page, int size, int type, String keyword, String city, String labels);

        void getHotActivity();

        void getHotActivityList(int page, int pageSize);

        void getOSSToken();

        void getPreMote();

        void getUserInfo();
    }
}
