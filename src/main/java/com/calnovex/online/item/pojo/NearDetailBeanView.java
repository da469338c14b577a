/*
 * Detail of a scenic spot: one image, rating, hours, contact data, coordinates and reviews, all
 * read-only through getters.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 景点详情
 */
public class NearDetailBeanView {
    private String id;
    private String image;
    private String name;
    private double rate;
    /**
     * Opening hours stay free text, so no time checks are made here.
     */
    private String openingTime;
    private String address;
    private String tel;
    private List<Double> location;
    /**
     * Shares the food detail's review type, so the same review handling works for spots,
     * campsites, car services and restaurants.
     */
    private List<NearDetailBeanFood.CommentsBean> comments;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getRate() {
        return rate;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public List<Double> getLocation() {
        return location;
    }

    public List<NearDetailBeanFood.CommentsBean> getComments() {
        return comments;
    }
}
