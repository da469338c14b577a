/*
 * Describes one nearby car-service entry for a list: display fields plus a numeric rating and a
 * coordinate pair, all read-only.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 附近的车服务
 */
public class NearCarSerBean {
    private String id;
    private String name;
    private String image;
    private double rate;
    private String address;
    /**
     * Price and distance stay Strings, unlike rate, so their text, units included, is carried as
     * received and no arithmetic is done on them here.
     */
    private String price;
    private String distance;
    /**
     * [经度, 纬度]
     */
    private List<Double> location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getRate() {
        return rate;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public List<Double> getLocation() {
        return location;
    }
}
