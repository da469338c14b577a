// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeResult), not served by any
// registry: only the type, for OnGeocodeSearchListener; no forward geocoding is asked for here.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
