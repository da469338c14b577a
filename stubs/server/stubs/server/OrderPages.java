// Stand-in backend (see StubServer): the order-list web pages the app opens in its WebView, the mall's
// (store.example, store.travelapp.example: /#/pages/myorders/index?token=) and the scenic tickets'
// (scenery.example, scenery.travelapp.example: /tcscenery/#/orderlist?token=). What follows # never
// reaches a server, so the entry page sends the browser on to that route as a path below it, where the
// token's own orders are listed as plain HTML.
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.nio.charset.StandardCharsets;

final class OrderPages implements StubServer.Handler {
    private static final String ENTRY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>"
            + "if (location.hash) location.replace('.' + location.hash.substring(1));</script></head><body></body></html>";

    private final Store store;
    private final Routes routes = new Routes();

    OrderPages(Store store) {
        this.store = store;
        routes.on("GET", "/", req -> html(ENTRY))
                .on("GET", "/pages/myorders/index", req -> list(req, "商城订单", "goodsOrders"))
                .on("GET", "/tcscenery", req -> html(ENTRY))
                .on("GET", "/tcscenery/orderlist", req -> list(req, "景区订单", "sceneryOrders"));
    }

    @Override
    public Reply handle(Req req) {
        return routes.dispatch(req);
    }

    private static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The orders of the table that belong to the account of the token in the query. */
    private Reply list(Req req, String title, String table) {
        String uid = Accounts.uid(store.userByToken(req.q("token")));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        if (uid == null) page.append("<p>请先登录</p>");
        page.append("<ul>");
        for (JsonObject o : store.table(table)) {
            if (Json.str(o, "uid").equals(uid)) {
                page.append("<li>").append(line(o).replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
            }
        }
        return html(page.append("</ul></body></html>").toString());
    }

    /** One order: its id, what was bought, for which day, how many, the amount and its state. */
    private static String line(JsonObject o) {
        String state = "unpaid".equals(Json.str(o, "status")) ? "待支付" : Json.str(o, "status");
        if (o.has("itemInfo")) {
            JsonObject item = Json.obj(o, "itemInfo");
            return Json.str(o, "orderId") + " " + Json.str(item, "skuName") + " " + Json.str(item, "forDate") + " ×"
                    + Json.num(item, "amount", 0) + " ¥" + Json.num(item, "totalFee", 0) / 100.0 + " " + state;
        }
        return Json.str(o, "orderId") + " " + Json.str(o, "title") + " " + Json.str(o, "travelDate") + " ×"
                + Json.num(o, "tickets", 0) + " ¥" + Json.dbl(o, "money", 0) + " " + state;
    }
}
