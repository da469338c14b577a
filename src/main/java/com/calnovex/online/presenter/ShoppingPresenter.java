/*
 * Loads the shopping page's banners, hot words, promotions and paged collection list. Each of the
 * four request methods takes the current login header from UserLoginManager and builds a
 * ShoppingService call. It subscribes through addSubscribeShop with a ShopObserver. The result
 * goes to the OnShoppingCallback passed into that call, not to the presenter's attached view. A
 * success delivers the list to the matching success method, and any error goes to onFailed.
 */
package com.calnovex.online.presenter;

import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.ShoppingService;
import com.calnovex.online.bean.HotWordBean;
import com.calnovex.online.bean.PromotionBean;
import com.calnovex.online.bean.ShoppingBanner;
import com.calnovex.online.bean.ShoppingCollectionBean;
import com.calnovex.online.contract.ShoppingContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

public class ShoppingPresenter extends BasePresenter<ShoppingContract.View> implements ShoppingContract.Presenter {

    OnShoppingCallback onShoppingCallback;

    @Override
    public void getBanner(OnShoppingCallback callback) {
        // The header is read again on every request, so each call carries whatever login state
        // UserLoginManager holds at that moment.
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).getShoppingBanner(header), new ShopObserver<List<ShoppingBanner>>() {
            @Override
            protected void onSuccess(List<ShoppingBanner> bannerList) {
                // The list goes to the callback argument and not to viewRef, so the caller must
                // supply a live callback for every request.
                callback.onBannerSuccess(bannerList);
            }

            @Override
            public void onError(Throwable e) {
                // Every failure from this call reaches the same onFailed as the other three
                // requests, so the receiver cannot tell from the Throwable alone which request
                // failed.
                callback.onFailed(e);
            }
        });
    }

    @Override
    public void getHotWords(OnShoppingCallback callback) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).getShoppingHotWords(header), new ShopObserver<List<HotWordBean>>() {
            @Override
            protected void onSuccess(List<HotWordBean> hotWordList) {
                callback.onHotWordSuccess(hotWordList);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }
        });
    }

    @Override
    public void getPromotion(OnShoppingCallback callback) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).getShoppingPromotion(header), new ShopObserver<List<PromotionBean>>() {
            @Override
            protected void onSuccess(List<PromotionBean> promotionList) {
                callback.onPromotionSuccess(promotionList);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }
        });
    }

    @Override
    public void getCollection(int page, int rows, OnShoppingCallback callback) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // page and rows are passed to the service unchanged and are not checked here, so the
        // paging rules are whatever the service applies.
        addSubscribeShop(create(ShoppingService.class).getShoppingCollection(page, rows, header), new ShopObserver<List<ShoppingCollectionBean>>() {
            @Override
            protected void onSuccess(List<ShoppingCollectionBean> collectionList) {
                callback.onCollectionSuccess(collectionList);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e);
            }
        });
    }

    /**
     * A single implementer can serve all four requests. Each getter reports only to its own
     * success method or to onFailed.
     */
    public interface OnShoppingCallback {
        void onBannerSuccess(List<ShoppingBanner> bannerList);

        void onHotWordSuccess(List<HotWordBean> hotWordList);

        void onPromotionSuccess(List<PromotionBean> promotionList);

        void onCollectionSuccess(List<ShoppingCollectionBean> collectionList);

        void onCollectionDetailSuccess(List<ShoppingCollectionBean> collectionList);

        void onFailed(Throwable e);
    }
}
