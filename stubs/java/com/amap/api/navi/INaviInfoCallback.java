// Stand-in for AMap navigation SDK (com.amap.api.navi.INaviInfoCallback), not served by any registry:
// only the type; the code passes null and the stand-in route page never calls back.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
