// Stand-in for the app's backend hosts (api.tripapp.example, api.example, hotel-api.example,
// spots.tripapp.example, shop.tripapp.example, app-server.example), for the object storage the app
// uploads to, and for the search/one-key services of the maps and carrier-login stand-ins. None of
// these can be had, so this small in-memory server does their work from what the app sends. The
// app's OkHttp clients, when the system property api.server is set, send https://HOST/path?q to
// ${api.server}/HOST/path?q; the first path segment therefore names the original host. The order-list
// pages the app's WebView opens (store.*, scenery.*) are answered by OrderPages.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts with {@link #start(int)} (0 = a free port); {@link #url()} is the value for the
 * {@code api.server} system property; {@link #store()} gives tests the in-memory data.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> hosts = new HashMap<>();
    private final OldHost oldHost;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        Accounts accounts = new Accounts(store);
        hosts.put("api.tripapp.example", new TripHost(store, accounts));
        hosts.put("api.example", new ApiHost(store));
        hosts.put("hotel-api.example", new HotelHost(store));
        hosts.put("spots.tripapp.example", new SpotsHost(store));
        hosts.put("shop.tripapp.example", new ShopHost(store));
        oldHost = new OldHost(store);
        hosts.put("app-server.example", oldHost);
        OrderPages orderPages = new OrderPages(store);
        for (String host : new String[]{"store.example", "store.travelapp.example", "scenery.example", "scenery.travelapp.example"}) {
            hosts.put(host, orderPages);
        }
        StandIns standIns = new StandIns(store);
        hosts.put("amap.stub", standIns);
        hosts.put("onekey.stub", standIns);
        hosts.put("umeng.stub", standIns);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed data loaded. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, Store.seeded());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        oldHost.close();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
        StubServer server = start(port);
        System.out.println(server.url());
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.from(ex);
            Handler handler = hosts.get(req.host);
            synchronized (store) {
                reply = handler == null ? null : handler.handle(req);
                if (reply == null) {
                    reply = objects(req);
                }
            }
        } catch (ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(-500, "服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(ex.getResponseHeaders()::set);
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /**
     * Generic object storage (serves the OSS uploads): a PUT stores the body under its full path,
     * a GET or HEAD of that path returns it, a DELETE removes it. Anything else is unknown.
     */
    private Reply objects(Req req) {
        String key = req.fullPath;
        switch (req.method) {
            case "PUT":
                // The body is stored whatever signature or Authorization header the request
                // carries. OSS checks the request signature and refuses a put whose signature does
                // not match.
                store.putObject(key, req.body, req.header("Content-Type"));
                Reply ok = new Reply(200, "text/plain", new byte[0]);
                return ok;
            case "GET":
            case "HEAD": {
                Store.Blob blob = store.object(key);
                // A missing key here gives a 404 whose body is the app's JSON envelope. OSS
                // answers a missing key with a 404 whose body is an XML error.
                if (blob == null) {
                    return new Reply(404, "application/json; charset=utf-8",
                            envelope(404, "未找到: " + req.method + " " + key, null));
                }
                return new Reply(200, blob.contentType, "HEAD".equals(req.method) ? new byte[0] : blob.data);
            }
            case "DELETE":
                store.deleteObject(key);
                return new Reply(204, "text/plain", new byte[0]);
            default:
                return new Reply(404, "application/json; charset=utf-8",
                        envelope(404, "未找到: " + req.method + " " + key, null));
        }
    }

    static byte[] envelope(int code, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        o.add("result", result == null ? null : GSON.toJsonTree(result));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ small types

    /** One host's routes. Returns null when no route matches, so the object store may answer. */
    interface Handler {
        Reply handle(Req req);
    }

    /** A failure the app is meant to see as errorCode/errorMsg. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What goes back: status, content type and body bytes. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Reply ok(Object result) {
            return new Reply(200, "application/json; charset=utf-8", envelope(0, "success", result));
        }

        static Reply error(int code, String msg) {
            return new Reply(200, "application/json; charset=utf-8", envelope(code, msg, null));
        }

        /** A body that is the JSON itself, without the envelope (the /sts answer). */
        static Reply bare(Object json) {
            return new Reply(200, "application/json; charset=utf-8",
                    GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request with the original host split off the path. */
    static final class Req {
        String method;
        String host;
        /** Path on the original host, e.g. /trip-user/v1/user. */
        String path;
        /** Whole request path including the host segment (the object-store key). */
        String fullPath;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        /** Path parameters filled by {@link Routes}. */
        final Map<String, String> params = new HashMap<>();
        private JsonObject json;

        static Req from(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String raw = ex.getRequestURI().getRawPath();
            // A request sent through this server as a proxy names its host in the URI itself.
            if (ex.getRequestURI().getHost() != null) raw = "/" + ex.getRequestURI().getHost() + raw;
            r.fullPath = decode(raw);
            String rest = raw.startsWith("/") ? raw.substring(1) : raw;
            int slash = rest.indexOf('/');
            r.host = decode(slash < 0 ? rest : rest.substring(0, slash)).toLowerCase(Locale.ROOT);
            r.path = slash < 0 ? "/" : decode(rest.substring(slash));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    r.query.putIfAbsent(k, v);
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
                r.body = bo.toByteArray();
            }
            return r;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String token() {
            String t = header("access-token");
            return t == null || t.isEmpty() ? null : t;
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        int qInt(String name, int def) {
            return Json.toInt(query.get(name), def);
        }

        double qDbl(String name, double def) {
            try {
                return Double.parseDouble(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /** The JSON body (an empty object when there is none or it is not an object). */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                if (body.length > 0) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // not JSON: handlers that need fields report them missing
                    }
                }
            }
            return json;
        }

        String str(String key) {
            return Json.str(json(), key);
        }

        /** Text parts of a multipart/form-data body, by part name (file parts give their bytes' text). */
        Map<String, byte[]> parts() {
            Map<String, byte[]> out = new LinkedHashMap<>();
            String ct = header("Content-Type");
            if (ct == null || !ct.contains("boundary=")) return out;
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = chunk.substring(0, headEnd);
                int ni = head.indexOf("name=\"");
                if (ni < 0) continue;
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                String content = chunk.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                out.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return out;
        }
    }

    /** Routes of one host: method + path pattern ({name} matches one segment), tried in order. */
    static final class Routes {
        interface Action {
            Reply run(Req req);
        }

        private final List<String[]> patterns = new ArrayList<>();
        private final List<Action> actions = new ArrayList<>();

        Routes on(String method, String pattern, Action action) {
            patterns.add(new String[]{method, pattern});
            actions.add(action);
            return this;
        }

        Reply dispatch(Req req) {
            String[] segs = split(req.path);
            for (int i = 0; i < patterns.size(); i++) {
                String[] p = patterns.get(i);
                if (!p[0].equals(req.method)) continue;
                String[] ps = split(p[1]);
                if (ps.length != segs.length) continue;
                Map<String, String> found = new HashMap<>();
                boolean match = true;
                for (int k = 0; k < ps.length && match; k++) {
                    if (ps[k].startsWith("{") && ps[k].endsWith("}")) {
                        found.put(ps[k].substring(1, ps[k].length() - 1), segs[k]);
                    } else {
                        match = ps[k].equals(segs[k]);
                    }
                }
                if (match) {
                    req.params.putAll(found);
                    return actions.get(i).run(req);
                }
            }
            return null;
        }

        private static String[] split(String path) {
            String p = path;
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            return p.isEmpty() ? new String[0] : p.split("/", -1);
        }
    }
}
