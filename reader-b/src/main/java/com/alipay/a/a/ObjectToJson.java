/*
 * Turns Java objects into JSON values by recursion. Plain values and JSON containers pass through
 * unchanged. Collections and arrays become a JsonArray with each element converted, and maps
 * become a JsonObject with keys made into strings. Other objects go to the first converter whose
 * accepts takes their class. A Map it returns is converted again, so a converter may answer with a
 * plain map of fields.
 */
package com.alipay.a.a;

import com.sollalix.zhuishushenqi.adexposure.AdExposureReporter;
import com.sollalix.zhuishushenqi.json.EnumConverter;
import com.sollalix.zhuishushenqi.reader.cartoon.CartoonDownloader;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.alipay.JsonArray;
import org.json.alipay.JsonObject;

/**
 * Object-to-JSON conversion of the program (adexposure/AdExposureReporter calls convert(value) for
 * each field). Plain values stay as they are, collections and arrays become JsonArray, maps become
 * JsonObject; any other object goes to the first of the program's {@link ObjectToJsonConverter}s
 * that accepts its class.
 */
public final class ObjectToJson {
    /**
     * FontDownloadManager is not in this list, so only these three converters handle objects here.
     */
    private static final List<ObjectToJsonConverter> CONVERTERS = Arrays.<ObjectToJsonConverter>asList(
            new CartoonDownloader(), new EnumConverter(), new AdExposureReporter());

    private ObjectToJson() {
    }

    /** The JSON value of an object: a plain value, a JsonArray or a JsonObject. */
    public static Object convert(Object value) {
        // null passes through, so null elements and map values stay null in the result.
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character
                || value instanceof JsonArray || value instanceof JsonObject) {
            return value;
        }
        // Elements keep the collection's iteration order in the array.
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.put(convert(item));
            }
            return array;
        }
        // Primitive arrays are covered too, since Array.get boxes each element.
        if (value.getClass().isArray()) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(convert(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so the key 1 and the key "1" give the same name.
                object.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return object;
        }
        for (ObjectToJsonConverter converter : CONVERTERS) {
            if (converter.accepts(value.getClass())) {
                Object result = converter.convert(value);
                // Only the first accepting converter is used, even when it returns null. A Map
                // result is passed through convert again to become a JsonObject.
                return result instanceof Map ? convert(result) : result;
            }
        }
        // An object no rule covers becomes null.
        return null;
    }
}
