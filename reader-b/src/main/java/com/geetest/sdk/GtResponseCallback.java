/*
 * Called once per delivered answer, with the status code, the message and the parsed data.
 */
package com.geetest.sdk;

/**
 * Receives the answer of a request on the main thread; data is null when it failed.
 */
public interface GtResponseCallback<T> {
    void onResponse(int status, String message, T data);
}
