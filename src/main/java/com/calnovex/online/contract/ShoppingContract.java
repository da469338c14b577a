/*
 * Shop home contract: the banner, hot words, promotion and paged collection requests each take a
 * ShoppingPresenter.OnShoppingCallback; getCollection pages by page and rows.
 */
package com.calnovex.online.contract;

import com.calnovex.online.presenter.ShoppingPresenter;

/**
 * 商城首页的 MVP 约定；结果经由各请求自带的回调返回，View 不需要回调方法。
 */
public interface ShoppingContract {

    interface View {
    }

    interface Presenter {
        void getBanner(ShoppingPresenter.OnShoppingCallback callback);

        void getHotWords(ShoppingPresenter.OnShoppingCallback callback);

        void getPromotion(ShoppingPresenter.OnShoppingCallback callback);

        void getCollection(int page, int rows, ShoppingPresenter.OnShoppingCallback callback);
    }
}
