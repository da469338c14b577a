// Stand-in for AMap location SDK (com.amap.api.location.CoordinateConverter), not served by any
// registry: only the straight-line distance, computed on a sphere.
package com.amap.api.location;

public class CoordinateConverter {

    /**
     * 两点间的直线距离，单位米。
     */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a))));
    }
}
