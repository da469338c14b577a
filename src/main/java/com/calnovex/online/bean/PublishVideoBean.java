package com.calnovex.online.bean;

import java.util.List;

/**
 * Request body for publishing a short video; Gson turns the field names into the JSON keys.
 * location is [longitude, latitude].
 */
public class PublishVideoBean {

    /**
     * Nothing here has a default, so any setter that is never called leaves its field null.
     */
    private String video;
    private String des;
    private String address;
    /**
     * Two entries, longitude first. Swapping them moves the video's place. With Gson's default
     * settings, a list left unset is null and is left out of the body.
     */
    private List<Double> location;

    public void setVideo(String video) {
        this.video = video;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "PublishVideoBean{" +
                "video='" + video + '\'' +
                ", des='" + des + '\'' +
                ", address='" + address + '\'' +
                ", location=" + location +
                '}';
    }
}
