/*
 * Models the whole detail of one route as a tree: RouteDetail holds route-level data and a list of
 * RouteDayBean, each day holds a list of PlaceListBean, and a place may hold info rows and a list
 * of RouteHotelBean. Every class in that tree implements Serializable, since Java serialization
 * walks all non-transient fields and throws NotSerializableException on the first object that is
 * not serializable. Most fields are read-only; the few setters let a screen rewrite the title,
 * subtitle, cover, labels and before-info, and a place's type or info rows, after loading.
 */
package com.calnovex.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one route book (or of a user's own route): its days and their places, with the outset,
 * end and notes. Locations are [longitude, latitude]; mileages is in metres. Serializable because
 * it is handed to fragments as the "RouteDetail" argument.
 */
public class RouteDetail implements Serializable {
    /**
     * Fixed so the stream id does not change with the class shape; a serialized copy still reads
     * back after fields are added, the missing ones taking their defaults.
     */
    private static final long serialVersionUID = 1L;

    private String routeId;
    /**
     * Id of the shop item that belongs to the route, if any.
     */
    private String gid;
    private String title;
    private String subTitle;
    private String description;
    private String coverPath;
    private List<String> labels;
    /**
     * Metres as a double, so 12500.0 means 12.5 km; any km display must divide by 1000.
     */
    private double mileages;
    private int cityNum;
    /**
     * like and fav default to false when absent; with no setter, a change of either is not written
     * back into this object.
     */
    private boolean like;
    private boolean fav;
    private String outset;
    /**
     * outsetLoc and endLoc are two-entry lists, longitude first, paired with outset and end.
     */
    private List<Double> outsetLoc;
    private String end;
    private List<Double> endLoc;
    private String notes;
    /**
     * beforeInfo and afterInfo are lists of InfoListBean; only beforeInfo has a setter, so it
     * alone can be replaced after loading.
     */
    private List<InfoListBean> beforeInfo;
    private List<InfoListBean> afterInfo;
    /**
     * Days stay in the order the server sends them; no code here sorts them by day.
     */
    private List<RouteDayBean> routeDay;

    public String getRouteId() {
        return routeId;
    }

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public double getMileages() {
        return mileages;
    }

    public int getCityNum() {
        return cityNum;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isFav() {
        return fav;
    }

    public String getOutset() {
        return outset;
    }

    public List<Double> getOutsetLoc() {
        return outsetLoc;
    }

    public String getEnd() {
        return end;
    }

    public List<Double> getEndLoc() {
        return endLoc;
    }

    public String getNotes() {
        return notes;
    }

    public List<InfoListBean> getBeforeInfo() {
        return beforeInfo;
    }

    public void setBeforeInfo(List<InfoListBean> beforeInfo) {
        this.beforeInfo = beforeInfo;
    }

    public List<InfoListBean> getAfterInfo() {
        return afterInfo;
    }

    public List<RouteDayBean> getRouteDay() {
        return routeDay;
    }

    /**
     * Prints every field, nested lists through their own toString, so logging a large route builds
     * one long string.
     */
    @Override
    public String toString() {
        return "RouteDetail{" +
                "routeId='" + routeId + '\'' +
                ", gid='" + gid + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", labels=" + labels +
                ", mileages=" + mileages +
                ", cityNum=" + cityNum +
                ", like=" + like +
                ", fav=" + fav +
                ", outset='" + outset + '\'' +
                ", outsetLoc=" + outsetLoc +
                ", end='" + end + '\'' +
                ", endLoc=" + endLoc +
                ", notes='" + notes + '\'' +
                ", beforeInfo=" + beforeInfo +
                ", afterInfo=" + afterInfo +
                ", routeDay=" + routeDay +
                '}';
    }

    /**
     * One day of the route; day is its number, starting at "1".
     */
    public static class RouteDayBean implements Serializable {
        /**
         * Same fixed-id rule as the outer class; each nested class needs its own because
         * serialVersionUID is per class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * A string, not a number, so ordering or arithmetic needs Integer.parseInt, which throws
         * on a non-numeric value.
         */
        private String day;
        private List<PlaceListBean> placeList;

        public String getDay() {
            return day;
        }

        public List<PlaceListBean> getPlaceList() {
            return placeList;
        }

        @Override
        public String toString() {
            return "RouteDayBean{" +
                    "day='" + day + '\'' +
                    ", placeList=" + placeList +
                    '}';
        }

        /**
         * One place of a day. type: 0-3 places (1 scenic spot, 2 hotel, 3 food), 4 talk, 5 hotel
         * list; negative types are rows the detail list adds itself. images is a comma separated
         * list of URLs; distance is in metres; otherId is the scenery id.
         */
        public static class PlaceListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * Plain int that defaults to 0 when absent, which falls in the 0-3 place range;
             * setType is how the list marks its own rows with negative values.
             */
            private int type;
            private String name;
            private String address;
            private String city;
            /**
             * Two entries, longitude first; null when the server sends no point.
             */
            private List<Double> location;
            /**
             * One string, so callers split on commas to get each URL; an empty string still gives
             * one empty element from String.split.
             */
            private String images;
            /**
             * Held as text; parse it before comparing, so "1500" means 1.5 km.
             */
            private String distance;
            private String description;
            private String uniqueDesc;
            private String price;
            private String strategy;
            private String tel;
            /**
             * stayTime and departTime are kept as the text sent, with no format checked here.
             */
            private String stayTime;
            private String departTime;
            private String otherId;
            /**
             * infoList can be replaced through setInfoList, while hotelList has only a getter;
             * hotelList is the data for a type 5 row.
             */
            private List<InfoListBean> infoList;
            private List<RouteHotelBean> hotelList;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public List<Double> getLocation() {
                return location;
            }

            public String getImages() {
                return images;
            }

            public String getDistance() {
                return distance;
            }

            public String getDescription() {
                return description;
            }

            public String getUniqueDesc() {
                return uniqueDesc;
            }

            public String getPrice() {
                return price;
            }

            public String getStrategy() {
                return strategy;
            }

            public String getTel() {
                return tel;
            }

            public String getStayTime() {
                return stayTime;
            }

            public String getDepartTime() {
                return departTime;
            }

            public String getOtherId() {
                return otherId;
            }

            public List<InfoListBean> getInfoList() {
                return infoList;
            }

            public void setInfoList(List<InfoListBean> infoList) {
                this.infoList = infoList;
            }

            public List<RouteHotelBean> getHotelList() {
                return hotelList;
            }

            @Override
            public String toString() {
                return "PlaceListBean{" +
                        "type=" + type +
                        ", name='" + name + '\'' +
                        ", address='" + address + '\'' +
                        ", city='" + city + '\'' +
                        ", location=" + location +
                        ", images='" + images + '\'' +
                        ", distance='" + distance + '\'' +
                        ", description='" + description + '\'' +
                        ", uniqueDesc='" + uniqueDesc + '\'' +
                        ", price='" + price + '\'' +
                        ", strategy='" + strategy + '\'' +
                        ", tel='" + tel + '\'' +
                        ", stayTime='" + stayTime + '\'' +
                        ", departTime='" + departTime + '\'' +
                        ", otherId='" + otherId + '\'' +
                        ", infoList=" + infoList +
                        ", hotelList=" + hotelList +
                        '}';
            }
        }
    }
}
