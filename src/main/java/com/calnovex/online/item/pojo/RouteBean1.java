/*
 * Full route read for display: title, cover, city path, labels and author, with places grouped by
 * day. Each day is a PlacesBean holding an ordered DetailBean list. DetailBean has setters for its
 * text fields, so one entry can be edited in place, while round and distance stay as received.
 * GoodsBean describes a product with a name, price and link.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 路线详情：标题、封面、城市、标签、作者与每天的地点；编辑路线也用其中的商品与地点条目
 */
public class RouteBean1 {
    private String title;
    private String coverPath;
    private List<String> cityPath;
    private List<String> labels;
    /**
     * The author type comes from HomeRouteListBean, not from a class nested here.
     */
    private HomeRouteListBean.UserInfoBean userInfo;
    /**
     * One PlacesBean per day in list order, so index 0 is the first day and the day count is the
     * list size.
     */
    private List<PlacesBean> places;

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<String> getCityPath() {
        return cityPath;
    }

    public List<String> getLabels() {
        return labels;
    }

    public HomeRouteListBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<PlacesBean> getPlaces() {
        return places;
    }

    public static class GoodsBean {
        private String goods_name;
        private String goods_price;
        private String url;

        public String getGoods_name() {
            return goods_name;
        }

        /**
         * Price is kept as a String, so no currency arithmetic is done on it here.
         */
        public String getGoods_price() {
            return goods_price;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 一天的地点
     */
    public static class PlacesBean {
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String id;
            private String name;
            private String description;
            /**
             * 地点类型，如"2"、"3"
             */
            private String placeType;
            private String image;
            private boolean round;
            /**
             * 与当天上一个地点的距离，公里
             */
            private int distance;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPlaceType() {
                return placeType;
            }

            /**
             * Stored as a String such as "2", so compare it with equals rather than numerically.
             */
            public void setPlaceType(String placeType) {
                this.placeType = placeType;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isRound() {
                return round;
            }

            /**
             * Whole kilometres. A day's distances of 12, 30 and 8 sum to 50 km over its detail
             * list.
             */
            public int getDistance() {
                return distance;
            }
        }
    }
}
