// Stand-in backend (see StubServer): api.tripapp.example — accounts (via Accounts), route books
// (labels, banners, lists, details, likes, collects), the user's own route books built step by
// step (drafts, days, publish, auto-create), scenic spots near a point, and short videos with
// likes and comments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TripHost implements StubServer.Handler {
    private final Store store;
    private final Accounts accounts;
    private final Routes routes = new Routes();

    TripHost(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
        accounts.routes(routes);
        routes.on("GET", "/trip-route/api/v1/labels", this::labels)
                .on("GET", "/trip-route/v1/routeBook/banner", req -> Reply.ok(store.table("routeBanners")))
                .on("GET", "/trip-route/v1/routeBook/collect", this::collectList)
                .on("POST", "/trip-route/v1/routeBook/collect", req -> toggleRoute(req, "collect", "collectNum"))
                .on("POST", "/trip-route/v1/routeBook/like", req -> toggleRoute(req, "like", "likeNum"))
                .on("GET", "/trip-route/v2/routeBook", req -> Reply.ok(routeList(store, req)))
                .on("GET", "/trip-route/v2/routeBook/{id}", this::routeDetail)
                .on("GET", "/trip-route/v2/scenicSpot", this::scenicSpots)
                // the user's own route books
                .on("POST", "/trip-route/v2/userRouteBook", this::createUserRoute)
                .on("POST", "/trip-route/v2/userRouteBook/addLastInfo", req -> setEnd(req, req.str("id"), true))
                .on("POST", "/trip-route/v2/userRouteBook/autoCreate", this::autoCreate)
                .on("DELETE", "/trip-route/v2/userRouteBook/day/{num}/{id}", this::deleteDay)
                .on("GET", "/trip-route/v2/userRouteBook/draft", req -> ownList(req, false))
                .on("DELETE", "/trip-route/v2/userRouteBook/draft/{id}", this::deleteUserRoute)
                .on("POST", "/trip-route/v2/userRouteBook/editAfterInfo/{id}", req -> setEnd(req, req.param("id"), false))
                .on("POST", "/trip-route/v2/userRouteBook/editBeforeInfo/{id}", this::editStart)
                .on("POST", "/trip-route/v2/userRouteBook/editDay", this::editDay)
                .on("GET", "/trip-route/v2/userRouteBook/own", req -> ownList(req, true))
                .on("GET", "/trip-route/v2/userRouteBook/proto/{id}", req -> Reply.ok(draftDetail(owned(req, req.param("id")))))
                .on("DELETE", "/trip-route/v2/userRouteBook/{id}", this::deleteUserRoute)
                .on("GET", "/trip-route/v2/userRouteBook/{id}", this::userRouteDetail)
                // short videos
                .on("GET", "/social/api/v1/svideo", this::videoList)
                .on("POST", "/social/api/v1/svideo", this::publishVideo)
                .on("POST", "/social/api/v1/svideo/comment", this::commentVideo)
                .on("GET", "/social/api/v1/svideo/comment/{id}", this::videoComments)
                .on("POST", "/social/api/v1/svideo/like", this::likeVideo)
                .on("GET", "/social/api/v1/svideo/me", this::myVideos)
                .on("DELETE", "/social/api/v1/svideo/{id}", this::deleteVideo)
                .on("GET", "/social/api/v1/svideo/{id}", this::videoDetail);
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    // ------------------------------------------------------------------ route books

    private Reply labels(Req req) {
        List<JsonObject> all = store.table("labels");
        if ("true".equals(req.q("hot"))) {
            all = Json.filter(all, l -> !l.has("hot") || l.get("hot").getAsBoolean());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : all) out.add(Json.pick(l, "id", "label", "bgColor"));
        return Reply.ok(out);
    }

    /** Route book list filtered by type (2 = boutique), keyword, city, labels and day range. */
    static List<JsonObject> routeList(Store store, Req req) {
        String type = req.q("type");
        String keyword = req.q("keyword");
        String city = req.q("city").replace("市", "");
        List<String> labels = new ArrayList<>();
        for (String l : req.q("labels").split(",")) if (!l.trim().isEmpty()) labels.add(l.trim());
        String day = req.q("day");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.table("routeBooks")) {
            if ("2".equals(type) && !bool(r, "boutique")) continue;
            if (!Json.containsText(r, keyword, "title", "subTitle", "description", "city", "province", "outset", "end")
                    && !Json.strings(r, "labels").contains(keyword)) continue;
            if (!city.isEmpty() && !Json.str(r, "city").contains(city) && !Json.str(r, "province").contains(city)) {
                continue;
            }
            if (!labels.isEmpty()) {
                List<String> has = Json.strings(r, "labels");
                boolean any = false;
                for (String l : labels) any |= has.contains(l);
                if (!any) continue;
            }
            int days = Json.arr(r, "routeDay").size();
            if ("1".equals(day) && (days < 1 || days > 3)) continue;
            if ("2".equals(day) && (days < 3 || days > 4)) continue;
            if ("3".equals(day) && days < 5) continue;
            found.add(r);
        }
        if ("1".equals(type)) {
            found.sort(Comparator.comparingInt((JsonObject r) -> Json.num(r, "likeNum", 0)).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Json.page(found, req.qInt("page", 1), req.qInt("size", 10))) {
            out.add(Json.pick(r, "routeId", "title", "subTitle", "coverPath", "description", "labels",
                    "province", "city", "location", "likeNum", "collectNum"));
        }
        return out;
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(Json.str(o, key));
    }

    private JsonObject routeBook(String id) {
        JsonObject r = store.find("routeBooks", "routeId", id);
        if (r == null) throw new ApiError(-404, "路书不存在");
        return r;
    }

    private Reply routeDetail(Req req) {
        JsonObject r = routeBook(req.param("id"));
        String uid = Accounts.uid(accounts.optional(req));
        JsonObject out = Json.without(r, "boutique");
        out.addProperty("like", store.isOn("like", uid, Json.str(r, "routeId")));
        out.addProperty("fav", store.isOn("collect", uid, Json.str(r, "routeId")));
        return Reply.ok(out);
    }

    /** A curated route book, or a user's book seen as one: the record holding the counts. */
    private JsonObject anyRoute(String id) {
        JsonObject r = store.find("routeBooks", "routeId", id);
        if (r == null) r = store.find("userRouteBooks", "id", id);
        if (r == null) throw new ApiError(-404, "路书不存在");
        return r;
    }

    /** CollectBean view: routeId, title, coverPath. */
    private static JsonObject collectView(JsonObject r) {
        if (r.has("routeId")) return Json.pick(r, "routeId", "title", "coverPath");
        JsonObject start = Json.obj(r, "start");
        JsonObject v = new JsonObject();
        v.addProperty("routeId", Json.str(r, "id"));
        v.addProperty("title", Json.str(start, "title"));
        v.addProperty("coverPath", Json.str(start, "coverImg"));
        return v;
    }

    /** opt "" switches on, "cancel" switches off; the route's count follows. */
    private Reply toggleRoute(Req req, String kind, String countField) {
        JsonObject user = accounts.require(req);
        String id = req.str("routeId");
        JsonObject r = anyRoute(id);
        boolean on = !"cancel".equals(req.str("opt"));
        if (store.set(kind, Accounts.uid(user), id, on)) {
            r.addProperty(countField, Math.max(0, Json.num(r, countField, 0) + (on ? 1 : -1)));
        }
        return Reply.ok(on ? "操作成功" : "已取消");
    }

    private Reply collectList(Req req) {
        JsonObject user = accounts.require(req);
        List<String> ids = store.onIds("collect", Accounts.uid(user));
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject r = store.find("routeBooks", "routeId", ids.get(i));
            if (r == null) r = store.find("userRouteBooks", "id", ids.get(i));
            if (r != null) out.add(collectView(r));
        }
        return Reply.ok(Json.page(out, req.qInt("page", 1), req.qInt("size", 10)));
    }

    private Reply scenicSpots(Req req) {
        double[] at = Json.parseLngLat(req.q("location"));
        int radius = req.qInt("radius", 0);
        List<JsonObject> found = new ArrayList<>(store.table("scenicSpots"));
        if (at != null) {
            found = Json.filter(found, s -> {
                double[] p = Json.lngLat(s, "location");
                return p != null && (radius <= 0 || Json.km(at[0], at[1], p[0], p[1]) <= radius);
            });
            found.sort(Comparator.comparingDouble(s -> {
                double[] p = Json.lngLat(s, "location");
                return Json.km(at[0], at[1], p[0], p[1]);
            }));
        }
        return Reply.ok(Json.page(found, req.qInt("page", 1), req.qInt("size", 10)));
    }

    // ------------------------------------------------------------------ the user's route books
    // Record in table "userRouteBooks": id, uid, published, createTime, start (RouteStart),
    // days ({"1": [place...], ...}), end ({notes, infoList}).

    private JsonObject owned(Req req, String id) {
        JsonObject user = accounts.require(req);
        JsonObject b = store.find("userRouteBooks", "id", id);
        if (b == null) throw new ApiError(-404, "路书不存在");
        if (!Json.str(b, "uid").equals(Accounts.uid(user))) throw new ApiError(-403, "无权操作该路书");
        return b;
    }

    private static final String[] START_KEYS = {"coverImg", "title", "subTitle", "summary", "themeList", "carouselImg", "beforeInfo"};

    private Reply createUserRoute(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject start = Json.pick(req.json(), START_KEYS);
        if (Json.str(start, "title").isEmpty()) throw new ApiError(-1, "标题不能为空");
        JsonObject b = new JsonObject();
        String id = store.nextId();
        b.addProperty("id", id);
        b.addProperty("uid", Accounts.uid(user));
        b.addProperty("published", false);
        b.addProperty("createTime", Store.now());
        b.add("start", start);
        b.add("days", new JsonObject());
        b.add("end", new JsonObject());
        store.add("userRouteBooks", b);
        return Reply.ok(id);
    }

    private Reply editStart(Req req) {
        JsonObject b = owned(req, req.param("id"));
        JsonObject start = Json.obj(b, "start");
        JsonObject sent = Json.pick(req.json(), START_KEYS);
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) start.add(e.getKey(), e.getValue());
        b.add("start", start);
        return Reply.ok(Json.str(b, "id"));
    }

    /** RouteDay: {id, day: {dayNum, placeList}} replaces that day. */
    private Reply editDay(Req req) {
        JsonObject b = owned(req, req.str("id"));
        JsonObject day = Json.obj(req.json(), "day");
        int num = Json.num(day, "dayNum", 0);
        if (num <= 0) throw new ApiError(-1, "天数错误");
        Json.obj(b, "days").add(String.valueOf(num), Json.arr(day, "placeList").deepCopy());
        return Reply.ok(Json.str(b, "id"));
    }

    /** RouteEnd: {id, notes, infoList}; addLastInfo also publishes the book. */
    private Reply setEnd(Req req, String id, boolean publish) {
        JsonObject b = owned(req, id);
        JsonObject end = Json.pick(req.json(), "notes", "infoList");
        b.add("end", end);
        if (publish) b.addProperty("published", true);
        return Reply.ok(Json.str(b, "id"));
    }

    /** Removes day num and moves the later days one down. */
    private Reply deleteDay(Req req) {
        JsonObject b = owned(req, req.param("id"));
        int num = Json.toInt(req.param("num"), 0);
        TreeMap<Integer, JsonElement> days = days(b);
        if (days.remove(num) == null) throw new ApiError(-404, "该天不存在");
        JsonObject renumbered = new JsonObject();
        for (Map.Entry<Integer, JsonElement> e : days.entrySet()) {
            int n = e.getKey() > num ? e.getKey() - 1 : e.getKey();
            renumbered.add(String.valueOf(n), e.getValue());
        }
        b.add("days", renumbered);
        // the app reads the result of this delete (and of the two below) as a list: none is sent
        return Reply.ok(null);
    }

    private Reply deleteUserRoute(Req req) {
        JsonObject b = owned(req, req.param("id"));
        store.table("userRouteBooks").remove(b);
        return Reply.ok(null);
    }

    private static TreeMap<Integer, JsonElement> days(JsonObject b) {
        TreeMap<Integer, JsonElement> days = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : Json.obj(b, "days").entrySet()) {
            days.put(Json.toInt(e.getKey(), 0), e.getValue());
        }
        return days;
    }

    /** Published books (own) or drafts of the caller, newest first. */
    private Reply ownList(Req req, boolean published) {
        JsonObject user = accounts.require(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.table("userRouteBooks")) {
            if (!Json.str(b, "uid").equals(Accounts.uid(user)) || bool(b, "published") != published) continue;
            JsonObject start = Json.obj(b, "start");
            JsonObject v = new JsonObject();
            v.addProperty("id", Json.str(b, "id"));
            v.addProperty("createTime", Json.str(b, "createTime"));
            if (published) {
                v.addProperty("title", Json.str(start, "title"));
                v.addProperty("coverImg", Json.str(start, "coverImg"));
            } else {
                List<JsonObject> places = new ArrayList<>();
                for (JsonElement d : days(b).values()) {
                    for (JsonElement p : d.getAsJsonArray()) if (p.isJsonObject()) places.add(p.getAsJsonObject());
                }
                v.addProperty("title", Json.str(start, "title"));
                v.addProperty("firstPlace", places.isEmpty() ? "" : Json.str(places.get(0), "name"));
                v.addProperty("lastPlace", places.isEmpty() ? "" : Json.str(places.get(places.size() - 1), "name"));
            }
            out.add(v);
        }
        return Reply.ok(Json.page(out, req.qInt("page", 1), req.qInt("size", 10)));
    }

    /** RouteDraftDetail view: the start fields, dayList [{dayNum, placeList}], notes, afterInfo. */
    private static JsonObject draftDetail(JsonObject b) {
        JsonObject out = Json.obj(b, "start").deepCopy();
        out.addProperty("id", Json.str(b, "id"));
        JsonArray dayList = new JsonArray();
        for (Map.Entry<Integer, JsonElement> d : days(b).entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("dayNum", d.getKey());
            day.add("placeList", d.getValue().deepCopy());
            dayList.add(day);
        }
        out.add("dayList", dayList);
        JsonObject end = Json.obj(b, "end");
        out.addProperty("notes", Json.str(end, "notes"));
        out.add("afterInfo", Json.arr(end, "infoList").deepCopy());
        return out;
    }

    /** RouteDetail view of a user's book (places mapped to the route-book place fields). */
    private Reply userRouteDetail(Req req) {
        JsonObject b = store.find("userRouteBooks", "id", req.param("id"));
        if (b == null) throw new ApiError(-404, "路书不存在");
        JsonObject start = Json.obj(b, "start");
        JsonObject out = new JsonObject();
        out.addProperty("routeId", Json.str(b, "id"));
        out.addProperty("title", Json.str(start, "title"));
        out.addProperty("subTitle", Json.str(start, "subTitle"));
        out.addProperty("coverPath", Json.str(start, "coverImg"));
        out.addProperty("description", Json.str(start, "summary"));
        out.add("labels", Json.arr(start, "themeList").deepCopy());
        out.add("beforeInfo", Json.arr(start, "beforeInfo").deepCopy());
        JsonObject end = Json.obj(b, "end");
        out.add("afterInfo", Json.arr(end, "infoList").deepCopy());
        out.addProperty("notes", Json.str(end, "notes"));
        JsonArray routeDay = new JsonArray();
        List<String> cities = new ArrayList<>();
        double metres = 0;
        double[] last = null;
        JsonObject first = null;
        JsonObject lastPlace = null;
        for (Map.Entry<Integer, JsonElement> d : days(b).entrySet()) {
            JsonArray places = new JsonArray();
            for (JsonElement e : d.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject p = e.getAsJsonObject();
                JsonObject q = Json.pick(p, "name", "address", "tel", "price", "strategy", "infoList", "type",
                        "city", "location", "departTime", "otherId", "description");
                q.addProperty("stayTime", Json.str(p, "playTime"));
                q.addProperty("uniqueDesc", Json.str(p, "description"));
                q.addProperty("images", String.join(",", Json.strings(p, "carouselImg")));
                double[] at = Json.lngLat(p, "location");
                double leg = at != null && last != null ? Json.km(last[0], last[1], at[0], at[1]) * 1000 : 0;
                q.addProperty("distance", String.valueOf(Math.round(leg)));
                metres += leg;
                if (at != null) last = at;
                String city = Json.str(p, "city");
                if (!city.isEmpty() && !cities.contains(city)) cities.add(city);
                if (first == null) first = p;
                lastPlace = p;
                places.add(q);
            }
            JsonObject day = new JsonObject();
            day.addProperty("day", String.valueOf(d.getKey()));
            day.add("placeList", places);
            routeDay.add(day);
        }
        out.add("routeDay", routeDay);
        out.addProperty("mileages", Math.round(metres));
        out.addProperty("cityNum", cities.size());
        if (first != null) {
            out.addProperty("outset", Json.str(first, "name"));
            out.add("outsetLoc", Json.arr(first, "location").deepCopy());
            out.addProperty("end", Json.str(lastPlace, "name"));
            out.add("endLoc", Json.arr(lastPlace, "location").deepCopy());
        }
        String uid = Accounts.uid(accounts.optional(req));
        out.addProperty("like", store.isOn("like", uid, Json.str(b, "id")));
        out.addProperty("fav", store.isOn("collect", uid, Json.str(b, "id")));
        out.addProperty("likeNum", Json.num(b, "likeNum", 0));
        out.addProperty("collectNum", Json.num(b, "collectNum", 0));
        return Reply.ok(out);
    }

    /**
     * AutoRouteBean: picks scenic spots (the must-play ones nearest to the given points first, then
     * spots matching the themes near the outset), spreads them over playDayNum days and saves the
     * result as the caller's published book; answers its id.
     */
    private Reply autoCreate(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = req.json();
        int dayNum = Math.max(1, Json.num(in, "playDayNum", 1));
        double[] outset = Json.lngLat(in, "outsetLoc");
        List<JsonObject> spots = store.table("scenicSpots");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement m : Json.arr(in, "mustPlayList")) {
            double[] at = m.isJsonObject() ? Json.lngLat(m.getAsJsonObject(), "location") : null;
            JsonObject best = nearest(spots, at, chosen);
            if (best != null) chosen.add(best);
        }
        int perDay = Math.min(4, Math.max(2, Json.num(in, "strength", 1) + 1));
        List<String> themes = Json.strings(in, "themeList");
        List<JsonObject> rest = new ArrayList<>(spots);
        rest.removeAll(chosen);
        if (outset != null) {
            rest.sort(Comparator.comparingDouble(s -> {
                double[] p = Json.lngLat(s, "location");
                return p == null ? Double.MAX_VALUE : Json.km(outset[0], outset[1], p[0], p[1]);
            }));
        }
        for (JsonObject s : rest) {
            if (chosen.size() >= dayNum * perDay) break;
            if (themes.isEmpty() || themes.stream().anyMatch(t -> Json.strings(s, "labels").contains(t))) chosen.add(s);
        }
        if (chosen.isEmpty()) throw new ApiError(-1, "没有可安排的景点");
        JsonObject b = new JsonObject();
        String id = store.nextId();
        b.addProperty("id", id);
        b.addProperty("uid", Accounts.uid(user));
        b.addProperty("published", true);
        b.addProperty("createTime", Store.now());
        JsonObject start = new JsonObject();
        String from = Json.str(in, "outset");
        String to = Json.str(in, "end");
        start.addProperty("title", (from.isEmpty() ? "" : from + "-") + (to.isEmpty() ? Json.str(chosen.get(0), "name") : to) + dayNum + "日游");
        start.addProperty("coverImg", Json.strings(chosen.get(0), "imagesList").stream().findFirst().orElse(""));
        start.add("themeList", Json.array(themes));
        b.add("start", start);
        JsonObject days = new JsonObject();
        for (int i = 0; i < chosen.size(); i++) {
            int day = Math.min(dayNum, i / Math.max(1, (chosen.size() + dayNum - 1) / dayNum) + 1);
            JsonObject s = chosen.get(i);
            JsonObject p = new JsonObject();
            p.addProperty("type", 1);
            p.addProperty("name", Json.str(s, "name"));
            p.addProperty("address", Json.str(s, "address"));
            p.addProperty("city", Json.str(s, "city"));
            p.add("location", Json.arr(s, "location").deepCopy());
            p.addProperty("playTime", Json.str(s, "playTimeSuggest"));
            p.addProperty("description", Json.str(s, "description"));
            p.add("carouselImg", Json.arr(s, "imagesList").deepCopy());
            p.addProperty("otherId", Json.str(s, "id"));
            JsonArray list = days.has(String.valueOf(day)) ? days.getAsJsonArray(String.valueOf(day)) : new JsonArray();
            list.add(p);
            days.add(String.valueOf(day), list);
        }
        b.add("days", days);
        b.add("end", new JsonObject());
        store.add("userRouteBooks", b);
        return Reply.ok(id);
    }

    private static JsonObject nearest(List<JsonObject> spots, double[] at, List<JsonObject> skip) {
        if (at == null) return null;
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject s : spots) {
            double[] p = Json.lngLat(s, "location");
            if (p == null || skip.contains(s)) continue;
            double km = Json.km(at[0], at[1], p[0], p[1]);
            if (km < bestKm) {
                bestKm = km;
                best = s;
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ videos
    // Record in table "videos": id, uid, video, cover, des, address, location, likeNum,
    // commentNum, createTime. Comments in table "videoComments": id, vid, uid, comment, commentTime.

    private JsonObject videoView(JsonObject v, String viewer) {
        JsonObject out = Json.without(v, "uid");
        JsonObject author = store.userById(Json.str(v, "uid"));
        out.add("userInfo", author == null ? new JsonObject() : Accounts.author(author));
        out.addProperty("like", store.isOn("videoLike", viewer, Json.str(v, "id")));
        return out;
    }

    private Reply videoPage(Req req, List<JsonObject> all, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Json.page(all, req.qInt("page", 1), req.qInt("size", 10))) out.add(videoView(v, viewer));
        return Reply.ok(out);
    }

    private Reply videoList(Req req) {
        String uid = req.q("uid");
        List<JsonObject> all = store.table("videos");
        if (!uid.isEmpty()) all = Json.filter(all, v -> uid.equals(Json.str(v, "uid")));
        return videoPage(req, all, Accounts.uid(accounts.optional(req)));
    }

    private Reply myVideos(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        return videoPage(req, Json.filter(store.table("videos"), v -> uid.equals(Json.str(v, "uid"))), uid);
    }

    private JsonObject video(String id) {
        JsonObject v = store.find("videos", "id", id);
        if (v == null) throw new ApiError(-404, "视频不存在");
        return v;
    }

    private Reply videoDetail(Req req) {
        return Reply.ok(videoView(video(req.param("id")), Accounts.uid(accounts.optional(req))));
    }

    /** PublishVideoBean: {video, des, address, location}. */
    private Reply publishVideo(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = req.json();
        if (Json.str(in, "video").isEmpty()) throw new ApiError(-1, "视频地址不能为空");
        JsonObject v = Json.pick(in, "video", "des", "address", "location");
        v.addProperty("id", store.nextId());
        v.addProperty("uid", Accounts.uid(user));
        v.addProperty("likeNum", 0);
        v.addProperty("commentNum", 0);
        v.addProperty("createTime", Store.now());
        store.add("videos", v);
        return Reply.ok(videoView(v, Accounts.uid(user)));
    }

    private Reply deleteVideo(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject v = video(req.param("id"));
        if (!Json.str(v, "uid").equals(Accounts.uid(user))) throw new ApiError(-403, "只能删除自己的视频");
        store.table("videos").remove(v);
        store.table("videoComments").removeIf(c -> Json.str(c, "vid").equals(Json.str(v, "id")));
        return Reply.ok("删除成功");
    }

    /** {vid, opt}: opt "cancel" unlikes, anything else likes. */
    private Reply likeVideo(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject v = video(req.str("vid"));
        boolean on = !"cancel".equals(req.str("opt"));
        if (store.set("videoLike", Accounts.uid(user), Json.str(v, "id"), on)) {
            v.addProperty("likeNum", Math.max(0, Json.num(v, "likeNum", 0) + (on ? 1 : -1)));
        }
        return Reply.ok(on ? "点赞成功" : "已取消");
    }

    /** {sid, comment}. */
    private Reply commentVideo(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject v = video(req.str("sid"));
        String text = req.str("comment");
        if (text.isEmpty()) throw new ApiError(-1, "评论不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("vid", Json.str(v, "id"));
        c.addProperty("uid", Accounts.uid(user));
        c.addProperty("comment", text);
        c.addProperty("commentTime", Store.now());
        store.add("videoComments", c);
        v.addProperty("commentNum", Json.num(v, "commentNum", 0) + 1);
        return Reply.ok(commentView(c));
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject out = Json.without(c, "uid");
        JsonObject author = store.userById(Json.str(c, "uid"));
        out.add("userInfo", author == null ? new JsonObject() : Accounts.author(author));
        return out;
    }

    private Reply videoComments(Req req) {
        String vid = video(req.param("id")).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(Json.filter(store.table("videoComments"), c -> vid.equals(Json.str(c, "vid"))),
                req.qInt("page", 1), req.qInt("size", 10))) {
            out.add(commentView(c));
        }
        return Reply.ok(out);
    }

}
