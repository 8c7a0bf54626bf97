/*
 * Gives request code its own names for the TolerantInterceptor operations. Each pair of defaults
 * does the same thing: getConfig and prepareUrl both rewrite the URL, recordCode and
 * onRequestFailed both pass on a status code, and finish and onRequestFinished both call
 * checkSwitch. A request first gets its config, then wraps its call with that config, and then
 * reports its status code and its end.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant;

import okhttp3.Call;

/**
 * The tolerant interceptor as the request code calls it: the URL check and rewrite before a request,
 * the status code after it, and the start-up clean-up.
 */
public interface StatsRecorder extends TolerantInterceptor {
    /** {rewritten url, "true" when the request is tracked}. */
    default String[] getConfig(String url) {
        return rewriteUrl(url);
    }

    default String[] prepareUrl(String url) {
        return rewriteUrl(url);
    }

    /**
     * The config must be the array that getConfig or prepareUrl returned for this request's URL.
     */
    default Call wrapCall(Call call, String[] config) {
        return rewriteCall(call, config);
    }

    default void recordCode(int code) {
        onStatusCode(code);
    }

    default void onRequestFailed(int code) {
        onStatusCode(code);
    }

    /** A tracked request finished: while tolerant, ask the server whether to leave that mode. */
    default void finish() {
        checkSwitch();
    }

    default void onRequestFinished() {
        checkSwitch();
    }

    /** At start-up: leave the tolerant mode that an earlier run entered. */
    default void report() {
        clearIfEntered();
    }
}
