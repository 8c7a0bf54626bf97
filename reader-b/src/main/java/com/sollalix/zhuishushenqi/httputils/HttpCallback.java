package com.sollalix.zhuishushenqi.httputils;

/** An untyped ApiCallback: success and failure both carry whatever the request produced. */
public interface HttpCallback extends ApiCallback<Object> {
}
