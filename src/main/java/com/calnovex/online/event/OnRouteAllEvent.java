/*
 * Holds one RouteDraftDetail as a mutable payload; the constructor sets it, and getRouteAllDay and
 * setRouteAllDay read and replace that same field.
 */
package com.calnovex.online.event;

import com.calnovex.online.bean.publishroute.RouteDraftDetail;

public class OnRouteAllEvent {

    private RouteDraftDetail routeDraftDetail;

    public OnRouteAllEvent(RouteDraftDetail dayRoute) {
        this.routeDraftDetail = dayRoute;
    }

    public RouteDraftDetail getRouteAllDay() {
        return routeDraftDetail;
    }

    public void setRouteAllDay(RouteDraftDetail dayRoute) {
        this.routeDraftDetail = dayRoute;
    }
}
