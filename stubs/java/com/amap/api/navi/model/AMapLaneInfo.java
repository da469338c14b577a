// Stand-in for AMap navigation SDK (com.amap.api.navi.model.AMapLaneInfo), not served by any registry: only the
// type, for the AMapNaviListener callbacks; the stand-in navigation never sends one.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
