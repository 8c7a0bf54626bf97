package com.geetest.sdk;

/**
 * Callback of the GtRequestFactory.request* calls.
 */
public interface GtRequestCallback<T> extends GtResponseCallback<T> {
}
