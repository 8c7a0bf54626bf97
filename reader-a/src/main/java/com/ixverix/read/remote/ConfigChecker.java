/*
 * Fetches the server's settings for this app and copies every plain value into the preference
 * store as text. check runs the fetch on the shared pool, while checkConfig blocks the calling
 * thread.
 */
package com.ixverix.read.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.ThreadPools;

import java.util.Map;

/**
 * Reads the server's settings for this app (e.g. luomi_channel, vip_channel, PAGE_ACTION) and
 * keeps each in the preference store, where the screens read them. Without an answer the stored
 * values stay.
 */
public class ConfigChecker {

    public static void check() {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                checkConfig();
            }
        });
    }

    /** Fetches and stores the settings on the calling thread. */
    public static void checkConfig() {
        // With no query and no form, call sends a GET of "config".
        JsonElement reply = NovelApi.call("config", null, null);
        if (reply == null || !reply.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) reply).entrySet()) {
            // Only plain values are kept, as text, so true is stored as "true"; nested objects and
            // arrays are skipped, and no key is ever removed.
            if (e.getValue().isJsonPrimitive()) {
                PrefsManager.getInstance().putString(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
