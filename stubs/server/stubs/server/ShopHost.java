// Stand-in backend (see StubServer): shop.tripapp.example — banners, hot words, promotions, theme
// collections, goods details, goods orders (stock checked and taken) and payment requests (orders
// stay unpaid: no payment completes here).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class ShopHost implements StubServer.Handler {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private final Store store;
    private final Accounts accounts;
    private final Routes routes = new Routes();

    ShopHost(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
        routes.on("GET", "/api/banner", req -> Reply.ok(store.table("shopBanners")))
                .on("GET", "/api/hotWords", req -> Reply.ok(store.table("hotWords")))
                .on("GET", "/api/promotion", req -> Reply.ok(store.table("promotions")))
                .on("GET", "/api/collection", req -> collections(req))
                .on("GET", "/api/collection/{id}", this::collection)
                .on("GET", "/api/item/{id}", req -> Reply.ok(goods(req.param("id"))))
                .on("POST", "/api/order", this::order)
                .on("POST", "/api/order/pay", this::pay);
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    private Reply collections(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(store.table("collections"), req.qInt("page", 1), req.qInt("size", 10))) {
            out.add(Json.pick(c, "collectionCode", "title", "cover", "url"));
        }
        return Reply.ok(out);
    }

    private JsonObject goods(String itemCode) {
        JsonObject g = store.find("goods", "itemCode", itemCode);
        if (g == null) throw new ApiError(-404, "商品不存在");
        return g;
    }

    /** SpecialBean: the collection's categories, each with its goods. */
    private Reply collection(Req req) {
        JsonObject c = store.find("collections", "collectionCode", req.param("id"));
        if (c == null) throw new ApiError(-404, "专题不存在");
        JsonArray categories = new JsonArray();
        for (JsonElement e : Json.arr(c, "categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (String code : Json.strings(cat, "itemCodes")) {
                JsonObject g = store.find("goods", "itemCode", code);
                if (g != null) items.add(g);
            }
            JsonObject out = new JsonObject();
            out.addProperty("name", Json.str(cat, "name"));
            out.add("items", items);
            categories.add(out);
        }
        JsonObject special = Json.pick(c, "collectionCode", "title", "cover");
        special.add("categories", categories);
        return Reply.ok(special);
    }

    private static JsonObject sku(JsonObject goods, String skuId, String forDate) {
        for (JsonElement e : Json.arr(goods, "skuList")) {
            JsonObject s = e.getAsJsonObject();
            if (skuId.equals(Json.str(s, "skuId")) && (forDate.isEmpty() || forDate.equals(Json.str(s, "forDate")))) {
                return s;
            }
        }
        throw new ApiError(-404, "套餐不存在");
    }

    /** OrderInput: {orderInput: {itemCode, skuId, forDate, amount}}; stock is taken now. */
    private Reply order(Req req) {
        JsonObject user = accounts.require(req);
        JsonObject in = Json.obj(req.json(), "orderInput");
        JsonObject g = goods(Json.str(in, "itemCode"));
        if (Json.num(g, "status", 1) != 1) throw new ApiError(-40, Json.num(g, "status", 1) == 3 ? "商品已售罄" : "商品已停售");
        JsonObject s = sku(g, Json.str(in, "skuId"), Json.str(in, "forDate"));
        int amount = Json.num(in, "amount", 0);
        if (amount <= 0) throw new ApiError(-1, "购买数量错误");
        int stock = Json.num(s, "stock", 0);
        if (amount > stock) throw new ApiError(-41, "库存不足");
        s.addProperty("stock", stock - amount);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "G" + store.nextId());
        o.addProperty("uid", Accounts.uid(user));
        JsonObject info = new JsonObject();
        info.addProperty("itemCode", Json.str(g, "itemCode"));
        info.addProperty("skuId", Json.str(s, "skuId"));
        info.addProperty("forDate", Json.str(s, "forDate"));
        info.addProperty("skuName", Json.str(g, "title") + " " + Json.str(s, "skuValue"));
        info.addProperty("thumbUrl", Json.str(g, "thumbUrl"));
        info.addProperty("amount", amount);
        info.addProperty("totalFee", Json.num(s, "unitPrice", 0) * amount);
        o.add("itemInfo", info);
        o.addProperty("status", "unpaid");
        o.addProperty("createTime", Store.now());
        store.add("goodsOrders", o);
        return Reply.ok(Json.pick(o, "orderId", "itemInfo"));
    }

    /** GoodPayInput: contact and travellers are kept on the order; answers WeChat pay parameters. */
    private Reply pay(Req req) {
        String uid = Accounts.uid(accounts.require(req));
        JsonObject in = req.json();
        JsonObject o = store.find("goodsOrders", "orderId", Json.str(in, "orderId"));
        if (o == null || !uid.equals(Json.str(o, "uid"))) throw new ApiError(-404, "订单不存在");
        if (!"unpaid".equals(Json.str(o, "status"))) throw new ApiError(-23, "订单状态不可支付");
        JsonObject contact = Json.obj(in, "contactInfoInput");
        if (Json.str(contact, "name").isEmpty() || !MOBILE.matcher(Json.str(contact, "phone")).matches()) {
            throw new ApiError(-42, "请填写正确的联系人姓名和手机号");
        }
        o.add("contactInfo", contact.deepCopy());
        o.add("extraUserInfo", Json.arr(in, "extraUserInfoInput").deepCopy());
        o.addProperty("desc", Json.str(in, "descInput"));
        return Reply.ok(HotelHost.payRequest(store, Json.str(o, "orderId"),
                Json.num(Json.obj(o, "itemInfo"), "totalFee", 0), "1"));
    }
}
