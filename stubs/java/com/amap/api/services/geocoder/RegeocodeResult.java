// Stand-in for AMap search SDK (com.amap.api.services.geocoder.RegeocodeResult), not served by any
// registry.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
