// Stand-in backend (see StubServer): hotel-api.example — cities, hotel search and details with
// per-night room prices, order check, create, list, detail, cancel, and payment requests (the
// payment itself never completes here: orders stay unpaid).
package stubs.server;

import com.google.gson.JsonArray;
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
import java.util.List;
import java.util.UUID;

final class HotelHost implements StubServer.Handler {
    private final Store store;
    private final Accounts accounts;
    private final Routes routes = new Routes();

    HotelHost(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
        routes.on("GET", "/api/cityData", this::cities)
                .on("GET", "/api/hotel", this::hotelList)
                .on("GET", "/api/hotel/{id}", this::hotelDetail)
                .on("GET", "/api/order", this::orderList)
                .on("POST", "/api/order", this::createOrder)
                .on("POST", "/api/order/cancel", this::cancel)
                .on("POST", "/api/order/check", this::check)
                .on("POST", "/api/order/pay", this::pay)
                .on("GET", "/api/order/{id}", req -> Reply.ok(orderView(order(req, req.param("id")))));
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    private Reply cities(Req req) {
        String key = req.q("key");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("cities")) {
            if (key.isEmpty() || Json.containsText(c, key, "cityName", "pinyin", "province")) {
                out.add(Json.pick(c, "id", "cityName"));
            }
        }
        return Reply.ok(out);
    }

    private JsonObject hotel(String id) {
        JsonObject h = store.find("hotels", "hotelId", id);
        if (h == null) throw new ApiError(-404, "酒店不存在");
        return h;
    }

    private static JsonObject star(JsonObject h) {
        return Json.obj(Json.obj(h, "extendInfo"), "poiExtInfo");
    }

    /** Lowest average price (cents) over all bookable goods of a hotel. */
    private static int lowest(JsonObject h) {
        int min = 0;
        for (JsonElement r : Json.arr(h, "roomInfos")) {
            for (JsonElement g : Json.arr(r.getAsJsonObject(), "goodsInfoVos")) {
                int p = Json.num(g.getAsJsonObject(), "averagePrice", 0);
                if (p > 0 && (min == 0 || p < min)) min = p;
            }
        }
        return min;
    }

