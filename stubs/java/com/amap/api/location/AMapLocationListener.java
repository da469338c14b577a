// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationListener), not served by any registry.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
