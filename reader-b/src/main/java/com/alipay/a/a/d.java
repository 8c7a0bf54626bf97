package com.alipay.a.a;

/**
 * An object-to-JSON converter of the program, the interface that CartoonDownloader,
 * EnumConverter and AdExposureReporter implement: a(Class) says whether it converts objects of the
 * class, a(Object) gives their JSON value.
 */
public interface d {
    Object a(Object value);

    boolean a(Class<?> clazz);
}
