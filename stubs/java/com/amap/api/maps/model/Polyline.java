// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.Polyline), not served by any registry: a line
// recorded by the stand-in AMap; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        owner.remove(this);
    }
}
