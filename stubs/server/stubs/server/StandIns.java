// Stand-in backend (see StubServer): the search side of the maps stand-in (amap.stub: POI search,
// geocode, reverse geocode over the places the seed and the store hold: scenic spots, scenic areas,
// hotels, the older app's nearby places, cities), the token side of the carrier one-key login stand-in
// (onekey.stub) and the profile side of the QQ / Weibo sign-in stand-in (umeng.stub).
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StandIns implements StubServer.Handler {
    private final Store store;
    private final Routes amap = new Routes();
    private final Routes onekey = new Routes();
    private final Routes umeng = new Routes();

    StandIns(Store store) {
        this.store = store;
        amap.on("GET", "/poi", this::poi)
                .on("GET", "/geocode", this::geocode)
                .on("GET", "/regeocode", this::regeocode);
        onekey.on("POST", "/token", this::oneKeyToken);
        umeng.on("POST", "/profile", this::umengProfile);
    }

    @Override
    public Reply handle(Req req) {
        if ("umeng.stub".equals(req.host)) return umeng.dispatch(req);
        return ("onekey.stub".equals(req.host) ? onekey : amap).dispatch(req);
    }

    /** A fresh one-key token for the mobile sent (body or query "mobile"), else the device's default number. */
    private Reply oneKeyToken(Req req) {
        String mobile = req.str("mobile");
        if (mobile.isEmpty()) mobile = req.q("mobile");
        if (mobile.isEmpty()) mobile = System.getProperty("stub.onekey.mobile", "13800138000");
        if (!mobile.matches("^1\\d{10}$")) throw new ApiError(-1, "手机号码错误");
        return Reply.ok(store.issueOneKeyToken(mobile));
    }

    /**
     * The device's account on a platform (QQ or SINA), made on first sign-in and the same after:
     * its id ("openid" for QQ, "id" for Weibo, and "uid"), screen_name, gender, profile_image_url.
     */
    private Reply umengProfile(Req req) {
        String platform = req.q("platform");
        if (!"QQ".equals(platform) && !"SINA".equals(platform)) throw new ApiError(-1, "不支持的平台");
        // Only one profile per platform is kept, so every caller signing in with QQ, or with
        // Weibo, gets the same account. Its gender and empty picture are fixed here, not taken
        // from a real user.
        JsonObject p = store.find("thirdPartyProfiles", "platform", platform);
        if (p == null) {
            String id = platform.toLowerCase() + "-" + store.nextId();
            p = new JsonObject();
            p.addProperty("platform", platform);
            p.addProperty("uid", id);
            p.addProperty("QQ".equals(platform) ? "openid" : "id", id);
            p.addProperty("screen_name", ("QQ".equals(platform) ? "QQ用户" : "微博用户") + id.substring(id.length() - 4));
            p.addProperty("gender", "男");
            p.addProperty("profile_image_url", "");
            store.add("thirdPartyProfiles", p);
        }
        return Reply.ok(Json.without(p, "platform"));
    }

    private static JsonObject place(String id, String name, String address, String city, String adCode, double lng, double lat) {
        JsonObject p = new JsonObject();
        p.addProperty("poiId", id);
        p.addProperty("name", name);
        p.addProperty("address", address);
        p.addProperty("city", city);
        p.addProperty("adCode", adCode);
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    /** Every known place as {poiId, name, address, city, adCode, lat, lng}. */
    private List<JsonObject> places() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.table("scenicSpots")) {
            double[] p = Json.lngLat(s, "location");
            if (p != null) {
                out.add(place("spot-" + Json.str(s, "id"), Json.str(s, "name"), Json.str(s, "address"),
                        Json.str(s, "city"), adCode(Json.str(s, "city")), p[0], p[1]));
            }
        }
        for (JsonObject s : store.table("sceneries")) {
            out.add(place("scenery-" + Json.str(s, "sceneryId"), Json.str(s, "sceneryName"), Json.str(s, "sceneryAddress"),
                    Json.str(s, "cityName"), adCode(Json.str(s, "cityName")),
                    Json.dbl(s, "sceneryLongitude", 0), Json.dbl(s, "sceneryLatitude", 0)));
        }
        for (JsonObject h : store.table("hotels")) {
            out.add(place("hotel-" + Json.str(h, "hotelId"), Json.str(h, "poiName"), Json.str(h, "address"),
                    Json.str(h, "cityName"), adCode(Json.str(h, "cityName")),
                    Json.dbl(h, "longitude", 0), Json.dbl(h, "latitude", 0)));
        }
        for (JsonObject s : store.table("appPlaces")) {
            double[] p = Json.lngLat(s, "location");
            out.add(place("app-" + Json.str(s, "id"), Json.str(s, "name"), Json.str(s, "address"),
                    Json.str(s, "city"), adCode(Json.str(s, "city")), p[0], p[1]));
        }
        for (JsonObject c : store.table("cities")) {
            double[] p = Json.lngLat(c, "location");
            if (p != null) {
                out.add(place("city-" + Json.str(c, "id"), Json.str(c, "cityName"), Json.str(c, "province") + Json.str(c, "cityName"),
                        Json.str(c, "cityName"), Json.str(c, "adCode"), p[0], p[1]));
            }
        }
        return out;
    }

    private String adCode(String city) {
        String bare = city.replace("市", "");
        for (JsonObject c : store.table("cities")) {
            if (!bare.isEmpty() && Json.str(c, "cityName").replace("市", "").equals(bare)) return Json.str(c, "adCode");
        }
        return "";
    }

    private static boolean inCity(JsonObject p, String city) {
        String bare = city.replace("市", "");
        return bare.isEmpty() || Json.str(p, "city").contains(bare) || Json.str(p, "adCode").equals(city);
    }

    private static double km(JsonObject p, double lng, double lat) {
        return Json.km(lng, lat, Json.dbl(p, "lng", 0), Json.dbl(p, "lat", 0));
    }

    /** keywords (name or address), city, lat/lng + radius (metres), page/size. */
    private Reply poi(Req req) {
        String keywords = req.q("keywords");
        String city = req.q("city");
        boolean near = !req.q("lat").isEmpty() && !req.q("lng").isEmpty();
        double lat = req.qDbl("lat", 0);
        double lng = req.qDbl("lng", 0);
        double radiusKm = req.qInt("radius", 0) / 1000.0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places()) {
            if (!keywords.isEmpty() && !Json.containsText(p, keywords, "name", "address")) continue;
            if (!inCity(p, city)) continue;
            if (near && radiusKm > 0 && km(p, lng, lat) > radiusKm) continue;
            found.add(p);
        }
        if (near) found.sort(Comparator.comparingDouble(p -> km(p, lng, lat)));
        return Reply.ok(Json.page(found, req.qInt("page", 1), req.qInt("size", 20)));
    }


    /** Places whose name or address the address mentions (or that mention it), best match first. */
    private Reply geocode(Req req) {
        String address = req.q("address");
        if (address.isEmpty()) throw new ApiError(-1, "地址不能为空");
        String city = req.q("city");
        // Unlike a real geocoding service, which resolves arbitrary addresses, this one only
        // matches the places listed by places(), so an address that matches none of them gives an
        // empty list.
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places()) {
            if (!inCity(p, city)) continue;
            String name = Json.str(p, "name");
            String addr = Json.str(p, "address");
            if (address.equals(name) || address.equals(addr) || !name.isEmpty() && address.contains(name)
                    || !addr.isEmpty() && address.contains(addr) || name.contains(address) || addr.contains(address)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> address.equals(Json.str(p, "name")) || address.equals(Json.str(p, "address")) ? 0 : 1));
        return Reply.ok(found);
    }

    /** The nearest known place to lat/lng. */
    private Reply regeocode(Req req) {
        if (req.q("lat").isEmpty() || req.q("lng").isEmpty()) throw new ApiError(-1, "缺少坐标");
        double lat = req.qDbl("lat", 0);
        double lng = req.qDbl("lng", 0);
        // The nearest known place is returned however far away it lies, not an address built for
        // the point itself.
        JsonObject best = null;
        for (JsonObject p : places()) {
            if (best == null || km(p, lng, lat) < km(best, lng, lat)) best = p;
        }
        if (best == null) throw new ApiError(-404, "附近没有地点");
        return Reply.ok(best);
    }
}
