/*
 * Connects a SwipeMenuRecyclerView and a SwipeRefreshLayout to the list-loading hooks of
 * AbstractLoadMore. Pull-to-refresh, the auto load-more trigger and taps on the footer all go out
 * through IRefreshState. The base class's success and error hooks come back here to stop the
 * spinner and set the footer's state. Item taps and long presses arrive from the swipe list by
 * position only, and are routed here to the adapter's item providers. The footer view exists only
 * when load-more is enabled, so every footer call checks it for null.
 */
package com.calnovex.online.ui.fragment;

import android.app.Activity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemView;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SwipeLoadMore extends AbstractLoadMore{

    /**
     * Footer that doubles as the load-more view; it stays null when enableLoadMore is false, and
     * its hasMore flag decides whether a tap asks for another page.
     */
    private DefineLoadView mLoadView;

    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Receives refresh and load-more requests; it may be null, in which case those gestures only
     * animate the views.
     */
    private IRefreshState mIRefreshState;

    public SwipeLoadMore(Activity activity, SwipeMenuRecyclerView swipeMenuRecyclerView,SwipeRefreshLayout refreshLayout,IRefreshState refreshState) {
        super(activity, swipeMenuRecyclerView);
        this.refreshLayout = refreshLayout;
        this.mIRefreshState = refreshState;
        mSwipeMenuRecyclerView = swipeMenuRecyclerView;
        fixItemClick();
    }


    private void fixItemClick() {
        mSwipeMenuRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View swipeMenuView, int adapterPosition) {
                // adapterPosition indexes the adapter's data list directly, so it must line up
                // with getData(); the provider is looked up by the item's runtime class, and an
                // item with no provider is ignored.
                Object itemValue = mAdapter.getData().get(adapterPosition);

                // 根据item类型找到对应是provider
                ItemViewProvider itemViewProvider = mAdapter.getProviderByClass(itemValue.getClass());
                if (itemViewProvider != null) {
                    // 单布局直接回调
                    if (!itemViewProvider.isMultiType()) {
                        if (itemViewProvider.getItemClickListener() != null) {
                            itemViewProvider.getItemClickListener().onItemClick(adapterPosition, itemValue);
                        }
                    } else {
                        // 多布局类型，获取到布局，然后回调
                        MultiItemView multiItemView = itemViewProvider.getMultiItemView(itemValue);
                        // For multi-type providers the view is chosen from the item value and that
                        // view's own listener gets the click; a null listener drops the click.
                        if (multiItemView.getOnItemClickListener() != null) {
                            multiItemView.getOnItemClickListener().onItemClick(adapterPosition, itemValue);
                        }
                    }
                }
            }
        });

        mSwipeMenuRecyclerView.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View swipeMenuView, int adapterPosition) {
                // Same routing as a single tap, but through the long-click listeners of the
                // provider or of the chosen multi-type view.
                Object itemValue = mAdapter.getData().get(adapterPosition);

                // 根据item类型找到对应是provider
                ItemViewProvider itemViewProvider = mAdapter.getProviderByClass(itemValue.getClass());
                if (itemViewProvider != null) {
                    // 单布局直接回调
                    if (!itemViewProvider.isMultiType()) {
                        if (itemViewProvider.getItemLongClickListener() != null) {
                            itemViewProvider.getItemLongClickListener().onItemLongClick(adapterPosition, itemValue);
                        }
                    } else {
                        // 多布局类型，获取到布局，然后回调
                        MultiItemView multiItemView = itemViewProvider.getMultiItemView(itemValue);
                        if (multiItemView.getOnItemLongClickListener() != null) {
                            multiItemView.getOnItemLongClickListener().onItemLongClick(adapterPosition, itemValue);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化
     */
    @Override
    protected void initRefrshLayout() {
        // 1.解决刷新的时候局部数据更改而会闪烁的效果
        ((SimpleItemAnimator) mSwipeMenuRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setColorSchemeColors(UIUtils.getColor(R.color.app));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the first page; the spinner stays on until
                // refreshSuccess or refreshError turns it off.
                if (mIRefreshState!=null){
                    mIRefreshState.onLoadData();
                }
            }
        });
        // With refresh disabled the layout ignores pull gestures, though the listener stays set.
        refreshLayout.setEnabled(enableRefresh);
        if (enableLoadMore){
            mLoadView = new DefineLoadView(mSwipeMenuRecyclerView.getContext());
            mLoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap asks again only while more pages are expected: after a failed load
                    // hasMore is unchanged, so tapping shows loading and retries; after
                    // loadMoreSuccess(false) it is false and taps do nothing.
                    if (mLoadView.hasMore()) {
                        mLoadView.onLoading();
                        if (mIRefreshState!=null){
                            mIRefreshState.onLoadMoreData();
                        }
                    }
                }
            });
            // The same view is added as footer and set as the load-more view, so the list's
            // load-more state changes appear in the footer at the end of the list.
            mSwipeMenuRecyclerView.setAutoLoadMore(true);
            mSwipeMenuRecyclerView.addFooterView(mLoadView);
            mSwipeMenuRecyclerView.setLoadMoreView(mLoadView);
            // Fires when auto load-more reaches the end of the list.
            mSwipeMenuRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (mIRefreshState!=null){
                        mIRefreshState.onLoadMoreData();
                    }
                }
            });
        }

    }

    @Override
    protected void loadMoreSuccess(boolean hasMore) {
        if (hasMore){
            if (mSwipeMenuRecyclerView != null) {
                // loadMoreFinish(false, true) reports a non-empty list that still has more pages,
                // so auto load-more can fire again.
                mSwipeMenuRecyclerView.loadMoreFinish(false, true);
            }
        }else {
            // With no more pages, the footer's flag is cleared first so taps stop requesting, then
            // the end-of-list text is shown through loadMoreError with code 0.
            if (mLoadView != null) {
                mLoadView.setHasMore(false);
            }
            if (mSwipeMenuRecyclerView != null) {
                mSwipeMenuRecyclerView.loadMoreError(0, UIUtils.getString(R.string.str_load_more_finish));
            }
        }
    }

    @Override
    protected void loadMoreError(String msg) {
        if (mSwipeMenuRecyclerView != null) {
            // The footer text comes from a fixed load-failure string resource; hasMore is left as
            // it was, so the footer stays tappable for a retry.
            mSwipeMenuRecyclerView.loadMoreError(0, UIUtils.getString(R.string.str_load_more_error));
        }
    }

    @Override
    protected void refreshSuccess(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // After a refresh the footer is reset the same way as after a page load, e.g.
        // refreshSuccess(true) hides the spinner and re-arms auto load-more.
        loadMoreSuccess(hasMore);
    }

    @Override
    protected void refreshError(String msg) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed refresh is reported as the end of the list: the spinner stops and the footer
        // shows the finished text with further loads turned off.
        loadMoreSuccess(false);
    }


}
