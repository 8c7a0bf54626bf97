package com.alipay.a.a;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The app's own object-to-JSON conversion (the decompiler placed it under this outside name).
 * Plain values stay as they are, collections and arrays become org.json.alipay.a, maps become
 * org.json.alipay.b; every other object goes to the first registered {@link d} converter that
 * accepts its class (the app's enum, simple-value and field-map converters, looked up by name).
 */
public final class b {
    private static final String[] CONVERTERS = {
            "com.sollalix.zhuishushenqi.reader.cartoon.CartoonDownloader",
            "com.sollalix.zhuishushenqi.json.EnumConverter",
            "com.sollalix.zhuishushenqi.adexposure.AdExposureReporter"};
    private static List<d> converters;

    private b() {
    }

    /** The JSON value of an object: a plain value, an org.json.alipay.a or an org.json.alipay.b. */
    public static Object b(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character
                || value instanceof org.json.alipay.a || value instanceof org.json.alipay.b) {
            return value;
        }
        if (value instanceof Collection) {
            org.json.alipay.a array = new org.json.alipay.a();
            for (Object item : (Collection<?>) value) {
                array.a(b(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            org.json.alipay.a array = new org.json.alipay.a();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.a(b(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Map) {
            org.json.alipay.b object = new org.json.alipay.b();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.a(String.valueOf(entry.getKey()), b(entry.getValue()));
            }
            return object;
        }
        for (d converter : converters()) {
            if (converter.a(value.getClass())) {
                Object result = converter.a(value);
                return result instanceof Map ? b(result) : result;
            }
        }
        return null;
    }

    private static synchronized List<d> converters() {
        if (converters == null) {
            converters = new ArrayList<d>();
            for (String name : CONVERTERS) {
                try {
                    converters.add((d) Class.forName(name).newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return converters;
    }
}
