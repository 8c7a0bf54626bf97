/*
 * Turns parsed JSON values into objects of a requested reflective Type. convert returns null input
 * and values that already fit as they are. It then tries plain targets in simple, builds arrays
 * and lists from a JsonArray and LinkedHashMaps from a JsonObject, and recurses into each element
 * with the element type taken from the generic Type. Anything left goes to CONVERTERS in list
 * order. A converter that returns null lets the next one try, and null comes back when none gives
 * a value.
 */
package com.alipay.a.a;

import com.sollalix.zhuishushenqi.adexposure.AdExposureReporter;
import com.sollalix.zhuishushenqi.fontdownload.FontDownloadManager;
import com.sollalix.zhuishushenqi.json.EnumConverter;
import com.sollalix.zhuishushenqi.reader.cartoon.CartoonDownloader;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.alipay.JsonArray;
import org.json.alipay.JsonObject;

/**
 * JSON-to-object conversion of the program (fontdownload/FontDownloadManager and
 * adexposure/AdExposureReporter call convert(value, type) for elements and fields). Plain values,
 * lists, arrays and maps are converted here; any other type goes to the first of the program's
 * {@link JsonToObjectConverter}s that accepts it.
 */
public final class JsonToObject {
    /**
     * Order matters: the first converter that accepts the class and returns non-null wins, so a
     * converter earlier in the list hides later ones for the classes it shares with them.
     */
    private static final List<JsonToObjectConverter> CONVERTERS = Arrays.<JsonToObjectConverter>asList(
            new CartoonDownloader(), new EnumConverter(), FontDownloadManager.INSTANCE, new AdExposureReporter());

    private JsonToObject() {
    }

    /** Converts a JSON value (a JsonArray, a JsonObject or a plain value) to the given type. */
    public static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> clazz = rawClass(type);
        // An Object target, or a target the value already is, returns the value unchanged. For
        // example, a JsonObject asked for as Object stays a JsonObject.
        if (clazz == null || clazz.isInstance(value)) {
            return value;
        }
        // simple gives null both for targets that are not plain and for an empty string asked for
        // as a char. Both cases go on to the container and converter steps.
        Object simple = simple(value, clazz);
        if (simple != null) {
            return simple;
        }
        if (value instanceof JsonArray) {
            JsonArray array = (JsonArray) value;
            if (clazz.isArray()) {
                // For a generic array such as List<String>[], the component comes from
                // GenericArrayType and keeps its type argument for the recursive call. A plain
                // array class gives its Class component.
                Type component = type instanceof GenericArrayType
                        ? ((GenericArrayType) type).getGenericComponentType() : clazz.getComponentType();
                Object result = Array.newInstance(rawClass(component), array.length());
                for (int i = 0; i < array.length(); i++) {
                    Array.set(result, i, convert(array.opt(i), component));
                }
                return result;
            }
            // Only List types, Collection and Iterable get an ArrayList, so a Set target built
            // from a JsonArray falls through to the converters.
            if (List.class.isAssignableFrom(clazz) || clazz == Collection.class || clazz == Iterable.class) {
                // typeArgument gives Object for a raw List, so the elements then stay as the JSON
                // values they are.
                Type component = typeArgument(type, 0);
                List<Object> list = new ArrayList<Object>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(convert(array.opt(i), component));
                }
                return list;
            }
        }
        // The value type is type argument 1. For example, Map<String,Integer> converts each value
        // as Integer. Keys stay strings and keep the order keys() returns.
        if (value instanceof JsonObject && Map.class.isAssignableFrom(clazz)) {
            JsonObject object = (JsonObject) value;
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.opt(key), valueType));
            }
            return map;
        }
        // A JsonArray whose target is not an array or a list reaches this loop too, as does a
        // JsonObject whose target is not a Map.
        for (JsonToObjectConverter converter : CONVERTERS) {
            if (converter.accepts(clazz)) {
                Object result = converter.convert(value, type);
                if (result != null) {
                    return result;
                }
            }
        }
        // Null here means no rule produced a value, the same result as a null input.
        return null;
    }

    /** Strings, numbers, booleans and chars converted to the target; null when not a plain target. */
    private static Object simple(Object value, Class<?> clazz) {
        // Containers become their toString text, and other values go through String.valueOf, so
        // the number 12 becomes "12".
        if (clazz == String.class) {
            return value instanceof JsonArray || value instanceof JsonObject
                    ? value.toString() : String.valueOf(value);
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            // Any non-Boolean is parsed from its text, so "TRUE" or "true" gives true and every
            // other text gives false.
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (clazz == Character.class || clazz == char.class) {
            String text = value.toString();
            // Only the first character is kept: "abc" gives 'a'.
            return text.isEmpty() ? null : text.charAt(0);
        }
        // boolean and char were handled above, so this lets through only Number targets and the
        // six numeric primitives.
        if (!(Number.class.isAssignableFrom(clazz) || (clazz.isPrimitive() && clazz != void.class))) {
            return null;
        }
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            String text = value.toString().trim();
            // Text with a dot or an exponent parses as Double, and other text as Long: "3" gives
            // 3L and "3.5" gives 3.5. Text that is neither throws NumberFormatException out of
            // convert.
            number = text.contains(".") || text.contains("e") || text.contains("E")
                    ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
        }
        // Narrowing follows the xxxValue rules of Number: 3.9 asked for as int gives 3, and 300
        // asked for as byte gives 44.
        if (clazz == Integer.class || clazz == int.class) return number.intValue();
        if (clazz == Long.class || clazz == long.class) return number.longValue();
        if (clazz == Double.class || clazz == double.class) return number.doubleValue();
        if (clazz == Float.class || clazz == float.class) return number.floatValue();
        if (clazz == Short.class || clazz == short.class) return number.shortValue();
        if (clazz == Byte.class || clazz == byte.class) return number.byteValue();
        // Other Number targets receive the Long or Double as it is.
        return number;
    }

    /**
     * Reduces a Type to a class. List<String> gives List, a generic array of List<String> gives
     * List[], and type variables or wildcards give Object.
     */
    static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array is made only to obtain the array class for the component.
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    /**
     * Returns the index-th type argument, or Object when the type is raw or has too few arguments,
     * so element conversion always has a target.
     */
    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }
}
