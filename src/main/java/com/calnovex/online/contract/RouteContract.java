/*
 * Route book contract: detail for public or user routes, banners, a filtered paged list, the
 * collected list, collect and like actions, and route labels, each with a View callback.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;

import java.util.List;

/**
 * 路书（列表、轮播、详情、收藏、点赞、标签）的 MVP 约定。
 */
public interface RouteContract {

    interface View {
        void showLoading();

        void hideLoading();

        /**
         * One callback serves both detail requests; the isUserRoute flag comes with the
         * RouteDetail.
         */
        void callBackRouteBookDetail(RouteDetail bean, boolean isUserRoute);

        void callBackRouteBanner(List<RouteBanner> list);

        void callBackRouteBook(List<RouteBookListBean> list);

        void callBackRouteBookCollectList(List<CollectBean> list);

        void callBackRouteCollect();

        void callBackRouteLike();

        void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans);

        void callError(int errorCode, String errorInfo);
    }

    interface Presenter {
        void getRouteBookDetail(String id);

        void getUserRouteBookDetail(String id);

        void getRouteBookBanner();

        /**
         * After paging, type, keyword, city, labels and day filter the list; isShowDialog is a
         * boolean carried alongside them.
         */
        void getRouteBookList(int page, int size, int type, String keyword, String city, String labels, String day, boolean isShowDialog);

        void getRouteBookCollectList(int page, int size);

        /**
         * opt is a string sent with the route id. The collect and like callbacks carry no data.
         */
        void routeBookCollect(String routeId, String opt);

        void routeBookLike(String routeId, String opt);

        void getRootLabels();
    }
}
