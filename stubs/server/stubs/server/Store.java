// Stand-in backend (see StubServer): the in-memory data. Tables of JSON records (seeded from
// stubs/server/seed.json, or the file named by the system property stub.seed), accounts, issued
// codes and tokens, toggles (likes, collects, joins) and stored objects (uploads).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Everything the server knows. Tests may read and add through the public methods. */
public final class Store {

    /** Stored upload. */
    public static final class Blob {
        public final byte[] data;
        public final String contentType;

        Blob(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> uniqueId
    private final Map<String, String> smsCodes = new HashMap<>();        // mobile -> code
    private final Map<String, String> captchas = new HashMap<>();        // mobile -> captcha text
    private final Map<String, String> oneKeyTokens = new HashMap<>();    // one-key token -> mobile
    private final Set<String> toggles = new LinkedHashSet<>();                 // kind|uid|id
    private final Map<String, Blob> objects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 10000;

    Store() {
    }

    /** A store filled from the seed file. */
    public static Store seeded() {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        File f = new File(path);
        if (!f.isFile()) {
            throw new IllegalStateException("seed file not found: " + f.getAbsolutePath()
                    + " (run from the project root or set -Dstub.seed=PATH)");
        }
        try {
            Store s = new Store();
            s.load(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("seed file unreadable: " + f, e);
        }
    }

    /** Adds every table of a seed JSON object ({"table": [records...], ...}). */
    public synchronized void load(String seedJson) {
        JsonObject root = JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                if (e.isJsonObject()) table(t.getKey()).add((JsonObject) dated(e));
            }
        }
        for (JsonObject u : table("users")) {
            if (u.has("token")) tokens.put(Json.str(u, "token"), Json.str(u, "uniqueId"));
        }
    }

    private static final Pattern DAY_REF = Pattern.compile("^@day([+-]\\d+)?( .*)?$");

    /**
     * Seed dates relative to today, so events and tickets stay current: "@day+10 08:00" becomes
     * the date ten days ahead followed by " 08:00"; "@day-3" the date three days ago.
     */
    private static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) m.setValue(dated(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dated(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DAY_REF.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                return new JsonPrimitive(m.group(2) == null ? day : day + m.group(2));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ tables

    /** The live list of a table (created empty when unknown). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record (JSON text) to a table, e.g. add("routeBooks", "{...}"), and returns it. */
    public synchronized JsonObject add(String table, String recordJson) {
        return add(table, (JsonObject) dated(JsonParser.parseString(recordJson).getAsJsonObject()));
    }

    public synchronized JsonObject add(String table, JsonObject record) {
        table(table).add(0, record);
        return record;
    }

    /** Record with key == value in a table, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        return Json.find(table(table), key, value);
    }

    /** A fresh numeric id, unique within this store. */
    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ------------------------------------------------------------------ accounts

    /** The last SMS code issued for a mobile (null when none is pending). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The text of the last image captcha issued for a mobile (null when none). */
    public synchronized String captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** Issues a carrier one-key login token for a mobile (what the one-key stand-in hands out). */
    public synchronized String issueOneKeyToken(String mobile) {
        String t = "onekey-" + UUID.randomUUID();
        oneKeyTokens.put(t, mobile);
        return t;
    }

    /** The account with this mobile, or null. */
    public synchronized JsonObject userByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : find("users", "mobile", mobile);
    }

    public synchronized JsonObject userById(String uniqueId) {
        return find("users", "uniqueId", uniqueId);
    }

    /** The account a token belongs to, or null. */
    public synchronized JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : userById(uid);
    }

    /** Creates the account for a mobile if there is none, logs it in and returns its new token. */
    public synchronized String login(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u == null) u = createUser(mobile);
        return issueToken(u);
    }

    synchronized JsonObject createUser(String mobile) {
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("uniqueId", id);
        u.addProperty("mobile", mobile);
        String tail = mobile == null || mobile.length() < 4 ? id : mobile.substring(mobile.length() - 4);
        u.addProperty("nickname", "用户" + tail);
        u.addProperty("headImage", "");
        u.addProperty("signature", "");
        u.addProperty("area", "");
        u.addProperty("grand", 0);
        u.addProperty("createTime", now());
        table("users").add(u);
        return u;
    }

    synchronized String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Json.str(user, "uniqueId"));
        user.addProperty("token", t);
        return t;
    }

    synchronized String newSmsCode(String mobile) {
        String c = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, c);
        return c;
    }

    /** True (and the code is used up) when code is the pending SMS code of mobile. */
    synchronized boolean takeSmsCode(String mobile, String code) {
        String c = smsCodes.get(mobile);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    synchronized String newCaptcha(String mobile) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        captchas.put(mobile, b.toString());
        return b.toString();
    }

    /** True (and the captcha is used up) when text matches the captcha of mobile, any case. */
    synchronized boolean takeCaptcha(String mobile, String text) {
        String c = captchas.get(mobile);
        if (c == null || text == null || !c.equalsIgnoreCase(text.trim())) return false;
        captchas.remove(mobile);
        return true;
    }

    /** The mobile a one-key token was issued for (the token is used up), or null. */
    synchronized String takeOneKeyToken(String token) {
        return token == null ? null : oneKeyTokens.remove(token);
    }

    // ------------------------------------------------------------------ toggles

    public synchronized boolean isOn(String kind, String uid, String id) {
        return uid != null && toggles.contains(kind + "|" + uid + "|" + id);
    }

    /** Sets a toggle; returns true when it changed. */
    synchronized boolean set(String kind, String uid, String id, boolean on) {
        String k = kind + "|" + uid + "|" + id;
        return on ? toggles.add(k) : toggles.remove(k);
    }

    /** Flips a toggle and returns the new state. */
    synchronized boolean flip(String kind, String uid, String id) {
        boolean on = !isOn(kind, uid, id);
        set(kind, uid, id, on);
        return on;
    }

    /** Ids the user has switched on for a kind, newest last. */
    synchronized List<String> onIds(String kind, String uid) {
        List<String> out = new ArrayList<>();
        String prefix = kind + "|" + uid + "|";
        for (String k : toggles) if (k.startsWith(prefix)) out.add(k.substring(prefix.length()));
        return out;
    }

    // ------------------------------------------------------------------ objects

    /** Stored upload at a request path such as /bucket.oss-host/dir/uid/file.jpg, or null. */
    public synchronized Blob object(String path) {
        return objects.get(path);
    }

    synchronized void putObject(String path, byte[] data, String contentType) {
        objects.put(path, new Blob(data, contentType));
    }

    synchronized void deleteObject(String path) {
        objects.remove(path);
    }
}
