/*
 * Holds one collected route book as three read-only strings. With no setters, routeId, title and
 * coverPath keep the values the object was built with, and toString prints them.
 */
package com.calnovex.online.bean;

/**
 * One route book in the current user's collection.
 */
public class CollectBean {

    private String routeId;
    private String title;
    private String coverPath;

    public String getRouteId() {
        return routeId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public String toString() {
        return "CollectBean{" +
                "routeId='" + routeId + '\'' +
                ", title='" + title + '\'' +
                ", coverPath='" + coverPath + '\'' +
                '}';
    }
}
