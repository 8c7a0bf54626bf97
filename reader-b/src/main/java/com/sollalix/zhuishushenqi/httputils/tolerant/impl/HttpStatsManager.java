/*
 * Hands the single TolerantInterceptorImpl instance to request code as a StatsRecorder. The cast
 * is checked at run time, so an instance that does not implement StatsRecorder makes both getters
 * throw ClassCastException. getRecorder is only another name for getInstance.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.sollalix.zhuishushenqi.httputils.tolerant.StatsRecorder;

/** Access to the one tolerant interceptor as the request code records through it. */
public final class HttpStatsManager {
    private HttpStatsManager() {
    }

    public static StatsRecorder getInstance() {
        return (StatsRecorder) TolerantInterceptorImpl.getInstance();
    }

    public static StatsRecorder getRecorder() {
        return getInstance();
    }
}
