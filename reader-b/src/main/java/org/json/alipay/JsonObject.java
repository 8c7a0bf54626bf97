/*
 * Stores entries in a LinkedHashMap, so keys come back in insertion order. wrap normalises every
 * incoming value, and unwrap converts each one back to org.json when the object is printed. Nested
 * org.json objects and arrays are copied by printing and reparsing them, so later changes to the
 * source do not reach this object.
 */
package org.json.alipay;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object of the program's converters, as AdExposureReporter reads it; com.alipay.a.a's
 * JsonToObject and ObjectToJson convert from and to it. Values are plain values, {@link JsonArray}
 * arrays or {@link JsonObject} objects.
 */
public class JsonObject {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public JsonObject() {
    }

    public JsonObject(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys pass through String.valueOf, so a null key becomes "null", and keys 1 and
                // "1" collide, with the later entry winning.
                values.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
        }
    }

    /** Parses a JSON object text. */
    public JsonObject(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, wrap(object.opt(key)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The value under key, or null. */
    public Object opt(String key) {
        // Returns null both for a missing key and for a key stored with a null value; has tells
        // the two apart.
        return values.get(key);
    }

    /** Whether the key is present. */
    public boolean has(String key) {
        return values.containsKey(key);
    }

    /** Puts a value under key. */
    public JsonObject put(String key, Object value) {
        // A null value is kept as an entry, so has returns true and toString prints it as JSON
        // null.
        values.put(key, wrap(value));
        return this;
    }

    public Iterator<String> keys() {
        return values.keySet().iterator();
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                object.put(entry.getKey(), unwrap(entry.getValue()));
            }
        } catch (JSONException e) {
            // JSONObject.put rejects non-finite numbers such as NaN; that surfaces here as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    /** org.json values, maps and collections become this package's types; JSON null becomes null. */
    static Object wrap(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return new JsonObject(value.toString());
        }
        if (value instanceof JSONArray) {
            return new JsonArray(value.toString());
        }
        if (value instanceof Map) {
            return new JsonObject((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return new JsonArray((Collection<?>) value);
        }
        return value;
    }

    static Object unwrap(Object value) {
        try {
            if (value instanceof JsonObject) {
                return new JSONObject(value.toString());
            }
            if (value instanceof JsonArray) {
                return new JSONArray(value.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Java null maps back to JSONObject.NULL so the key or element is printed instead of
        // dropped; other values pass through unchanged.
        return value == null ? JSONObject.NULL : value;
    }
}
