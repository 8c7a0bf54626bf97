package com.alipay.a.a;

/**
 * The app's own object-to-JSON converter (the decompiler placed it under this outside name):
 * a(Class) says whether it converts objects of the class, a(Object) gives their JSON value.
 */
public interface d {
    Object a(Object value);

    boolean a(Class<?> clazz);
}
