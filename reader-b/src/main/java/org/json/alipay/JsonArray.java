/*
 * Keeps elements in a list, passing each through JsonObject.wrap on the way in and
 * JsonObject.unwrap when printed. Nested org.json values and collections are therefore stored as
 * this package's types, and nulls survive a round trip.
 */
package org.json.alipay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The JSON array of the program's converters, as FontDownloadManager reads it; com.alipay.a.a's
 * JsonToObject and ObjectToJson convert from and to it. Elements are plain values, {@link JsonArray}
 * arrays or {@link JsonObject} objects.
 */
public class JsonArray {
    private final List<Object> values = new ArrayList<Object>();

    public JsonArray() {
    }

    public JsonArray(Collection<?> items) {
        if (items != null) {
            for (Object item : items) {
                values.add(JsonObject.wrap(item));
            }
        }
    }

    /** Parses a JSON array text. */
    public JsonArray(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // For example "[1,null,{\"a\":2}]" stores 1, null and a JsonObject with a = 2, and
                // toString prints the same text again.
                values.add(JsonObject.wrap(array.opt(i)));
            }
        } catch (JSONException e) {
            // Malformed text is reported as an unchecked exception carrying the parse error.
            throw new IllegalArgumentException(e);
        }
    }

    /** The number of elements. */
    public int length() {
        return values.size();
    }

    /** The element at index, or null when out of range. */
    public Object opt(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    /** Appends a value. */
    public JsonArray put(Object value) {
        values.add(JsonObject.wrap(value));
        return this;
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            // Each element is converted back to org.json, with null written as JSON null.
            array.put(JsonObject.unwrap(value));
        }
        return array.toString();
    }
}
