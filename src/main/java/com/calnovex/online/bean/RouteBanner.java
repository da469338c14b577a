/*
 * Holds one banner page read from a response: routeId names its route book and cover its image; no
 * code here sets either field.
 */
package com.calnovex.online.bean;

/**
 * One page of the route book banner.
 */
public class RouteBanner {

    private String routeId;
    private String cover;

    public String getRouteId() {
        return routeId;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "RouteBanner{" +
                "routeId='" + routeId + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
