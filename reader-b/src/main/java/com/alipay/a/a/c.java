package com.alipay.a.a;

import java.lang.reflect.Type;

/**
 * A JSON-to-object converter of the program, the interface that CartoonDownloader,
 * EnumConverter, FontDownloadManager and AdExposureReporter implement: a(Class) says whether it
 * converts to the class, a(Object, Type) converts a JSON value (org.json.alipay.JsonArray /
 * JsonObject or a plain value) to that type.
 */
public interface c {
    Object a(Object value, Type type);

    boolean a(Class<?> clazz);
}
