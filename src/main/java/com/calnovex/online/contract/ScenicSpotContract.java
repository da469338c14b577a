/*
 * Nearby spot search: paged by page and size around a location string within an int radius, with
 * results as a ScenicSpotBean list.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.ScenicSpotBean;

import java.util.List;

/**
 * 周边景点搜索的 MVP 约定。
 */
public interface ScenicSpotContract {

    interface View {
        void callScenicSpot(List<ScenicSpotBean> listBeans);
    }

    interface Presenter {
        void searchScenicSpot(int page, int size, String location, int radius);
    }
}
