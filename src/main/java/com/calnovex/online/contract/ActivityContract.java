/*
 * Pairs hot-activity requests with their view callbacks: paged lists by page and size, details by
 * id, publishing a PublishHotActivity, and applying or cancelling by id. callBackToken answers
 * getOSSToken with an OssBean. Publishing is the only flow here with an error callback, and that
 * callback carries text.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PublishHotActivity;

import java.util.List;

/**
 * 活动（热门活动列表、详情、发布、报名）的 MVP 约定。
 */
public interface ActivityContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackToken(OssBean ossBean);

        void callBackHotActivity(List<HotActivityListBean> listBeans);

        void callBackHotActivityDetail(HotActivityDetailsBean detailBean);

        void publishSuccess();

        void publishError(String errorMsg);

        void applySuccess();

        void cancelApplySuccess();
    }

    interface Presenter {
        void getOSSToken();

        void getHotActivityList(int page, int size);

        void getHotActivityDetails(String id);

        void publishHotActivity(PublishHotActivity bean);

        void applyActivity(String id);

        void cancelApplyActivity(String id);
    }
}
