// Stand-in for AMap search SDK (com.amap.api.services.route.DriveStep), not served by any registry: one
// straight leg of the stand-in drive path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
