package com.alipay.a.a;

import java.lang.reflect.Type;

/**
 * The app's own JSON-to-object converter (the decompiler placed it under this outside name):
 * a(Class) says whether it converts to the class, a(Object, Type) converts a JSON value
 * (org.json.alipay.a / b or a plain value) to that type.
 */
public interface c {
    Object a(Object value, Type type);

    boolean a(Class<?> clazz);
}
