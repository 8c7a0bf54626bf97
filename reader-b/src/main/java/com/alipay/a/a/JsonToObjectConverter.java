/*
 * Contract for the per-type converters that JsonToObject and ObjectToJson consult: accepts is
 * checked first, then convert, and in JsonToObject a null result lets the next converter try.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;

/**
 * A JSON-to-object converter of the program, the interface that CartoonDownloader,
 * EnumConverter, FontDownloadManager and AdExposureReporter implement: accepts(Class) says whether
 * it converts to the class, convert(Object, Type) converts a JSON value (org.json.alipay.JsonArray /
 * JsonObject or a plain value) to that type.
 */
public interface JsonToObjectConverter {
    Object convert(Object value, Type type);

    boolean accepts(Class<?> clazz);
}
