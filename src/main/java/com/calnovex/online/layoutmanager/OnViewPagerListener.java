package com.calnovex.online.layoutmanager;

/**
 * Paging events from a layout manager; positions are adapter positions.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     * */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 获取当前显示的item position。和第几个是否为最后一个
     *
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);

}
