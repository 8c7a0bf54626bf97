package com.sollalix.zhuishushenqi.httputils;

/** A Callback2 whose success carries the parsed response of type T. */
public interface ResponseCallback<T> extends Callback2<T> {
}
