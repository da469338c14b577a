/*
 * Immutable event carrying one page index, read through getPage().
 */
package com.calnovex.online.event;

/**
 * 通知路书详情页切换到第几页：0 为地图页，1 为详情页
 */
public class OnTouchEvent {

    private int page;

    public OnTouchEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
