/*
 * Lists the user's liked articles, fetched in one request and shown with a spacer line before each
 * article. Loading, empty and error states go through the base list fragment's first-load calls.
 * An "UnLikeArticle" event reloads the whole list, so it is fetched again after an unlike.
 */
package com.calnovex.online.business.fragment;

import com.calnovex.online.business.logic.XConstant;
import com.fast.frame.event.EventCenter;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.ArticleBean;
import com.calnovex.online.item.provider.ArticleProvider;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class FragmentCollect extends FragmentSwipeRefreshList {

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Articles within 10 km show their distance.
        adapter.register(ArticleBean.class, new ArticleProvider(activity(), getChildFragmentManager(), XConstant.TEN_KM));
    }

    @Override
    public void onHandleEvent(String action, EventCenter object) {
        super.onHandleEvent(action, object);
        switch (action) {
            case "UnLikeArticle":
                onLoadData();
                break;
        }
    }

    @Override
    public void onLoadData() {
        Api.getLikeArticle(new OnLoadListener<ArrayList<ArticleBean>>() {


            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onError(int code, String message) {
                firstLoadError(message);
            }

            @Override
            public boolean showToastError() {
                return false;
            }

            @Override
            public void onSuccess(String result, ArrayList<ArticleBean> list) {

                // Each article adds two items, a spacer line and then the article. Three articles
                // give six items: line, article, line, article, line, article.
                if (list.isEmpty()) {
                    firstLoadEmpty();
                } else {
                    Items items = new Items();
                    for (ArticleBean bean : list) {
                        items.add(MulItem.LineItem.create(10, R.color.c_f5f5f5));
                        items.add(bean);
                    }
                    adapter().refresh(items);
                    firstLoadSuccess(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public String bindTitleBarText() {
        return "我的喜欢";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    /**
     * The page background uses c_f5f5f5, the same color as the spacer lines, so the spacers blend
     * into it.
     */
    @Override
    public int setBackgroudColor() {
        return R.color.c_f5f5f5;
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }
}
