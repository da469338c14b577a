package com.calnovex.online.bean.publishroute;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for saving one day of a route being published: the route id and the day with its
 * places. Serializable because it travels as the "routeDay" extra and fragment argument. Gson
 * writes it field by field.
 */
public class RouteDay implements Serializable {

    /**
     * Route id. DayBean and its PlaceListBean items travel inside this Serializable, so they must
     * stay Serializable.
     */
    private String id;
    private DayBean day;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DayBean getDay() {
        return day;
    }

    /**
     * day may be null until set, and getDay() returns it as is.
     */
    public void setDay(DayBean day) {
        this.day = day;
    }

    /**
     * Day number (1-based) and its places in visiting order.
     */
    public static class DayBean implements Serializable {

        private int dayNum;
        private List<PlaceListBean> placeList;

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public List<PlaceListBean> getPlaceList() {
            return placeList;
        }

        public void setPlaceList(List<PlaceListBean> placeList) {
            this.placeList = placeList;
        }
    }
}
