// Not an AMap class: the plumbing of the AMap search stand-in (PoiSearch, GeocodeSearch). AMap's
// search answers from AMap's own servers, which can't be reached here; the stand-in asks stubs/server
// instead: GET ${api.server}/amap.stub/<path>?<query>, answered as
// {"errorCode":0,"errorMsg":"","result":...} with places as
// {"poiId","name","address","city","adCode","lat","lng"}. The request runs on a background thread and
// the answer is handed over on the main thread, as the SDK's async searches do.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class StubServer {

    /** AMapException 的客户端网络错误码：连不上服务。 */
    public static final int CODE_NETWORK_ERROR = 1806;
    /** AMapException 的客户端未知错误码：服务答复了错误。 */
    public static final int CODE_UNKNOWN_ERROR = 1900;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        /**
         * 主线程回调；rCode 为 1000 时 result 为答复里的 result（JSONArray 或 JSONObject），否则为 null。
         */
        void onAnswer(Object result, int rCode);
    }

    private StubServer() {
    }

    public static void get(final String path, final Map<String, String> query, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                int rCode;
                try {
                    JSONObject body = request(path, query);
                    if (body == null) {
                        rCode = CODE_NETWORK_ERROR;
                    } else if (body.optInt("errorCode", -1) != 0) {
                        rCode = CODE_UNKNOWN_ERROR;
                    } else {
                        result = body.opt("result");
                        rCode = AMapException.CODE_AMAP_SUCCESS;
                    }
                } catch (Exception e) {
                    rCode = CODE_NETWORK_ERROR;
                }
                final Object answer = result;
                final int code = rCode;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAnswer(answer, code);
                    }
                });
            }
        }, "amap-search").start();
    }

    /**
     * 未设置 api.server 时返回 null。
     */
    private static JSONObject request(String path, Map<String, String> query) throws Exception {
        String server = System.getProperty("api.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        StringBuilder url = new StringBuilder(server.replaceAll("/+$", "")).append("/amap.stub/").append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            url.append(sep).append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    public static PoiItem toPoiItem(JSONObject o) {
        LatLonPoint point = new LatLonPoint(o.optDouble("lat"), o.optDouble("lng"));
        PoiItem item = new PoiItem(o.optString("poiId"), point, o.optString("name"), o.optString("address"));
        item.cityName = o.optString("city");
        item.adCode = o.optString("adCode");
        return item;
    }
}
