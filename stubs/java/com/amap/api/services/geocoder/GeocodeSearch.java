// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), not served by any
// registry and answering from AMap's servers: reverse geocoding is asked of stubs/server
// (GET /amap.stub/regeocode?lat=&lng=, see StubServer). Without api.server, or on a server error, the
// listener gets that error code and no result.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubServer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    /**
     * Context is ignored here; the SDK's search uses it.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("lat", String.valueOf(query.point.getLatitude()));
        params.put("lng", String.valueOf(query.point.getLongitude()));
        StubServer.get("regeocode", params, new StubServer.Callback() {
            @Override
            public void onAnswer(Object result, int rCode) {
                RegeocodeResult regeocodeResult = null;
                if (result instanceof JSONObject) {
                    JSONObject place = (JSONObject) result;
                    List<PoiItem> pois = new ArrayList<>();
                    pois.add(StubServer.toPoiItem(place));
                    regeocodeResult = new RegeocodeResult(new RegeocodeAddress(place.optString("address"),
                            "", place.optString("city"), pois));
                }
                if (mListener != null) {
                    mListener.onRegeocodeSearched(regeocodeResult, rCode);
                }
            }
        });
    }
}
