/*
 * Route publishing contract. A route starts with a RouteStart, which yields a route id through
 * callRouteStart. Days are sent as RouteDay and the ending as RouteEnd, and the before and after
 * info can be edited by route id. It also covers drafts (list, detail, delete, removing a day),
 * deleting the user's own route, and an OSS token.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.bean.publishroute.RouteEnd;
import com.calnovex.online.bean.publishroute.RouteStart;

import java.util.List;

/**
 * 发布行程（起始信息、每日行程、结尾信息、草稿、我的行程）的 MVP 约定。
 */
public interface PublishRouteContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackToken(OssBean ossBean);

        void callRouteStart(String routeId);

        void callRouteDraft(List<RouteDraft> routeDrafts);

        /**
         * Receives back the list position that was given to deleteDraft.
         */
        void callDeleteDraft(int position);

        void callDraftDetail(RouteDraftDetail routeDraftDetail);

        void callDeleteDay();

        void callMeRouteList(List<MeRouteListBean> list);

        void callDeleteRoute();
    }

    interface Presenter {
        void getOSSToken();

        void publishRouteStart(RouteStart routeStart);

        void editBeforeInfo(String routeId, RouteStart routeStart);

        void editAfterInfo(String routeId, RouteEnd routeEnd);

        void publishRouteDay(RouteDay routeDay);

        void publishRouteLast(RouteEnd routeEnd);

        void getDraftList(int page, int pageSize);

        /**
         * position is passed along with the draft id, and callDeleteDraft(int position) hands it
         * back, so the view can drop that row.
         */
        void deleteDraft(String draftId, int position);

        void getDraftDetail(String draftId);

        /**
         * The day to remove is given as an int; callDeleteDay carries no data.
         */
        void DeleteDay(String draftId, int day);

        void deleteUserRoute(String routeId);
    }
}
