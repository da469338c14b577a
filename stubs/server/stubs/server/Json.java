// Stand-in backend (see StubServer): small JSON helpers shared by the host handlers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class Json {
    private Json() {
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        if (o == null) return def;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        return toInt(e.getAsString(), def);
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int toInt(String s, int def) {
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    static JsonArray array(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** The [lng, lat] pair in "location" (or the given key), or null. */
    static double[] lngLat(JsonObject o, String key) {
        JsonArray a = arr(o, key);
        if (a.size() < 2) return null;
        try {
            return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "lng,lat" text to [lng, lat], or null. */
    static double[] parseLngLat(String s) {
        if (s == null || !s.contains(",")) return null;
        String[] p = s.split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonArray lngLatArray(double lng, double lat) {
        JsonArray a = new JsonArray();
        a.add(new JsonPrimitive(lng));
        a.add(new JsonPrimitive(lat));
        return a;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (keep.test(o)) out.add(o);
        return out;
    }

    /** One page (1-based) of a list; a page past the end is empty. */
    static <T> List<T> page(List<T> in, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int from = (page - 1) * size;
        if (from >= in.size()) return new ArrayList<>();
        return new ArrayList<>(in.subList(from, Math.min(in.size(), from + size)));
    }

    /** The object with key == value, or null. */
    static JsonObject find(List<JsonObject> in, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : in) {
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    /** A copy of o without the given keys (internal bookkeeping fields). */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    /** A copy holding only the given keys that o has. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) c.add(k, o.get(k).deepCopy());
        }
        return c;
    }

    static boolean containsText(JsonObject o, String text, String... keys) {
        if (text == null || text.isEmpty()) return true;
        for (String k : keys) {
            if (str(o, k).contains(text)) return true;
        }
        return false;
    }
}
