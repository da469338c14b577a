// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch), not served by any registry
// and answering from AMap's servers: keyword and around searches are asked of stubs/server
// (GET /amap.stub/poi?keywords=&city=&lat=&lng=&radius=&page=&size=, see StubServer). Pages count from
// 1 (a page number below 1 asks for page 1). Without api.server, or when the server answers an error,
// the listener gets that error code with an empty result.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubServer;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The ctgr argument is dropped here, unlike AMap's Query, which searches within that
         * category; only the keyword and city reach the server.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * 周边搜索的范围：中心点和半径（米）。
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        this.mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.mListener = listener;
    }

    public void setBound(SearchBound bound) {
        this.mBound = bound;
    }

    public void searchPOIAsyn() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", mQuery.query);
        params.put("city", mQuery.city);
        params.put("lat", mBound == null ? "" : String.valueOf(mBound.center.getLatitude()));
        params.put("lng", mBound == null ? "" : String.valueOf(mBound.center.getLongitude()));
        params.put("radius", mBound == null ? "" : String.valueOf(mBound.radius));
        params.put("page", String.valueOf(Math.max(1, mQuery.pageNum)));
        params.put("size", String.valueOf(mQuery.pageSize));
        StubServer.get("poi", params, new StubServer.Callback() {
            @Override
            public void onAnswer(Object result, int rCode) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                if (result instanceof JSONArray) {
                    JSONArray array = (JSONArray) result;
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i) != null) {
                            pois.add(StubServer.toPoiItem(array.optJSONObject(i)));
                        }
                    }
                }
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(pois), rCode);
                }
            }
        });
    }
}
