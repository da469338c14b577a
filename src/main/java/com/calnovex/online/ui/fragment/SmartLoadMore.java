/*
 * Connects a SmartRefreshLayout to the AbstractLoadMore flow. initRefrshLayout configures the
 * layout and installs a listener that forwards a pull-down to IRefreshState.onLoadData and a
 * pull-up to onLoadMoreData. When data arrives, the fragment calls the four finish methods, which
 * turn results into finishRefresh or finishLoadMore calls and set the no-more-data state.
 */
package com.calnovex.online.ui.fragment;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartLoadMore extends AbstractLoadMore {
    private SmartRefreshLayout refreshLayout;
    private IRefreshState mIRefreshState;
    /**
     * Shared by refresh and load-more events; each handler checks the state for null before
     * forwarding.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (mIRefreshState != null) {
                mIRefreshState.onLoadData();
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (mIRefreshState != null) {
                mIRefreshState.onLoadMoreData();
            }
        }
    };

    public SmartLoadMore(Activity activity, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, IRefreshState refreshState) {
        super(activity, recyclerView);
        this.refreshLayout = refreshLayout;
        mIRefreshState = refreshState;
    }

    @Override
    protected void initRefrshLayout() {
        /////////////////////////////////////////////////////////////////////////////////////////////
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        // These are static fields, so the texts apply to every ClassicsHeader and ClassicsFooter
        // that reads them, not only to this layout.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        // enableRefresh and enableLoadMore are inherited fields, applied here when the layout is
        // initialized.
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setEnableAutoLoadMore(true);//是否开启自动加载
        refreshLayout.setEnablePureScrollMode(false);//是否开启纯滚动模式
        refreshLayout.setEnableNestedScroll(false);//是否启用嵌套滚动
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界弹回
        refreshLayout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动内容
        refreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移布局
        refreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移视图布局
        // With this off, a first page shorter than the screen does not make auto load-more ask for
        // page two at once.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时是否可以加载更多
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);//没有更多数据后Footer不跟随内容平移
        refreshLayout.setEnableOverScrollDrag(false);//越界拖动开关
        refreshLayout.setEnableScrollContentWhenRefreshed(true);//刷新完成时滚动内容
        refreshLayout.setDisableContentWhenRefresh(false);//刷新时不禁止内容操作
        refreshLayout.setDisableContentWhenLoading(false);//加载时不禁止内容操作
        ///////////////////////////////////////////////////////////////////////////////////////////
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()); // 默认的滚动边界判断


    }

    @Override
    protected void loadMoreSuccess(boolean hasMoreData) {
        // false shows the no-more-data footer and stops further load-more triggers until a refresh
        // resets it.
        if (hasMoreData) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void loadMoreError(String msg) {
        // Ends the footer as failed; the no-more-data state is left as it was, so the user can
        // pull up again.
        refreshLayout.finishLoadMore(false);//传入false表示加载失败
    }

    @Override
    protected void refreshSuccess(boolean hasMoreData) {
        refreshLayout.finishRefresh(true);//传入false表示刷新失败
        // Resets the state left by an earlier last page; for example, a refresh whose first page
        // has more data calls setNoMoreData(false), and load-more works again.
        refreshLayout.setNoMoreData(!hasMoreData);
    }

    @Override
    protected void refreshError(String msg) {
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        // After a failed refresh, load-more is blocked so no next page is asked for without a
        // first page.
        refreshLayout.setNoMoreData(true);
    }
}
