// Stand-in for AMap navigation SDK (com.amap.api.navi.AmapNaviType), not served by any registry.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
