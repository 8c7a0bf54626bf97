/*
 * Converter contract with two steps: accepts tests whether a class is handled, and convert maps
 * one value of such a class to its JSON form.
 */
package com.alipay.a.a;

/**
 * An object-to-JSON converter of the program, the interface that CartoonDownloader,
 * EnumConverter and AdExposureReporter implement: accepts(Class) says whether it converts objects of
 * the class, convert(Object) gives their JSON value.
 */
public interface ObjectToJsonConverter {
    Object convert(Object value);

    boolean accepts(Class<?> clazz);
}
