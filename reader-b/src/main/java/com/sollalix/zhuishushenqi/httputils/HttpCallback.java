package com.sollalix.zhuishushenqi.httputils;

/** An untyped Callback2: success and failure both carry whatever the request produced. */
public interface HttpCallback extends Callback2<Object> {
}
