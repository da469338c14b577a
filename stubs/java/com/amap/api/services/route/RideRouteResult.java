// Stand-in for AMap search SDK (com.amap.api.services.route.RideRouteResult), not served by any registry: only the
// type, for OnRouteSearchListener; only drive routes are asked for here.
package com.amap.api.services.route;

public class RideRouteResult {
}
