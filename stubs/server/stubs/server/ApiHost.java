// Stand-in backend (see StubServer): api.example — home feed (banners, promotion, articles, route
// books), events (list, detail, publish, apply/cancel), clubs (list, joined, join toggle), club
// topics with likes and comments, and the STS credentials for uploads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

final class ApiHost implements StubServer.Handler {
    private final Store store;
    private final Accounts accounts;
    private final Routes routes = new Routes();

    ApiHost(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
        routes.on("GET", "/taotutu-route/v1/banner", req -> Reply.ok(store.table("homeBanners")))
                .on("GET", "/taotutu-user/v1/preMote", this::preMote)
                .on("GET", "/taotutu-route/v2/routeBook", req -> Reply.ok(TripHost.routeList(store, req)))
                .on("GET", "/social/api/v1/information", req -> Reply.ok(
                        Json.page(store.table("articles"), req.qInt("page", 1), req.qInt("size", 10))))
                .on("GET", "/sts", this::sts)
                // events
                .on("GET", "/social/api/v1/activity", this::activityList)
                .on("POST", "/social/api/v1/activity", this::publishActivity)
                .on("GET", "/social/api/v1/activity/hotActivity", this::hotActivity)
                .on("POST", "/social/api/v1/activity/apply/{id}", req -> apply(req, true))
                .on("POST", "/social/api/v1/activity/cancelApply/{id}", req -> apply(req, false))
                .on("GET", "/social/api/v1/activity/{id}", req -> Reply.ok(
                        activityDetail(activity(req.param("id")), Accounts.uid(accounts.optional(req)))))
                // clubs
                .on("GET", "/social/api/v1/club", req -> clubPage(req, store.table("clubs")))
                .on("GET", "/social/api/v1/club/join", this::joinedClubs)
                .on("POST", "/social/api/v1/club/join/{id}", this::joinOrQuit)
                .on("GET", "/social/api/v1/club/topic", this::topicList)
                .on("POST", "/social/api/v1/club/topic", this::pushTopic)
                .on("POST", "/social/api/v1/club/topic/comment", this::commentTopic)
                .on("DELETE", "/social/api/v1/club/topic/comment/{id}", this::deleteComment)
                .on("GET", "/social/api/v1/club/topic/comment/{topicId}", this::topicComments)
                .on("POST", "/social/api/v1/club/topic/like/{id}", this::likeTopic)
                .on("DELETE", "/social/api/v1/club/topic/{id}", this::deleteTopic)
                .on("GET", "/social/api/v1/club/topic/{id}", req -> Reply.ok(
                        topicView(topic(req.param("id")), Accounts.uid(accounts.optional(req)))))
                .on("GET", "/social/api/v1/club/{id}", this::clubDetail);
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    private Reply preMote(Req req) {
        // No promotion is a success with a null result: the app then drops its cached one.
        List<JsonObject> all = store.table("preMote");
        return Reply.ok(all.isEmpty() ? null : all.get(0));
    }

    /** Bare OssBean (no envelope): fresh temporary credentials for the object store. */
    private Reply sts(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("securityToken", UUID.randomUUID().toString());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.addProperty("expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000L)));
        o.addProperty("statusCode", 200);
        return Reply.bare(o);
    }

    // ------------------------------------------------------------------ events
    // Record in table "activities": the PublishHotActivity fields plus id, uid, img, applyNum.

    private JsonObject activity(String id) {
        JsonObject a = store.find("activities", "id", id);
        if (a == null) throw new ApiError(-404, "活动不存在");
        return a;
    }

    private static Date date(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /** 1 = open for sign-up, 0 = full, -1 = under way (sign-up closed), 2 = over. */
    private static int applyStatus(JsonObject a) {
        Date now = new Date();
        Date deadline = date(Json.str(a, "applyDeadline"));
        Date end = date(Json.str(a, "endTime"));
        if (end != null && now.after(end)) return 2;
        if (deadline != null && now.after(deadline)) return -1;
        int limit = Json.num(a, "peopleNum", 0);
        return limit > 0 && Json.num(a, "applyNum", 0) >= limit ? 0 : 1;
    }

    private JsonObject activityDetail(JsonObject a, String viewer) {
        JsonObject out = Json.without(a, "uid");
        out.addProperty("applyStatus", applyStatus(a));
        out.addProperty("apply", store.isOn("apply", viewer, Json.str(a, "id")) ? 1 : 0);
        return out;
    }

    private Reply activityList(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Json.page(store.table("activities"), req.qInt("page", 1), req.qInt("size", 10))) {
            JsonObject v = Json.pick(a, "id", "title", "img", "summary", "startTime", "endTime", "applyDeadline",
                    "destination", "price", "peopleNum");
            v.addProperty("applyStatus", applyStatus(a));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** The next event still open for sign-up (HotActivityBean). */
    private Reply hotActivity(Req req) {
        for (JsonObject a : store.table("activities")) {
            if (applyStatus(a) == 1) return Reply.ok(activityDetail(a, Accounts.uid(accounts.optional(req))));
        }
        throw new ApiError(-404, "暂无热门活动");
    }

    private static final String[] ACTIVITY_KEYS = {"title", "summary", "destination", "peopleNum", "startTime",
            "endTime", "day", "mileages", "imgList", "cost", "costNotInclude", "infoList", "applyDeadline",
            "gatherTime", "gatherPlace", "price", "helpline", "organizer", "captain", "gatherLocation"};

    private Reply publishActivity(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject a = Json.pick(req.json(), ACTIVITY_KEYS);
        if (Json.str(a, "title").isEmpty()) throw new ApiError(-1, "活动标题不能为空");
        if (date(Json.str(a, "startTime")) == null) throw new ApiError(-1, "活动时间格式错误");
        a.addProperty("id", store.nextId());
        a.addProperty("uid", Accounts.uid(user));
        JsonArray imgs = Json.arr(a, "imgList");
        a.addProperty("img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        a.addProperty("applyNum", 0);
        a.addProperty("createTime", Store.now());
        store.add("activities", a);
        return Reply.ok(activityDetail(a, Accounts.uid(user)));
    }

    private Reply apply(Req req, boolean on) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject a = activity(req.param("id"));
        boolean applied = store.isOn("apply", uid, Json.str(a, "id"));
        if (on) {
            if (applied) throw new ApiError(-9, "已报名");
            int status = applyStatus(a);
            if (status == 0) throw new ApiError(-10, "报名人数已满");
            if (status != 1) throw new ApiError(-11, "报名已截止");
        } else if (!applied) {
            throw new ApiError(-12, "尚未报名");
        }
        store.set("apply", uid, Json.str(a, "id"), on);
        a.addProperty("applyNum", Math.max(0, Json.num(a, "applyNum", 0) + (on ? 1 : -1)));
        return Reply.ok(on ? "报名成功" : "已取消报名");
    }

    // ------------------------------------------------------------------ clubs
    // Table "clubs": id, name, coverImg, icon, description, peopleNum.

    private JsonObject club(String id) {
        JsonObject c = store.find("clubs", "id", id);
        if (c == null) throw new ApiError(-404, "俱乐部不存在");
        return c;
    }

    private Reply clubPage(Req req, List<JsonObject> clubs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(clubs, req.qInt("page", 1), req.qInt("size", 10))) {
            out.add(Json.pick(c, "id", "name", "peopleNum", "coverImg", "icon"));
        }
        return Reply.ok(out);
    }

    private Reply joinedClubs(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        return clubPage(req, Json.filter(store.table("clubs"), c -> store.isOn("join", uid, Json.str(c, "id"))));
    }

    private Reply clubDetail(Req req) {
        JsonObject c = club(req.param("id"));
        JsonObject out = c.deepCopy();
        out.addProperty("join", store.isOn("join", Accounts.uid(accounts.optional(req)), Json.str(c, "id")) ? 1 : 0);
        return Reply.ok(out);
    }

    private Reply joinOrQuit(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject c = club(req.param("id"));
        boolean on = store.flip("join", uid, Json.str(c, "id"));
        c.addProperty("peopleNum", Math.max(0, Json.num(c, "peopleNum", 0) + (on ? 1 : -1)));
        return Reply.ok(on ? "加入成功" : "已退出");
    }

    // Table "topics": id, clubId, uid, content, imgList, likeNum, commentNum, createTime.
    // Table "topicComments": id, clubTopicId, pid, content, replyUserInfo, uid, createTime.

    private JsonObject topic(String id) {
        JsonObject t = store.find("topics", "id", id);
        if (t == null) throw new ApiError(-404, "话题不存在");
        return t;
    }

    private JsonObject withAuthor(JsonObject o) {
        JsonObject out = Json.without(o, "uid");
        JsonObject author = store.userById(Json.str(o, "uid"));
        out.add("userInfo", author == null ? new JsonObject() : Accounts.author(author));
        return out;
    }

    private JsonObject topicView(JsonObject t, String viewer) {
        JsonObject out = withAuthor(t);
        out.addProperty("like", store.isOn("topicLike", viewer, Json.str(t, "id")) ? 1 : 0);
        return out;
    }

    private Reply topicList(Req req) {
        String clubId = req.q("clubId");
        String viewer = Accounts.uid(accounts.optional(req));
        List<JsonObject> all = Json.filter(store.table("topics"), t -> clubId.isEmpty() || clubId.equals(Json.str(t, "clubId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Json.page(all, req.qInt("page", 1), req.qInt("size", 10))) out.add(topicView(t, viewer));
        return Reply.ok(out);
    }

    /** ClubPushTopicBean: {clubId, content, imgList}. */
    private Reply pushTopic(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = req.json();
        club(Json.str(in, "clubId"));
        if (Json.str(in, "content").isEmpty() && Json.arr(in, "imgList").size() == 0) {
            throw new ApiError(-1, "内容不能为空");
        }
        JsonObject t = Json.pick(in, "clubId", "content", "imgList");
        if (!t.has("imgList")) t.add("imgList", new JsonArray());
        t.addProperty("id", store.nextId());
        t.addProperty("uid", Accounts.uid(user));
        t.addProperty("likeNum", 0);
        t.addProperty("commentNum", 0);
        t.addProperty("createTime", Store.now());
        store.add("topics", t);
        return Reply.ok(topicView(t, Accounts.uid(user)));
    }

    private Reply deleteTopic(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject t = topic(req.param("id"));
        if (!uid.equals(Json.str(t, "uid"))) throw new ApiError(-403, "只能删除自己的话题");
        store.table("topics").remove(t);
        store.table("topicComments").removeIf(c -> Json.str(c, "clubTopicId").equals(Json.str(t, "id")));
        return Reply.ok("删除成功");
    }

    private Reply likeTopic(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject t = topic(req.param("id"));
        boolean on = store.flip("topicLike", uid, Json.str(t, "id"));
        t.addProperty("likeNum", Math.max(0, Json.num(t, "likeNum", 0) + (on ? 1 : -1)));
        return Reply.ok(on ? "点赞成功" : "已取消");
    }

    /** {clubTopicId, pid, content, replyUserInfo}; pid empty for a top-level comment. */
    private Reply commentTopic(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject t = topic(req.str("clubTopicId"));
        String pid = req.str("pid");
        if (!pid.isEmpty() && store.find("topicComments", "id", pid) == null) throw new ApiError(-404, "评论不存在");
        if (req.str("content").isEmpty()) throw new ApiError(-1, "评论不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("clubTopicId", Json.str(t, "id"));
        c.addProperty("pid", pid);
        c.addProperty("content", req.str("content"));
        c.addProperty("replyUserInfo", req.str("replyUserInfo"));
        c.addProperty("uid", Accounts.uid(user));
        c.addProperty("createTime", Store.now());
        store.table("topicComments").add(c);
        t.addProperty("commentNum", Json.num(t, "commentNum", 0) + 1);
        return Reply.ok(withAuthor(c));
    }

    private Reply deleteComment(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject c = store.find("topicComments", "id", req.param("id"));
        if (c == null) throw new ApiError(-404, "评论不存在");
        if (!uid.equals(Json.str(c, "uid"))) throw new ApiError(-403, "只能删除自己的评论");
        String id = Json.str(c, "id");
        int before = store.table("topicComments").size();
        store.table("topicComments").removeIf(x -> x == c || id.equals(Json.str(x, "pid")));
        JsonObject t = store.find("topics", "id", Json.str(c, "clubTopicId"));
        if (t != null) {
            int removed = before - store.table("topicComments").size();
            t.addProperty("commentNum", Math.max(0, Json.num(t, "commentNum", 0) - removed));
        }
        return Reply.ok("删除成功");
    }

    /** All comments of a topic, oldest first (replies carry their parent's id in pid). */
    private Reply topicComments(Req req) {
        String id = Json.str(topic(req.param("topicId")), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(Json.filter(store.table("topicComments"), c -> id.equals(Json.str(c, "clubTopicId"))),
                req.qInt("page", 1), req.qInt("size", 10))) {
            out.add(withAuthor(c));
        }
        return Reply.ok(out);
    }
}
