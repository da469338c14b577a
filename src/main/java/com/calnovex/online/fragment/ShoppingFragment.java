/*
 * Shopping mall list screen that fetches four data sets through ShoppingPresenter and feeds each
 * one into its own section of ShoppingAdapter: promotions, hot words, banners and a paged
 * collection list. The first load and pull-to-refresh both set pageNo to 1 and request all four,
 * while load-more only raises pageNo and requests the next collection page. Every success callback
 * reads the shared pageNo to decide whether to clear its list before appending, so page 1 replaces
 * a list and later pages add to it. The refresh and load-more indicators are stopped only by the
 * collection request's callbacks.
 */
package com.calnovex.online.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ShoppingAdapter;
import com.calnovex.online.bean.HotWordBean;
import com.calnovex.online.bean.PromotionBean;
import com.calnovex.online.bean.ShoppingBanner;
import com.calnovex.online.bean.ShoppingCollectionBean;
import com.calnovex.online.contract.ShoppingContract;
import com.calnovex.online.presenter.ShoppingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseMVPFragment<ShoppingPresenter> implements ShoppingContract.View {
    private static final String TAG = "ShoppingFragment";
    RecyclerView rv_shopping_main;
    SmartRefreshLayout srl_shopping_main;
    private ShoppingAdapter shoppingAdapter;
    /**
     * Current collection page, starting at 1, and also the flag the callbacks check to decide
     * whether to replace a list.
     */
    private int pageNo = 1;
    List<ShoppingCollectionBean> dataList = new ArrayList<>();
    List<PromotionBean> promotionList = new ArrayList<>();
    List<HotWordBean> hotWordList = new ArrayList<>();
    List<ShoppingBanner> bannerList = new ArrayList<>();

    @Override
    protected ShoppingPresenter createPresenter() {
        return new ShoppingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    protected void initView(View view) {
        srl_shopping_main = (SmartRefreshLayout) view.findViewById(R.id.rv_home_main);
        rv_shopping_main = (RecyclerView) view.findViewById(R.id.rv_shopping_main);
        srl_shopping_main = (SmartRefreshLayout) view.findViewById(R.id.srl_shopping_main);
        // Gives the layout a footer so that pulling up fires the load-more listener.
        srl_shopping_main.setRefreshFooter(new ClassicsFooter(getActivity()));
        srl_shopping_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before the request and lowered again if the request fails.
                pageNo++;
                // Load-more requests only the collection list, so the promotion, hot-word and
                // banner sections keep their current contents.
                getDataList();
            }
        });
        srl_shopping_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the requests so that every reply clears its list instead of
                // appending to stale data.
                pageNo = 1;
                getPromotionData();
                getHotWords();
                getBanner();
                getDataList();
            }
        });
        initAdapter();
    }

    /**
     * Every success callback calls into shoppingAdapter, so the adapter has to exist before any
     * reply arrives.
     */
    private void initAdapter() {
        shoppingAdapter = new ShoppingAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_shopping_main.setLayoutManager(linearLayoutManager);
        rv_shopping_main.setAdapter(shoppingAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page analytics, where onResume here is paired with onPause below.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    protected void initData() {
        // Same four requests as a refresh, with pageNo still at its starting value of 1.
        getPromotionData();
        getHotWords();
        getBanner();
        getDataList();
    }


    public void getBanner() {
        // Only onBannerSuccess does anything here, so a failed banner request leaves the section
        // unchanged and stops no indicator.
        presenter.getBanner(new ShoppingPresenter.OnShoppingCallback() {
            @Override
            public void onBannerSuccess(List<ShoppingBanner> data) {
                if (pageNo == 1) {
                    bannerList.clear();
                }
                // A null reply on page 1 still clears the list and passes the empty list to the
                // adapter, which empties the section.
                if (data != null) {
                    bannerList.addAll(data);
                }
                shoppingAdapter.initDefaultViewHolder(bannerList);
            }

            @Override
            public void onHotWordSuccess(List<HotWordBean> data) {

            }

            @Override
            public void onPromotionSuccess(List<PromotionBean> data) {

            }

            @Override
            public void onCollectionSuccess(List<ShoppingCollectionBean> data) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }

            @Override
            public void onCollectionDetailSuccess(List<ShoppingCollectionBean> data) {

            }
        });
    }

    public void getHotWords() {
        // Same replace-or-append pattern as getBanner, applied to the hot-word list.
        presenter.getHotWords(new ShoppingPresenter.OnShoppingCallback() {
            @Override
            public void onBannerSuccess(List<ShoppingBanner> data) {

            }

            @Override
            public void onHotWordSuccess(List<HotWordBean> data) {
                if (pageNo == 1) {
                    hotWordList.clear();
                }
                if (data != null) {
                    hotWordList.addAll(data);
                }
                shoppingAdapter.initHotWordViewHolder(hotWordList);
            }

            @Override
            public void onPromotionSuccess(List<PromotionBean> data) {

            }

            @Override
            public void onCollectionSuccess(List<ShoppingCollectionBean> data) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }

            @Override
            public void onCollectionDetailSuccess(List<ShoppingCollectionBean> data) {

            }
        });
    }

    public void getPromotionData() {
        // Same replace-or-append pattern, applied to the promotion list, which is shown through
        // the adapter's discount section.
        presenter.getPromotion(new ShoppingPresenter.OnShoppingCallback() {
            @Override
            public void onBannerSuccess(List<ShoppingBanner> data) {

            }

            @Override
            public void onHotWordSuccess(List<HotWordBean> data) {

            }

            @Override
            public void onPromotionSuccess(List<PromotionBean> data) {
                if (pageNo == 1) {
                    promotionList.clear();
                }
                if (data != null) {
                    promotionList.addAll(data);
                }
                shoppingAdapter.initDiscountViewHolder(promotionList);
            }

            @Override
            public void onCollectionSuccess(List<ShoppingCollectionBean> data) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }

            @Override
            public void onCollectionDetailSuccess(List<ShoppingCollectionBean> data) {

            }
        });
    }

    public void getDataList() {
        // Asks for page pageNo with a page size of 10.
        presenter.getCollection(pageNo, 10, new ShoppingPresenter.OnShoppingCallback() {
            @Override
            public void onBannerSuccess(List<ShoppingBanner> data) {

            }

            @Override
            public void onHotWordSuccess(List<HotWordBean> data) {

            }

            @Override
            public void onPromotionSuccess(List<PromotionBean> data) {

            }

            @Override
            public void onCollectionSuccess(List<ShoppingCollectionBean> data) {
                Log.e(TAG,"getCollection: " + data);
                // For example, on page 1 ten items replace the list, and a later page 2 reply
                // appends ten more for a total of 20.
                if (pageNo == 1) {
                    dataList.clear();
                }
                if (data != null) {
                    dataList.addAll(data);
                }
                // The adapter receives the whole accumulated list, not only the newly fetched
                // page.
                shoppingAdapter.initSpecialViewHolder(dataList);
                // Both loading indicators are stopped here and in onFailed.
                srl_shopping_main.finishLoadMore();
                // Both calls are made because the same request serves refresh and load-more, and
                // this code does not track which one started it.
                srl_shopping_main.finishRefresh();
            }

            @Override
            public void onCollectionDetailSuccess(List<ShoppingCollectionBean> data) {

            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.e(TAG, "getCollection failed", throwable);
                // Undoes the load-more increment: if load-more moved pageNo from 2 to 3 and the
                // request failed, it returns to 2, so the next load-more asks for page 3 again.
                // pageNo never falls below 1, so a failed refresh stays on page 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                srl_shopping_main.finishLoadMore();
                srl_shopping_main.finishRefresh();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