    /** Filters: cityId (0: any city), keyWord, star (comma list of hotelStar codes); position "lng,lat" sorts by distance. */
    private Reply hotelList(Req req) {
        String cityId = req.q("cityId");
        String keyWord = req.q("keyWord");
        List<String> stars = new ArrayList<>();
        for (String s : req.q("star").split(",")) if (!s.trim().isEmpty()) stars.add(s.trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : store.table("hotels")) {
            if (!cityId.isEmpty() && !"0".equals(cityId) && !cityId.equals(Json.str(h, "cityId"))) continue;
            if (!Json.containsText(h, keyWord, "poiName", "pointName", "address", "locationName", "bareaName", "brandName")) continue;
            if (!stars.isEmpty() && !stars.contains(Json.str(star(h), "hotelStar"))) continue;
            found.add(h);
        }
        double[] at = Json.parseLngLat(req.q("position"));
        if (at != null) {
            found.sort(Comparator.comparingDouble(h -> Json.km(at[0], at[1],
                    Json.dbl(h, "longitude", 0), Json.dbl(h, "latitude", 0))));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : Json.page(found, req.qInt("pageIndex", 1), req.qInt("pageSize", 20))) {
            JsonObject v = micro(Json.pick(h, "hotelId", "pointName", "poiName", "locationName", "address", "avgScore", "frontImage",
                    "longitude", "latitude"));
            v.addProperty("lowestPrice", lowest(h));
            JsonObject ext = new JsonObject();
            JsonObject poi = new JsonObject();
            poi.addProperty("hotelStar", Json.num(star(h), "hotelStar", 0));
            ext.add("poiExtInfo", poi);
            v.add("extendInfo", ext);
            out.add(v);
        }
        return Reply.ok(out);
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

    /** The nights from checkin (inclusive) to checkout (exclusive), or an error when the range is bad. */
    private static List<Date> nights(String checkin, String checkout) {
        Date in = day(checkin);
        Date out = day(checkout);
        if (in == null || out == null || !out.after(in)) throw new ApiError(-1, "入住/离店日期错误");
        List<Date> nights = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(in);
        while (c.getTime().before(out)) {
            nights.add(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return nights;
    }

    /** Price models of one goods for each night: weekends (Fri, Sat) cost 20% more. */
    private static JsonArray priceModels(JsonObject goods, List<Date> nights) {
        JsonArray out = new JsonArray();
        int avg = Json.num(goods, "averagePrice", 0);
        Calendar c = Calendar.getInstance();
        for (Date n : nights) {
            c.setTime(n);
            int dow = c.get(Calendar.DAY_OF_WEEK);
            boolean weekend = dow == Calendar.FRIDAY || dow == Calendar.SATURDAY;
            JsonObject m = new JsonObject();
            m.addProperty("date", new SimpleDateFormat(DAY).format(n));
            m.addProperty("salePrice", weekend ? avg * 6 / 5 : avg);
            m.addProperty("subPrice", 0);
            m.addProperty("subRatio", 0);
            m.addProperty("dayType", weekend ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private static int sum(JsonArray models) {
        int total = 0;
        for (JsonElement m : models) total += Json.num(m.getAsJsonObject(), "salePrice", 0);
        return total;
    }

    private Reply hotelDetail(Req req) {
        JsonObject h = hotel(req.param("id")).deepCopy();
        String in = req.q("checkinDate");
        String out = req.q("checkoutDate");
        List<Date> nights = in.isEmpty() || out.isEmpty() ? null : nights(in, out);
        for (JsonElement r : Json.arr(h, "roomInfos")) {
            JsonObject room = r.getAsJsonObject();
            room.addProperty("lowestPrice", 0);
            int low = 0;
            for (JsonElement g : Json.arr(room, "goodsInfoVos")) {
                JsonObject goods = g.getAsJsonObject();
                goods.addProperty("hotelId", Json.num(h, "hotelId", 0));
                if (nights != null) goods.add("priceModels", priceModels(goods, nights));
                int p = Json.num(goods, "averagePrice", 0);
                if (p > 0 && (low == 0 || p < low)) low = p;
            }
            room.addProperty("lowestPrice", low);
        }
        return Reply.ok(micro(h));
    }

    /** The hotel API sends latitude and longitude as degrees × 1e6 ("30258000"); the seed holds degrees. */
    private static JsonObject micro(JsonObject v) {
        for (String k : new String[]{"latitude", "longitude"}) {
            if (v.has(k)) v.addProperty(k, String.valueOf(Math.round(Json.dbl(v, k, 0) * 1e6)));
        }
        return v;
    }

    /** The goods (rate plan) of a hotel and the room it belongs to: [goods, room]. */
    private JsonObject[] goods(JsonObject hotel, String goodsId) {
        for (JsonElement r : Json.arr(hotel, "roomInfos")) {
            for (JsonElement g : Json.arr(r.getAsJsonObject(), "goodsInfoVos")) {
                if (goodsId.equals(Json.str(g.getAsJsonObject(), "goodsId"))) {
                    return new JsonObject[]{g.getAsJsonObject(), r.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(-404, "房型不存在");
    }

    /** OrderCheck: rooms left, per-night prices, code 0 when the sent total matches, 1 when not. */
    private Reply check(Req req) {
        accounts.require(req);
        JsonObject in = req.json();
        JsonObject hotel = hotel(Json.str(in, "hotelId"));
        JsonObject goods = goods(hotel, Json.str(in, "goodsId"))[0];
        int rooms = Math.max(1, Json.num(in, "roomNum", 1));
        JsonArray models = priceModels(goods, nights(Json.str(in, "checkinDate"), Json.str(in, "checkoutDate")));
        int total = sum(models) * rooms;
        int remain = Json.num(goods, "invRemain", 0);
        JsonObject out = new JsonObject();
        out.addProperty("remainRoomNum", remain);
        out.add("priceModels", models);
        if (remain < rooms) {
            out.addProperty("code", 2);
            out.addProperty("desc", "房量不足");
        } else if (Json.num(in, "totalPrice", -1) != total) {
            out.addProperty("code", 1);
            out.addProperty("desc", "价格已变动，应付" + total);
        } else {
            out.addProperty("code", 0);
            out.addProperty("desc", "可预订");
        }
        return Reply.ok(out);
    }

    private Reply createOrder(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = req.json();
        JsonObject hotel = hotel(Json.str(in, "hotelId"));
        JsonObject[] gr = goods(hotel, Json.str(in, "goodsId"));
        JsonObject goods = gr[0];
        int rooms = Math.max(1, Json.num(in, "roomNum", 1));
        int total = sum(priceModels(goods, nights(Json.str(in, "checkinDate"), Json.str(in, "checkoutDate")))) * rooms;
        if (Json.num(in, "totalPrice", -1) != total) throw new ApiError(-20, "订单金额不符，应付" + total);
        if (Json.str(in, "contactName").isEmpty() || Json.str(in, "contactPhone").isEmpty()) {
            throw new ApiError(-1, "请填写联系人");
        }
        int remain = Json.num(goods, "invRemain", 0);
        if (remain < rooms) throw new ApiError(-21, "房量不足");
        goods.addProperty("invRemain", remain - rooms);
        JsonObject o = new JsonObject();
        String id = store.nextId();
        o.addProperty("id", id);
        o.addProperty("orderId", "H" + id);
        o.addProperty("uid", Accounts.uid(user));
        o.addProperty("hotelId", Json.str(hotel, "hotelId"));
        o.addProperty("goodsId", Json.str(goods, "goodsId"));
        o.addProperty("roomName", Json.str(gr[1], "roomName"));
        o.addProperty("poiName", Json.str(hotel, "poiName"));
        o.addProperty("hotelImage", Json.str(hotel, "frontImage"));
        o.addProperty("roomNum", rooms);
        o.addProperty("roomCount", rooms);
        for (String k : new String[]{"checkinDate", "checkoutDate", "personNames", "contactName", "contactPhone",
                "arriveDate", "comment", "personIdentities", "cancelRule"}) {
            o.addProperty(k, Json.str(in, k));
        }
        o.addProperty("orderStatus", 10);
        o.addProperty("fixRoom", false);
        o.addProperty("mtOrderId", Long.parseLong(id) * 1000 + 7);
        o.addProperty("totalPrice", total);
        o.addProperty("settlePrice", total);
        o.addProperty("createTime", Store.now());
        store.add("hotelOrders", o);
        return Reply.ok(Json.pick(o, "id", "orderId", "personNames", "contactName", "contactPhone", "arriveDate",
                "totalPrice", "settlePrice"));
    }

    private JsonObject order(Req req, String orderId) {
        String uid = Accounts.uid(accounts.require(req));
        for (JsonObject o : store.table("hotelOrders")) {
            if ((orderId.equals(Json.str(o, "orderId")) || orderId.equals(Json.str(o, "id"))) && uid.equals(Json.str(o, "uid"))) {
                return o;
            }
        }
        throw new ApiError(-404, "订单不存在");
    }

    private static JsonObject orderView(JsonObject o) {
        return Json.without(o, "uid", "comment", "personIdentities");
    }

    /** type: 0 all, 1 to use (10/20/21), 2 done (50), 3 refund/after-sale (30/31/32). */
    private Reply orderList(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        int type = req.qInt("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("hotelOrders")) {
            if (!uid.equals(Json.str(o, "uid"))) continue;
            int s = Json.num(o, "orderStatus", 0);
            boolean keep = type == 0
                    || type == 1 && (s == 10 || s == 20 || s == 21)
                    || type == 2 && s == 50
                    || type == 3 && s >= 30 && s <= 32;
            if (keep) out.add(orderView(o));
        }
        return Reply.ok(Json.page(out, req.qInt("pageIndex", 1), req.qInt("pageSize", 10)));
    }

    private Reply cancel(Req req) {
        JsonObject o = order(req, req.str("orderId"));
        int s = Json.num(o, "orderStatus", 0);
        if (s != 10 && s != 20 && s != 21) throw new ApiError(-22, "该订单不能取消");
        o.addProperty("orderStatus", 30);
        JsonObject hotel = store.find("hotels", "hotelId", Json.str(o, "hotelId"));
        if (hotel != null) {
            JsonObject goods = goods(hotel, Json.str(o, "goodsId"))[0];
            goods.addProperty("invRemain", Json.num(goods, "invRemain", 0) + Json.num(o, "roomNum", 1));
        }
        JsonObject out = new JsonObject();
        out.addProperty("distributorOrderId", Json.str(o, "orderId"));
        out.addProperty("mtOrderId", o.get("mtOrderId").getAsLong());
        out.addProperty("code", 0);
        out.addProperty("desc", "取消成功");
        return Reply.ok(out);
    }

    /** {orderId, payMethod}: 1 answers WeChat pay parameters, 2 an Alipay order string. */
    private Reply pay(Req req) {
        JsonObject o = order(req, req.str("orderId"));
        if (Json.num(o, "orderStatus", 0) != 10) throw new ApiError(-23, "订单状态不可支付");
        return Reply.ok(payRequest(store, Json.str(o, "orderId"), Json.num(o, "totalPrice", 0), req.str("payMethod")));
    }

    /** PayBean (WeChat, method 1 or empty) or Alipay orderInfo text (method 2). */
    static Object payRequest(Store store, String orderId, int cents, String method) {
        String prepay = "prepay-" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        store.add("payRequests", "{\"orderId\":\"" + orderId + "\",\"prepayId\":\"" + prepay + "\",\"paid\":false}");
        if ("2".equals(method)) {
            // The string carries only app_id, biz_content, method and sign, with a fixed app_id
            // and the prepay id as its sign. Alipay's app payment expects the order string signed
            // with the merchant's RSA key, so this string does not pass Alipay's own signature
            // check.
            return "app_id=stub&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\""
                    + String.format("%.2f", cents / 100.0) + "\"}&method=alipay.trade.app.pay&sign=" + prepay;
        }
        JsonObject p = new JsonObject();
        p.addProperty("appId", "stub-wechat-app");
        p.addProperty("partnerId", "stub-partner");
        p.addProperty("prepayId", prepay);
        p.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        p.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("packageValue", "Sign=WXPay");
        // The sign is the hex Java hash code of order id plus prepay id, and appId and partnerId
        // are fixed texts. WeChat Pay signs these call-up parameters with the merchant API key
        // (MD5 or HMAC-SHA256), so this value does not pass WeChat's own signature check.
        p.addProperty("sign", Integer.toHexString((orderId + prepay).hashCode()));
        return p;
    }
}
