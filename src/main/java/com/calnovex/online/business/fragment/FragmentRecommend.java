/*
 * Shows a paged, pull-to-refresh list of recommended articles, each preceded by a grey divider
 * line item. If no user location is stored, onLoadData first asks for location permission and a
 * location fix, but fetches the first page whatever the outcome. A non-empty first page is saved
 * under "RECOMEND", and that cached list is shown when a later first load fails or comes back
 * empty. isEmpty records whether the first load showed content, and login-state events reload the
 * list only in that case.
 */
package com.calnovex.online.business.fragment;

import com.calnovex.online.business.logic.XConstant;
import com.amap.api.location.AMapLocation;
import com.fast.frame.event.EventCenter;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserLocation;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.SpHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.PageRequest;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.ArticleBean;
import com.calnovex.online.item.provider.ArticleProvider;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

import java.util.ArrayList;

public class FragmentRecommend extends FragmentSwipeRefreshList {
    private PageRequest mPageRequest = new PageRequest();

    /**
     * Starts true and becomes false only in firstLoadSuccess, which includes a first load served
     * from the cache.
     */
    private boolean isEmpty = true;


    @Override
    public void firstLoadError(String error) {
        super.firstLoadError(error);
        isEmpty = true;
    }

    @Override
    public void firstLoadEmpty() {
        super.firstLoadEmpty();
        isEmpty = true;
    }

    @Override
    public void firstLoadSuccess(boolean hasMore) {
        super.firstLoadSuccess(hasMore);
        isEmpty = false;
    }

    @Override
    public int setBackgroudColor() {
        return R.color.c_f5f5f5;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Article rows get the activity, the child fragment manager and XConstant.TEN_KM.
        adapter.register(ArticleBean.class, new ArticleProvider(activity(), getChildFragmentManager(), XConstant.TEN_KM));
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    public void onLoadMoreData() {

        // The page is advanced before the request and onError calls rollBack, so a failed page is
        // requested again on the next load-more.
        mPageRequest.nextPage();
        // No key is set here; mPageRequest keeps the one set in getNetData.
        Api.recommendNote(mPageRequest, new OnLoadListener<ArrayList<ArticleBean>>() {
            @Override
            public void onError(int error, String msg) {
                loadMoreError(msg);
                mPageRequest.rollBack();
            }


            @Override
            public void onSuccess(String tag, ArrayList<ArticleBean> list) {
                if (list.isEmpty()) {
                    loadMoreSuccess(false);
                } else {
                    Items items = new Items();
                    for (ArticleBean bean : list) {
                        // Each article is preceded by a line item of height 10 in the background
                        // colour, so a page of 3 articles adds 6 items.
                        items.add(MulItem.LineItem.create(10, R.color.c_f5f5f5));
                        items.add(bean);
                    }
                    adapter().addAll(items);
                    loadMoreSuccess(mPageRequest.hasMore(list));
                }

            }

            @Override
            public boolean showToastError() {
                // Returning false suppresses the error toast; loadMoreError is given the message
                // instead.
                return false;
            }
        });

    }

    @Override
    public void onLoadData() {

        // Both the permission error and the location error still call getNetData, so the list
        // loads even without a location.
        if (UserLocation.getInstance().hasLocation()) {
            getNetData();
        } else {
            AMapHelper.getInstance().requestPermission(activity(), new OnLoadListener() {

                @Override
                public void onSuccess(String tag, Object bean) {
                    AMapHelper.getInstance().startLocation(activity(), false, new AMapHelper.OnLocationCallBack() {
                        @Override
                        public void onStart() {
                            // loading() is shown while the location fix runs; getNetData's onStart
                            // calls it again.
                            loading();
                        }

                        @Override
                        public void onSuccess(AMapLocation aMapLocation) {
                            UserLocation.getInstance().setLocation(aMapLocation);
                            getNetData();
                        }

                        @Override
                        public void onError(int error, String msg) {
                            getNetData();
                        }
                    });
                }

                @Override
                public void onError(int error, String msg) {
                    getNetData();
                }
            });
        }


    }

    private void getNetData() {
        // The key is refreshed on every first load, and load-more reuses it through the same
        // mPageRequest.
        mPageRequest.setKey(getHttpTaskKey());
        mPageRequest.firstPage();
        Api.recommendNote(mPageRequest, new OnLoadListener<ArrayList<ArticleBean>>() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onError(int error, String msg) {
                // On a network error the cached list is shown, with load-more off because
                // firstLoadSuccess gets false.
                ArrayList<ArticleBean> list = loadFromCache();
                if (list != null && !list.isEmpty()) {
                    loadFirstPageSuccess(list);
                    firstLoadSuccess(false);
                } else {
                    firstLoadError(msg);
                }
            }

            @Override
            public boolean showToastError() {
                return false;
            }

            @Override
            public void onSuccess(String tag, ArrayList<ArticleBean> list) {
                if (list.isEmpty()) {
                    ArrayList<ArticleBean> listCache = loadFromCache();
                    if (listCache != null && !listCache.isEmpty()) {
                        loadFirstPageSuccess(listCache);
                        firstLoadSuccess(false);
                    } else {
                        firstLoadEmpty();
                    }
                } else {
                    // Only a non-empty first page overwrites the cache, so an empty response keeps
                    // the last good list.
                    SpHelper.get().saveList("RECOMEND", list);
                    loadFirstPageSuccess(list);
                    firstLoadSuccess(mPageRequest.hasMore(list));
                }

            }
        });
    }

    @Override
    public void onHandleEvent(String action, EventCenter data) {
        super.onHandleEvent(action, data);
        // Any of the three login-state actions reloads from page one, but only while isEmpty is
        // false.
        switch (action) {
            case "LoginDead":
            case "LoginSuccess":
            case "LoginOut":
                if (!isEmpty) {
                    onLoadData();
                }

        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }


    /**
     * Returns null when the key was never written; both callers check for null and empty.
     */
    private ArrayList<ArticleBean> loadFromCache() {
        if (SpHelper.get().hasKey("RECOMEND")) {
            return SpHelper.get().readList("RECOMEND", ArticleBean.class);
        }
        return null;
    }

    /**
     * The cached or first-page list replaces the adapter contents through refresh, using the same
     * divider-then-article pattern as load-more.
     */
    private void loadFirstPageSuccess(ArrayList<ArticleBean> list) {
        if (list.isEmpty()) {
            firstLoadEmpty();
        } else {
            Items items = new Items();
            for (ArticleBean bean : list) {
                items.add(MulItem.LineItem.create(10, R.color.c_f5f5f5));
                items.add(bean);
            }
            adapter().refresh(items);
        }
    }

}
