/*
 * Keeps per-thread request timing and logs failures through AppLog under the "RequestTracer" tag.
 * finish works out the elapsed time from the start time it is given. For example, a start at 1000
 * ms that ends at 1250 ms logs "<url> failed after 250 ms: <message>". finish and clear both
 * remove the thread's stored value, so a pooled thread does not carry it into its next request.
 */
package com.sollalix.zhuishushenqi.httputils;

import com.sollalix.zhuishushenqi.util.AppLog;

import okhttp3.Call;

/**
 * Traces the request the current thread is running: its start, and for failures how long it took
 * and why, written to the app log.
 */
final class RequestTracer {
    private static final ThreadLocal<Long> started = new ThreadLocal<Long>();
    private static final String TAG = "RequestTracer";

    private RequestTracer() {
    }

    static void clear() {
        started.remove();
    }

    static void start(Call call, String url) {
        started.set(System.currentTimeMillis());
    }

    static void finish(Call call, String url, long startTime, String message) {
        long took = System.currentTimeMillis() - startTime;
        AppLog.error(TAG, url + " failed after " + took + " ms: " + message);
        started.remove();
    }
}
