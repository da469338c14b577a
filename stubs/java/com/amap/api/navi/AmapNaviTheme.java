// Stand-in for AMap navigation SDK (com.amap.api.navi.AmapNaviTheme), not served by any registry.
package com.amap.api.navi;

public enum AmapNaviTheme {
    WHITE
}
