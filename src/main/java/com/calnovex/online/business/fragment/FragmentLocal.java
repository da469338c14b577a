/*
 * Shows a paged list of nearby articles for the device's position. Becoming visible calls
 * onLoadData, which uses a known location or first asks for permission and a location fix. It then
 * calls getNetData, which fetches page one with the position that LocalRequest attaches. An empty
 * or failed first page falls back to the last non-empty page saved in preferences, and
 * onLoadMoreData appends later pages through the same request object. The isEmpty flag, set by the
 * three first-load callbacks, decides whether login-state events trigger a reload.
 */
package com.calnovex.online.business.fragment;

import com.calnovex.online.business.logic.XConstant;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.fast.frame.event.EventCenter;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.http.RequestParams;
import com.fast.library.utils.NumberUtils;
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

/*
 * 地点
 * */
public class FragmentLocal extends FragmentSwipeRefreshList {

    /**
     * One request object serves both first-page and load-more calls, so it holds the page counter
     * and the last coordinates set.
     */
    private LocalRequest mPageRequest = new LocalRequest();

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(ArticleBean.class, new ArticleProvider(activity(), getChildFragmentManager(), XConstant.TEN_KM));
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    /**
     * True until a first page is shown, and true again after a first load fails or comes back
     * empty. A cached page shown after an error counts as shown, because that path calls
     * firstLoadSuccess.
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
    public void onHandleEvent(String event, EventCenter data) {
        super.onHandleEvent(event, data);
        // A login, login expiry or logout reloads from page one only while a list is on screen; an
        // empty or failed list waits for the next onVisible instead.
        switch (event) {
            case "LoginSuccess":
            case "LoginDead":
            case "LoginOut":
                if (!isEmpty) {
                    onLoadData();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreData() {
        // The page is advanced before the request and rolled back on error, so a retried load-more
        // asks for the same page again.
        mPageRequest.nextPage();
        Api.localNote(mPageRequest, new OnLoadListener<ArrayList<ArticleBean>>() {
            @Override
            public void onError(int code, String error) {
                loadMoreError(error);
                mPageRequest.rollBack();
            }

            @Override
            public void onSuccess(String msg, ArrayList<ArticleBean> obj) {
                if (obj.isEmpty()) {
                    loadMoreSuccess(false);
                } else {
                    Items items = new Items();
                    for (ArticleBean bean : obj) {
                        // Every article is preceded by a 10.0 separator line in c_f5f5f5, so two
                        // articles add four items; loadFirstPageSuccess builds the same layout.
                        items.add(MulItem.LineItem.create(10.0, R.color.c_f5f5f5));
                        items.add(bean);
                    }
                    adapter().addAll(items);
                    loadMoreSuccess(mPageRequest.hasMore(obj));
                }
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // A stored location skips the permission and location steps. A denied permission or a
        // failed fix ends as a first-load error with a location message.
        if (UserLocation.getInstance().hasLocation()) {
            mPageRequest.setLatlng(UserLocation.getInstance().getLatLng());
            getNetData();
        } else {
            AMapHelper.getInstance().requestPermission(activity(), new OnLoadListener() {
                @Override
                public void onSuccess(String s, Object obj) {
                    AMapHelper.getInstance().startLocation(activity(), false, new AMapHelper.OnLocationCallBack() {
                        @Override
                        public void onStart() {
                            loading();
                        }

                        @Override
                        public void onSuccess(AMapLocation aMapLocation) {
                            // The fix is stored in UserLocation before use, so later onLoadData
                            // calls, including reloads after login events, take the direct branch.
                            UserLocation.getInstance().setLocation(aMapLocation);
                            mPageRequest.setLatlng(UserLocation.getInstance().getLatLng());
                            getNetData();
                        }

                        @Override
                        public void onError(int i, String s) {
                            firstLoadError("定位失败，无法获取数据");
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    firstLoadError("定位失败，请开启定位权限后再试");
                }
            });
        }
    }

    /**
     * Returns the last non-empty first page that getNetData saved, or null when nothing was ever
     * saved under that key.
     */
    private ArrayList<ArticleBean> loadFromCache() {
        if (SpHelper.get().hasKey("LOCATION"))
            return SpHelper.get().readList("LOCATION", ArticleBean.class);
        return null;
    }

    private void getNetData() {
        mPageRequest.setKey(getHttpTaskKey());
        // Page one is set on every call, so a reload after scrolling starts over instead of
        // continuing from the load-more page.
        mPageRequest.firstPage();
        Api.localNote(mPageRequest, new OnLoadListener<ArrayList<ArticleBean>>() {
            @Override
            public void onError(int code, String error) {
                ArrayList<ArticleBean> cache = loadFromCache();
                if (cache != null && !cache.isEmpty()) {
                    // Cached items are shown with hasMore false, which turns off load-more because
                    // the snapshot has no server paging behind it.
                    loadFirstPageSuccess(cache);
                    firstLoadSuccess(false);
                } else {
                    firstLoadError(error);
                }
            }

            @Override
            public void onSuccess(String msg, ArrayList<ArticleBean> obj) {
                if (obj.isEmpty()) {
                    // An empty server result also prefers the cache, so the user sees older nearby
                    // articles rather than an empty view.
                    ArrayList<ArticleBean> cache = loadFromCache();
                    if (cache != null && !cache.isEmpty()) {
                        loadFirstPageSuccess(cache);
                        firstLoadSuccess(false);
                    } else {
                        firstLoadEmpty();
                    }
                } else {
                    // Only a non-empty first page overwrites the cache, so the fallback is never
                    // an empty list.
                    SpHelper.get().saveList("LOCATION", obj);
                    loadFirstPageSuccess(obj);
                    firstLoadSuccess(mPageRequest.hasMore(obj));
                }
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    private void loadFirstPageSuccess(ArrayList<ArticleBean> obj) {
        if (obj.isEmpty()) {
            firstLoadEmpty();
        } else {
            Items items = new Items();
            for (ArticleBean bean : obj) {
                items.add(MulItem.LineItem.create(10.0, R.color.c_f5f5f5));
                items.add(bean);
            }
            // refresh replaces all adapter contents, unlike the addAll used for later pages.
            adapter().refresh(items);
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

    @Override
    public int setBackgroudColor() {
        return R.color.c_f5f5f5;
    }

    private class LocalRequest extends PageRequest {

        private String lat;
        private String lng;

        /**
         * Must run before a request is built. onLoadData sets it before each getNetData, and
         * load-more reuses the same values.
         */
        public LocalRequest setLatlng(LatLng latLng) {
            this.lat = NumberUtils.toString(latLng.latitude);
            this.lng = NumberUtils.toString(latLng.longitude);
            return this;
        }

        @Override
        public void add(RequestParams params) {
            super.add(params);
            // Longitude comes first: with longitude 121.5 and latitude 31.2 the value reads
            // 121.5,31.2. Fields never set would be formatted as null.
            addParams("position", String.format("%s,%s", lng,lat));
        }
    }
}
