/*
 * Converts between JSON and objects with one shared Gson instance, and reads single top-level keys
 * from a JSON object. Errors are logged through LogUtils.e and never thrown: conversions then
 * return null, and the opt readers return "" or false.
 */
package com.fast.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson工具：解析失败返回null（optXxx返回默认值）
 */
public class GsonUtils {

    /**
     * Shared by all callers; a Gson instance is thread-safe.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        // A null object gives "" rather than the text "null".
        return object == null ? "" : GSON.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return toBean(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) return null;
        try {
            // getParameterized builds the type ArrayList<clazz>, so elements come back as clazz
            // objects rather than generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Parses the whole string on every call. A root that is not an object, a missing key and a
     * JSON null all yield null.
     */
    private static JsonElement opt(String json, String key) {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) return null;
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                JsonElement value = object.get(key);
                return value == null || value.isJsonNull() ? null : value;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 取json中key的值：字符串原样返回，对象或数组返回其json，没有时返回""
     */
    public static String optString(String json, String key) {
        JsonElement value = opt(json, key);
        if (value == null) return "";
        // Primitives come back as their text, so the number 5 gives "5" and true gives "true".
        if (value.isJsonPrimitive()) return value.getAsString();
        return value.toString();
    }

    public static boolean optBoolean(String json, String key) {
        JsonElement value = opt(json, key);
        try {
            // A string value is read with Boolean.parseBoolean, so "TRUE" counts as true and a
            // number such as 1 gives false. Objects and arrays give false.
            return value != null && value.isJsonPrimitive() && value.getAsBoolean();
        } catch (Exception e) {
            return false;
        }
    }
}
