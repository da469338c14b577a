/*
 * Carries one RouteStart as a mutable payload; the constructor fills the single field that
 * getRouteStartDay returns and setRouteStartDay replaces.
 */
package com.calnovex.online.event;

import com.calnovex.online.bean.publishroute.RouteStart;

public class OnRouteStartEvent {

    private RouteStart routeStart;

    public OnRouteStartEvent(RouteStart routeStart) {
        this.routeStart = routeStart;
    }

    public RouteStart getRouteStartDay() {
        return routeStart;
    }

    public void setRouteStartDay(RouteStart routeStart) {
        this.routeStart = routeStart;
    }
}
