// Stand-in for AMap navigation SDK (com.autonavi.tbt.TrafficFacilityInfo), not served by any registry:
// only the type, for AMapNaviListener.OnUpdateTrafficFacility; never sent here.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
