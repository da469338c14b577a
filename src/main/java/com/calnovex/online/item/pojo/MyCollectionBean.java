/*
 * Holds a list of saved routes, each with cover, author avatar, counters, labels and a management
 * state. Only managerType can change after the object is filled, so a list screen can toggle
 * selection in place while every other value stays as received.
 */
package com.calnovex.online.item.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionBean {
    /**
     * Stays null until assigned, since this class has no initializer or setter for it.
     */
    private List<RouteBean> route;

    public List<RouteBean> getRoute() {
        return route;
    }

    public static class RouteBean {
        private String routeId;
        private String coverPath;
        private UserInfoBean userInfo;
        private String title;
        private int favNum;
        private int placeNum;
        private int likeNum;
        private int dayNum;
        private ArrayList<String> labels;
        /**
         * 管理状态：0普通，1管理中未选，2管理中已选
         */
        private int managerType;

        public String getRouteId() {
            return routeId;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getTitle() {
            return title;
        }

        public int getFavNum() {
            return favNum;
        }

        public int getPlaceNum() {
            return placeNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getDayNum() {
            return dayNum;
        }

        public ArrayList<String> getLabels() {
            return labels;
        }

        public int getManagerType() {
            return managerType;
        }

        /**
         * The only mutator in RouteBean; values follow the 0/1/2 scheme on the field, so switching
         * an item from 1 to 2 marks it as selected while in management mode.
         */
        public void setManagerType(int managerType) {
            this.managerType = managerType;
        }

        public static class UserInfoBean {
            private String headImg;

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
