// Stand-in for AMap search SDK (com.amap.api.services.route.DrivePath), not served by any registry: the
// stand-in path, straight legs from the start through the waypoints to the end.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    private final List<DriveStep> steps;
    private final float distance;

    DrivePath(List<DriveStep> steps, float distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }
}
