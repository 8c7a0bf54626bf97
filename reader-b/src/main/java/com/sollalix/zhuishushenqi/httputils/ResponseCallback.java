package com.sollalix.zhuishushenqi.httputils;

/** A ApiCallback whose success carries the parsed response of type T. */
public interface ResponseCallback<T> extends ApiCallback<T> {
}
