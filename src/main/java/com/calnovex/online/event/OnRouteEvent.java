/*
 * Wraps one RouteDay as a mutable payload; the constructor stores it, and the getter and setter
 * read or replace that one field.
 */
package com.calnovex.online.event;

import com.calnovex.online.bean.publishroute.RouteDay;

public class OnRouteEvent {

    private RouteDay routeDay;

    public OnRouteEvent(RouteDay dayRoute) {
        this.routeDay = dayRoute;
    }

    public RouteDay getRouteDay() {
        return routeDay;
    }

    public void setRouteDay(RouteDay dayRoute) {
        this.routeDay = dayRoute;
    }
}
