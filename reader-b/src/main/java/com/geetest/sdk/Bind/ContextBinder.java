/*
 * Process-wide singleton that keeps only the application context, so an Activity passed in is
 * never held. getUuid reads a random id from private preferences and writes one on first use. The
 * bound flag is only set and cleared here.
 */
package com.geetest.sdk.Bind;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the application context for the captcha and the device's id ("uuid" in the "mydata"
 * preferences, made once).
 */
public class ContextBinder {
    private static ContextBinder instance;
    private final Context context;
    private boolean bound;

    private ContextBinder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot create two instances. The context given on later calls is
     * ignored.
     */
    public static synchronized ContextBinder getInstance(Context context) {
        if (instance == null) {
            instance = new ContextBinder(context);
        }
        return instance;
    }

    public void bind() {
        bound = true;
    }

    public void init() {
        bind();
    }

    public void unbind() {
        bound = false;
    }

    public void destroy() {
        unbind();
    }

    public String getUuid() {
        SharedPreferences prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "unknown");
        // A missing key reads as "unknown", so a new random id is made and saved. Later calls
        // return the saved id.
        if ("unknown".equals(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
