/*
 * Holds one entry of a route book list for display: title, description, cover, place and labels,
 * plus the end point. The fields have getters only, so their values come from the parsed response
 * and stay null when a key is missing.
 */
package com.calnovex.online.bean;

import java.util.List;

/**
 * One route book of the route book lists. location is [longitude, latitude] of the route's end.
 */
public class RouteBookListBean {

    private String routeId;
    private String title;
    private String description;
    private String coverPath;
    private String province;
    private String city;
    /**
     * Label texts for the route; the list may be null or empty, so callers check before showing
     * labels.
     */
    private List<String> labels;
    /**
     * Two entries, index 0 longitude and index 1 latitude; check the size before reading both.
     */
    private List<Double> location;

    public String getRouteId() {
        return routeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<Double> getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "RouteBookListBean{" +
                "routeId='" + routeId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", labels=" + labels +
                ", location=" + location +
                '}';
    }
}
