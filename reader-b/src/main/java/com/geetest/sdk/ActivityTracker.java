/*
 * Keeps one shared session id for the captcha SDK and counts resumed activities. The id is made
 * lazily by init, start or getSessionId and cleared by stop or unregister, so the first read after
 * a stop gets a new random UUID. Every method that changes state is synchronized on the single
 * instance.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

/**
 * Follows the app's activities while a captcha runs and names the session: a fresh id when
 * tracking starts, dropped when it stops.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private String sessionId;
    /**
     * Resumed minus paused activities; it never goes below zero, and stop resets it.
     */
    private int resumed;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public void start() {
        init();
    }

    public synchronized void stop() {
        sessionId = null;
        resumed = 0;
    }

    public void unregister() {
        stop();
    }

    /** The current session's id; a new one is made when there is none. */
    public synchronized String getSessionId() {
        // Reading the id creates one if needed, so this never returns null.
        init();
        return sessionId;
    }

    /**
     * Returns the session id, not a separate user id, so it changes after every stop.
     */
    public String getUserId() {
        return getSessionId();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumed > 0) {
            resumed--;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
