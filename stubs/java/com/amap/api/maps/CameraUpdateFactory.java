// Stand-in for AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory), not served by any registry.
// A bounds update centres on the bounds and keeps the zoom (no screen size to fit into here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, null, zoom);
    }

    /**
     * Padding is ignored here, unlike in the SDK.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, bounds, Float.NaN);
    }
}
