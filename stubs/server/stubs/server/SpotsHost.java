// Stand-in backend (see StubServer): spots.tripapp.example — scenic areas (search, detail, city
// list), their tickets and price calendars, booking checks, ticket orders and payment requests
// (orders stay unpaid: no payment completes here).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

final class SpotsHost implements StubServer.Handler {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

    private final Store store;
    private final Accounts accounts;
    private final Routes routes = new Routes();

    SpotsHost(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
        routes.on("GET", "/api/cityList", this::cityList)
                .on("POST", "/api/scenery", this::sceneryList)
                .on("GET", "/api/scenery/{id}", req -> Reply.ok(Json.without(scenery(req.param("id")), "cityName", "provinceName")))
                .on("GET", "/api/ticket/all/{id}", this::tickets)
                .on("POST", "/api/ticket/calendar", this::calendar)
                .on("POST", "/api/order/validate", req -> {
                    validate(req.json());
                    return Reply.ok("验证通过");
                })
                .on("POST", "/api/order", this::order)
                .on("POST", "/api/order/pay", this::pay);
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    private JsonObject scenery(String id) {
        JsonObject s = store.find("sceneries", "sceneryId", id);
        if (s == null) throw new ApiError(-404, "景区不存在");
        return s;
    }

    /** Names of the cities that have scenic areas. */
    private Reply cityList(Req req) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject s : store.table("sceneries")) {
            if (!Json.str(s, "cityName").isEmpty()) names.add(Json.str(s, "cityName"));
        }
        return Reply.ok(new ArrayList<>(names));
    }

    /** Body: pageIndex, pageSize, sceneryName, cityName, provinceName, sceneryId, location ("lng,lat"). */
    private Reply sceneryList(Req req) {
        JsonObject in = req.json();
        String name = Json.str(in, "sceneryName");
        String city = Json.str(in, "cityName").replace("市", "");
        String province = Json.str(in, "provinceName");
        String id = Json.str(in, "sceneryId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : store.table("sceneries")) {
            if (!id.isEmpty() && !id.equals(Json.str(s, "sceneryId"))) continue;
            if (!Json.containsText(s, name, "sceneryName", "scenerySummary", "sceneryAddress")) continue;
            if (!city.isEmpty() && !Json.str(s, "cityName").contains(city)) continue;
            if (!province.isEmpty() && !Json.str(s, "provinceName").contains(province)) continue;
            found.add(s);
        }
        double[] at = Json.parseLngLat(Json.str(in, "location"));
        if (at != null) {
            found.sort(Comparator.comparingDouble(s -> Json.km(at[0], at[1],
                    Json.dbl(s, "sceneryLongitude", 0), Json.dbl(s, "sceneryLatitude", 0))));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Json.page(found, Json.num(in, "pageIndex", 1), Json.num(in, "pageSize", 10))) {
            out.add(Json.pick(s, "sceneryId", "sceneryName", "scenerySummary", "pictureListInfo", "sceneryAddress"));
        }
        return Reply.ok(out);
    }

    private Reply tickets(Req req) {
        String id = Json.str(scenery(req.param("id")), "sceneryId");
        return Reply.ok(Json.filter(store.table("tickets"), t -> id.equals(Json.str(t, "sceneryId"))));
    }

    private JsonObject ticket(String priceId) {
        JsonObject t = store.find("tickets", "ticketPriceId", priceId);
        if (t == null) throw new ApiError(-404, "门票不存在");
        return t;
    }

    private static final String DAY = "yyyy-MM-dd";

    private static Date day(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY);
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Whether a ticket can be used on a day: within its validity, past the booking lead time, not excepted. */
    private static boolean sellable(JsonObject t, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(today());
        c.add(Calendar.DAY_OF_MONTH, Json.num(t, "reserveBeforeDays", 0));
        if (d.before(c.getTime())) return false;
        Date from = day(Json.str(t, "effectiveBeginDate"));
        Date to = day(Json.str(t, "effectiveEndDate"));
        if (from != null && d.before(from) || to != null && d.after(to)) return false;
        return !Json.strings(t, "exceptDate").contains(new SimpleDateFormat(DAY).format(d));
    }

    /** {priceId, travelDate, monthNumber}: the sellable days from travelDate (or today) on, with price. */
    private Reply calendar(Req req) {
        JsonObject in = req.json();
        JsonObject t = ticket(Json.str(in, "priceId"));
        Date start = Json.str(in, "travelDate").isEmpty() ? today() : day(Json.str(in, "travelDate"));
        if (start == null) throw new ApiError(-1, "日期格式错误");
        int months = Math.max(1, Json.num(in, "monthNumber", 1));
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.MONTH, months);
        List<JsonObject> out = new ArrayList<>();
        while (c.before(end)) {
            if (sellable(t, c.getTime())) {
                JsonObject d = new JsonObject();
                d.addProperty("date", new SimpleDateFormat(DAY).format(c.getTime()));
                d.addProperty("agentAmount", Json.dbl(t, "agentPrice", 0));
                d.addProperty("marketAmount", Json.dbl(t, "marketPrice", 0));
                out.add(d);
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Reply.ok(out);
    }

    /** Checks a booking (SceneryValidateInput or SceneryOrderInput); returns the ticket. */
    private JsonObject validate(JsonObject in) {
        JsonObject t = ticket(Json.str(in, "priceId"));
        int n = Json.num(in, "tickets", 0);
        int min = Math.max(1, Json.num(t, "minSaleQty", 1));
        int max = Json.num(t, "maxSaleQty", 0);
        if (n < min || max > 0 && n > max) throw new ApiError(-30, "购买数量需在" + min + "-" + (max > 0 ? max : n) + "张之间");
        Date d = day(Json.str(in, "travelDate"));
        if (d == null || !sellable(t, d)) throw new ApiError(-31, "该日期不可预订");
        String mobile = Json.str(in, "travelerMobile");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(-32, "取票人手机号错误");
        String idCard = Json.str(in, "travelerIdCardNo");
        if ("true".equals(Json.str(t, "needIdCard")) && !ID_CARD.matcher(idCard).matches()) {
            throw new ApiError(-33, "身份证号错误");
        }
        if ("true".equals(Json.str(t, "realName")) && in.has("realBookInfo")) {
            int people = 0;
            for (JsonElement p : Json.arr(in, "realBookInfo")) {
                if (!ID_CARD.matcher(Json.str(p.getAsJsonObject(), "idCard")).matches()) {
                    throw new ApiError(-33, "游客身份证号错误");
                }
                people++;
            }
            if (people != n) throw new ApiError(-34, "实名游客人数与票数不符");
        }
        return t;
    }

    private Reply order(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = req.json();
        JsonObject t = validate(in);
        int n = Json.num(in, "tickets", 0);
        JsonObject o = new JsonObject();
        String id = store.nextId();
        o.addProperty("orderId", "S" + id);
        o.addProperty("uid", Accounts.uid(user));
        o.addProperty("priceId", Json.num(t, "ticketPriceId", 0));
        o.addProperty("title", Json.str(t, "sceneryName") + " " + Json.str(t, "ticketName"));
        o.addProperty("travelDate", Json.str(in, "travelDate"));
        o.addProperty("tickets", n);
        o.addProperty("money", Math.round(Json.dbl(t, "agentPrice", 0) * n * 100) / 100.0);
        o.addProperty("travelerMobile", Json.str(in, "travelerMobile"));
        o.add("realBookInfo", Json.arr(in, "realBookInfo").deepCopy());
        o.addProperty("status", "unpaid");
        o.addProperty("createTime", Store.now());
        store.add("sceneryOrders", o);
        return Reply.ok(Json.pick(o, "orderId", "title", "travelDate", "money"));
    }

    /** {orderId, payType}: WeChat pay parameters for the caller's unpaid order. */
    private Reply pay(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject o = store.find("sceneryOrders", "orderId", req.str("orderId"));
        if (o == null || !uid.equals(Json.str(o, "uid"))) throw new ApiError(-404, "订单不存在");
        if (!"unpaid".equals(Json.str(o, "status"))) throw new ApiError(-23, "订单状态不可支付");
        int cents = (int) Math.round(Json.dbl(o, "money", 0) * 100);
        return Reply.ok(HotelHost.payRequest(store, Json.str(o, "orderId"), cents, "1"));
    }
}
