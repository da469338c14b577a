package com.calnovex.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One hotel suggested at a place of a route; otherId is the hotel id. Serializable because it is
 * part of RouteDetail.
 */
public class RouteHotelBean implements Serializable {
    /**
     * Fixed so that RouteDetail, which holds these in hotelList, keeps reading back after fields
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The hotel id, the counterpart of otherId on PlaceListBean.
     */
    private String otherId;
    private String name;
    private String price;
    /**
     * A missing key leaves this null, not empty.
     */
    private List<String> imgList;

    public String getOtherId() {
        return otherId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getImgList() {
        return imgList;
    }

    @Override
    public String toString() {
        return "RouteHotelBean{" +
                "otherId='" + otherId + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", imgList=" + imgList +
                '}';
    }
}
