/*
 * Search contract: sceneries by page, size and one text query, and route books with the same
 * parameters as HomeContract's getRouteBookList. Each result has its own list callback.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.SceneryListBean;

import java.util.List;

/**
 * 搜索（景区、路书）的 MVP 约定。
 */
public interface SearchContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callSceneryList(List<SceneryListBean> bean);

        void callBackRouteBook(List<RouteBookListBean> listBeans);
    }

    interface Presenter {
        void getSceneryList(int page, int size, String searchContext);

        void getRouteBookList(int page, int size, int type, String keyword, String city, String labels);
    }
}
