package com.calnovex.online.ui.fragment;

/**
 * 加载更多 ，刷新状态的接口
 *
 */
public interface IRefreshState {
    /**
     * 刷新后第一页数据已经加载成功
     * @param hasMoreData 是否有更多的数据
     */
    void firstLoadSuccess(boolean hasMoreData);

    /**
     * 第一页没有加载到数据
     */
    void firstLoadEmpty();

    /**
     * 第一页加载失败了
     */
    void firstLoadError(String msg);

    /**
     * 加载更多 加载成功
     *
     * @param hasMoreData 是否有更多的数据
     */
    void loadMoreSuccess(boolean hasMoreData);

    /**
     * 加载更多加载失败了
     */
    void loadMoreError(String msg);

    /**
     * 加载数据
     */
    void onLoadData();

    /**
     * 上拉加载更多
     */
    void onLoadMoreData();

    /**
     * 页面UI显示加载中
     */
    void loading();
}
