package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.net.report.AppLogUploader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Usage events and the online switches that steer features. Events are queued and sent in
 * batches to the log server (AppLogUploader); switches and values come from the online
 * parameters that ParamFetchTask saved in the "zs_online_param" preferences.
 */
public final class EventTracker {
    static final String ONLINE_PARAMS = "zs_online_param";
    static final int BATCH_SIZE = 20;
    static final List<JSONObject> pending = new ArrayList<JSONObject>();

    private EventTracker() {
    }

    // ---- online parameters ----

    private static SharedPreferences onlineParams(Context context) {
        Context ctx = context != null ? context : ZSReaderSDK.getInstance();
        return ctx.getSharedPreferences(ONLINE_PARAMS, Context.MODE_PRIVATE);
    }

    /** The online parameter key as a string; null when the server never sent it. */
    public static String getOnlineConfig(Context context, String key) {
        try {
            Object value = onlineParams(context).getAll().get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getConfigValue(Context context, String key) {
        return getOnlineConfig(context, key);
    }

    public static String getConfigString(Context context, String key) {
        return getOnlineConfig(context, key);
    }

    public static String getString(Context context, String key) {
        return getOnlineConfig(context, key);
    }

    /** A switch is on when the server sent "1" (or "true") for it. */
    public static boolean isSwitchOn(Context context, String key) {
        String value = getOnlineConfig(context, key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isSwitchEnabled(Context context, String key) {
        return isSwitchOn(context, key);
    }

    public static boolean isSwitchOpen(Context context, String key) {
        return isSwitchOn(context, key);
    }

    public static boolean isConfigEnabled(Context context, String key) {
        return isSwitchOn(context, key);
    }

    public static boolean isToggleOn(Context context, String key) {
        return isSwitchOn(context, key);
    }

    public static boolean getSwitchValue(Context context, String key) {
        return isSwitchOn(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return isSwitchOn(context, key);
    }

    /** Seconds the splash stays up ("splash_ad_seconds"), 3 when not set. */
    public static long getSplashSeconds(Context context) {
        String value = getOnlineConfig(context, "splash_ad_seconds");
        try {
            if (!TextUtils.isEmpty(value)) {
                return Long.parseLong(value.trim());
            }
        } catch (NumberFormatException ignored) {
        }
        return 3L;
    }

    /** Whether chapters may be bought by watching an advert ("switch_ad_buy_chapter_free"). */
    public static boolean getAdBuyChapterFree(Context context) {
        return isSwitchOn(context, "switch_ad_buy_chapter_free");
    }

    // ---- events ----

    /** Where events happen: the class name of the activity in front, or "" when none. */
    public static String getEventContext() {
        return UserManager.currentPage();
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, Map params) {
        record(eventId, null, params);
    }

    public static void track(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void logEvent(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void trackClick(Context context, String label) {
        record("click", label, null);
    }

    public static void onAction(Context context, String action) {
        record("action", action, null);
    }

    public static void trackEvent(String eventId, String label) {
        record(eventId, label, null);
    }

    public static void trackEvent(String eventId, String page, String position, Map params) {
        JSONObject event = newEvent(eventId, position, params);
        try {
            event.put("page", page);
        } catch (Exception ignored) {
        }
        add(event);
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLoggedIn(context);
    }

    // ---- splash ----

    public static void recordSplashStart(Context context, String splashId, long startTime) {
        AdvertHelper.putLong(context, "splash_start_time_" + splashId, startTime);
        record("splash_start", splashId, null);
    }

    /** Counts a splash shown: a house splash by id, or the plain one when splashId is null. */
    public static void recordSplashShown(Context context, String splashId) {
        String key = splashId == null ? "splash_shown_count" : "splash_shown_count_" + splashId;
        AdvertHelper.putInt(context, key, AdvertHelper.getInt(context, key, 0) + 1);
        record("splash_show", splashId, null);
    }

    public static void trackSplashClose(Context context, String tag) {
        record("splash_close", tag, null);
    }

    public static void trackSplashAdClick(Context context, String tag) {
        record("splash_ad_click", tag, null);
    }

    public static void trackSplashSkipTime(Context context, String seconds) {
        record("splash_skip_time", seconds, null);
    }

    private static JSONObject newEvent(String eventId, String label, Map params) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventId);
            event.put("time", System.currentTimeMillis());
            if (label != null) {
                event.put("label", label);
            }
            if (params != null) {
                event.put("params", new JSONObject(params));
            }
        } catch (Exception ignored) {
        }
        return event;
    }

    private static void record(String eventId, String label, Map params) {
        if (eventId == null) {
            return;
        }
        add(newEvent(eventId, label, params));
    }

    private static void add(JSONObject event) {
        String batch = null;
        synchronized (pending) {
            pending.add(event);
            if (pending.size() >= BATCH_SIZE) {
                batch = new JSONArray(pending).toString();
                pending.clear();
            }
        }
        if (batch != null) {
            AppLogUploader.upload(batch);
        }
    }
}
