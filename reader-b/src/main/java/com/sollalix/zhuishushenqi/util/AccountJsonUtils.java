/*
 * Routes all JSON conversion through one static Gson; Gson is thread-safe, so every caller can
 * share it.
 */
package com.sollalix.zhuishushenqi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** JSON of the server's answers and of what the app stores, with one shared Gson. */
public final class AccountJsonUtils {
    private static final Gson GSON = new Gson();

    private AccountJsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> itemClass) {
        // Erasure leaves no List<T>.class, so the type is built at runtime; the elements come back
        // as itemClass objects, not Gson's default maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
