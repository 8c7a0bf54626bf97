/*
 * Collects usage events and reads server-sent feature settings. Every event method, whatever its
 * name, ends in add. add appends a JSON object with the event name, epoch-millis time and optional
 * label and params to the static pending list. Once 20 have built up, they are uploaded as one
 * JSON array string through AppLogUploader and the list is emptied. The config getters read the
 * zs_online_param preferences and treat missing or unreadable values as null, off or a default.
 * The splash helpers also keep per-splash counters and start times through AdvertHelper.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollalix.zhuishushenqi.AppConfig;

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
    /**
     * Name of the preferences file behind every config getter below.
     */
    static final String ONLINE_PARAMS = "zs_online_param";
    /**
     * The queue is sent as one upload once it holds this many events; until then events live only
     * in memory.
     */
    static final int BATCH_SIZE = 20;
    /**
     * Shared by all threads and guarded by synchronizing on the list itself; add turns it into a
     * batch and clears it in one locked step.
     */
    static final List<JSONObject> pending = new ArrayList<JSONObject>();

    private EventTracker() {
    }

    // ---- online parameters ----

    private static SharedPreferences onlineParams(Context context) {
        // A null context falls back to the SDK's application context, so the getters work without
        // one.
        Context ctx = context != null ? context : ZSReaderSDK.getInstance();
        return ctx.getSharedPreferences(ONLINE_PARAMS, Context.MODE_PRIVATE);
    }

    /** The online parameter key as a string; null when the server never sent it. */
    public static String getOnlineConfig(Context context, String key) {
        try {
            // getAll avoids a typed getter so a value stored as any type is read without
            // ClassCastException; a stored int 1 becomes "1".
            Object value = onlineParams(context).getAll().get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Alias of getOnlineConfig, as are getConfigString and getString.
     */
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
        // Only "1" and "true" (any case) count; "0", "yes", a missing key or an unreadable store
        // all read as off.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * This and the following aliases all defer to isSwitchOn.
     */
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
            // Trimmed before parsing, so " 5 " gives 5; a missing value or a non-number gives 3,
            // while zero or negative numbers are returned as sent.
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

    /**
     * Reads the server switch only; whether the user may use the hotline is decided by
     * isHotlineAllowed.
     */
    public static boolean isHotlineEnabled(Context context) {
        return isSwitchOn(context, "hotline_switch");
    }

    /** The hotline is for signed-in users. */
    public static boolean isHotlineAllowed(Context context) {
        // Does not consult hotline_switch at all.
        return AccountUtils.isLoggedIn(context);
    }

    public static boolean isOneYuanEnabled(Context context) {
        return isSwitchOn(context, "one_yuan_switch");
    }

    /** The one-yuan offer is for signed-in users without a monthly plan. */
    public static boolean isOneYuanAllowed(Context context) {
        // Reads only the account state; the one_yuan_switch parameter is checked by
        // isOneYuanEnabled.
        return AccountUtils.isLoggedIn(context) && !AccountUtils.isVip(context);
    }

    /** The online parameters are fetched again when the last fetch is more than an hour old. */
    public static boolean shouldSyncConfig(Context context) {
        // The last fetch time is stored as a string of epoch millis; a missing or unparsable value
        // forces a sync.
        String last = onlineParams(context).getString(AppConfig.KEY_ONLINE_PARAM_UPDATE_TIME, null);
        try {
            // Worked example: a fetch saved at 10:00:00 and a call at 11:00:01 give 3601000 >
            // 3600000, so true; at exactly one hour it is still false.
            return last == null || System.currentTimeMillis() - Long.parseLong(last) > 3600000L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Fetches the online parameters again (ParamFetchTask, once at a time). The task is started by
     * name, so this tracker does not need the task classes (which need the sign-in screen).
     */
    public static void syncConfig(Activity activity) {
        try {
            // Calls the static startFetch(Context) by reflection. If the class or method is
            // missing or the call throws, the stack trace is printed and no sync runs.
            Class.forName("com.sollalix.zhuishushenqi.task.ParamFetchTask")
                    .getMethod("startFetch", Context.class).invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String text) {
        // A short toast; it needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // ---- events ----

    /** Where events happen: the class name of the activity in front, or "" when none. */
    public static String getEventContext() {
        return UserManager.currentPage();
    }

    /**
     * The context argument of the event methods is not read; recording touches only the in-memory
     * queue.
     */
    public static void onEvent(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, null);
    }

    /**
     * The raw Map is wrapped by JSONObject; a map it rejects, such as one with non-String keys, is
     * dropped in newEvent and the event is kept without params.
     */
    public static void onEvent(Context context, String eventId, Map params) {
        record(eventId, null, params);
    }

    public static void track(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void logEvent(Context context, String eventId) {
        record(eventId, null, null);
    }

    /**
     * Gives an event like {"event":"click","time":…,"label":"banner"} for label "banner".
     */
    public static void trackClick(Context context, String label) {
        record("click", label, null);
    }

    public static void onAction(Context context, String action) {
        record("action", action, null);
    }

    public static void trackEvent(Context context, String eventId) {
        record(eventId, null, null);
    }

    public static void trackEvent(String eventId, String label) {
        record(eventId, label, null);
    }

    /**
     * Here position becomes the label and page is added as its own "page" field; org.json's put
     * with a null value stores nothing, so a null page leaves the field out.
     */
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
        // The key is per splash, e.g. splash_start_time_s1 for id s1; string concatenation makes a
        // null id give splash_start_time_null.
        AdvertHelper.putLong(context, "splash_start_time_" + splashId, startTime);
        record("splash_start", splashId, null);
    }

    /** Counts a splash shown: a house splash by id, or the plain one when splashId is null. */
    public static void recordSplashShown(Context context, String splashId) {
        // Worked example: with splashId "s1" shown twice before, splash_shown_count_s1 goes from 2
        // to 3 and one splash_show event is queued.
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

    /**
     * A null label or null params is left out rather than written as null. Any JSON error is
     * swallowed and the object is returned with whatever fields were already set.
     */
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
        // Events without a name are dropped silently; label and params may be null.
        if (eventId == null) {
            return;
        }
        add(newEvent(eventId, label, params));
    }

    /**
     * The batch is serialised inside the lock but uploaded outside it, so a slow upload does not
     * hold up threads adding events. Worked example: the 20th add turns the list into a 20-element
     * JSON array string, clears it and then uploads that string.
     */
    private static void add(JSONObject event) {
        String batch = null;
        synchronized (pending) {
            pending.add(event);
            if (pending.size() >= BATCH_SIZE) {
                // The string is built before clear, so clearing the list cannot empty the batch.
                batch = new JSONArray(pending).toString();
                pending.clear();
            }
        }
        if (batch != null) {
            AppLogUploader.upload(batch);
        }
    }

    // ---- named events: the method name is the event, the arguments after the context its labels ----

    public static void logClick(Context context, String label) {
        // A null label still gives the label text "null", because recordNamed appends every
        // argument.
        recordNamed("logClick", label);
    }

    public static void logClickCount(Context context, String label) {
        // Nothing is counted here; each call queues one event named logClickCount.
        recordNamed("logClickCount", label);
    }

    public static void logConsumeEvent(Context context, String label) {
        // logConsumeEvent(ctx, "ch12") queues event "logConsumeEvent" with label "ch12".
        recordNamed("logConsumeEvent", label);
    }

    public static void logExpandClick(Context context, String label) {
        recordNamed("logExpandClick", label);
    }

    public static void logFavoriteEvent(Context context, String label) {
        recordNamed("logFavoriteEvent", label);
    }

    public static void logJumpEvent(Context context, String label) {
        recordNamed("logJumpEvent", label);
    }

    public static void logLinkData(Context context, String label) {
        recordNamed("logLinkData", label);
    }

    public static void logTocChapterClick(Context context) {
        // Called without labels, so the event carries only its name and time, with no label field.
        recordNamed("logTocChapterClick");
    }

    public static void logTocOpen(Context context) {
        recordNamed("logTocOpen");
    }

    public static void onAuthorClick(Context context, String label) {
        recordNamed("onAuthorClick", label);
    }

    public static void onAutoReaderStopped(Context context) {
        // Takes a context it never reads; the event has no label.
        recordNamed("onAutoReaderStopped");
    }

    public static void onBookHelpEvent(Context context, String label) {
        recordNamed("onBookHelpEvent", label);
    }

    public static void onBookInfoClick(Context context, String label) {
        recordNamed("onBookInfoClick", label);
    }

    public static void onCommentEntryClick(Context context, String label) {
        recordNamed("onCommentEntryClick", label);
    }

    public static void onCommunityEntryClick(Context context, String label) {
        recordNamed("onCommunityEntryClick", label);
    }

    public static void onDetailAuthorClick(Context context, String label) {
        recordNamed("onDetailAuthorClick", label);
    }

    public static void onHistoryEvent(Context context, String label) {
        recordNamed("onHistoryEvent", label);
    }

    public static void onHotWordClick(Context context, String label) {
        recordNamed("onHotWordClick", label);
    }

    public static void onHotWordEvent(Context context, String label) {
        recordNamed("onHotWordEvent", label);
    }

    public static void onOpenMonthlyClick(Context context, String label) {
        recordNamed("onOpenMonthlyClick", label);
    }

    public static void onReaderOpen() {
        // Needs no context, so it can be called where none is at hand.
        recordNamed("onReaderOpen");
    }

    public static void onReviewEvent(Context context, String label) {
        recordNamed("onReviewEvent", label);
    }

    public static void recordAppDownload(Context context, String label) {
        // Its event name differs from trackAppDownload and trackAdDownload, since every named
        // event uses its own method name, so the three never merge in the queue.
        recordNamed("recordAppDownload", label);
    }

    public static void recordEvent(Context context, String label) {
        recordNamed("recordEvent", label);
    }

    public static void recordPageOpen(Context context) {
        // The current page from getEventContext is not attached to named events; only the name and
        // time are recorded.
        recordNamed("recordPageOpen");
    }

    public static void recordPageVisit(Context context) {
        recordNamed("recordPageVisit");
    }

    public static void trackH5PageOpen(Context context, String label) {
        recordNamed("trackH5PageOpen", label);
    }

    public static void trackActivityEvent(Context context, String label) {
        recordNamed("trackActivityEvent", label);
    }

    public static void trackAdDownload(Context context, String label) {
        recordNamed("trackAdDownload", label);
    }

    public static void trackAddComicShelf(Context context) {
        // The comic, epub and plain shelf-add methods differ only in the event name they record.
        recordNamed("trackAddComicShelf");
    }

    public static void trackAddEpubShelf(Context context) {
        recordNamed("trackAddEpubShelf");
    }

    public static void trackAddShelf(Context context) {
        recordNamed("trackAddShelf");
    }

    public static void trackAppDownload(Context context, String label) {
        recordNamed("trackAppDownload", label);
    }

    public static void trackAuthorBooksEvent(Context context, String label) {
        recordNamed("trackAuthorBooksEvent", label);
    }

    public static void trackAuthorWorksListEvent(Context context, String label) {
        recordNamed("trackAuthorWorksListEvent", label);
    }

    public static void trackAvatarChange(Context context, String label) {
        recordNamed("trackAvatarChange", label);
    }

    public static void trackBatchManage(Context context, String label) {
        recordNamed("trackBatchManage", label);
    }

    public static void trackBookClick(Context context, String label) {
        recordNamed("trackBookClick", label);
    }

    public static void trackBookDetail(Context context, String label) {
        recordNamed("trackBookDetail", label);
    }

    public static void trackBookListEvent(Context context, String label) {
        recordNamed("trackBookListEvent", label);
    }

    public static void trackBookListShelfAdd(Context context, String label) {
        recordNamed("trackBookListShelfAdd", label);
    }

    public static void trackBookReviewEvent(Context context, String label) {
        recordNamed("trackBookReviewEvent", label);
    }

    public static void trackBookShortageEvent(Context context, String label) {
        recordNamed("trackBookShortageEvent", label);
    }

    public static void trackBookTagEvent(Context context, String label) {
        recordNamed("trackBookTagEvent", label);
    }

    public static void trackCacheWholeBook(Context context, String label) {
        // trackCacheWholeBook(ctx, "b42") queues event "trackCacheWholeBook" with label "b42".
        recordNamed("trackCacheWholeBook", label);
    }

    public static void trackCategoryClick(Context context, String label) {
        recordNamed("trackCategoryClick", label);
    }

    public static void trackChapterComment(Context context, String label) {
        recordNamed("trackChapterComment", label);
    }

    public static void trackChapterSwitchAd(String label) {
        // Takes no context at all, since recording never needs one.
        recordNamed("trackChapterSwitchAd", label);
    }

    public static void trackClickEvent(Context context, String label) {
        recordNamed("trackClickEvent", label);
    }

    public static void trackComicEvent(Context context, String label) {
        recordNamed("trackComicEvent", label);
    }

    public static void trackCount(Context context, String label) {
        // No counter is kept, unlike recordSplashShown's stored count; each call is one queued
        // event.
        recordNamed("trackCount", label);
    }

    public static void trackCountEvent(Context context, String label) {
        recordNamed("trackCountEvent", label);
    }

    public static void trackDefaultEvent(Context context, String label) {
        recordNamed("trackDefaultEvent", label);
    }

    public static void trackDetailPageClick(Context context, String label) {
        recordNamed("trackDetailPageClick", label);
    }

    public static void trackDownloadEvent(Context context, String label) {
        recordNamed("trackDownloadEvent", label);
    }

    public static void trackEndPageBookDetail(Context context, String label) {
        recordNamed("trackEndPageBookDetail", label);
    }

    public static void trackFontUsed(Context context, String label) {
        recordNamed("trackFontUsed", label);
    }

    public static void trackFreeReadAd(Context context, String label) {
        recordNamed("trackFreeReadAd", label);
    }

    public static void trackGuessYouLikeClick(Context context, String label) {
        recordNamed("trackGuessYouLikeClick", label);
    }

    public static void trackGuessYouLikeEvent(Context context, String label) {
        recordNamed("trackGuessYouLikeEvent", label);
    }

    public static void trackHistoryClear(Context context) {
        // Records the event only; no history is cleared here.
        recordNamed("trackHistoryClear");
    }

    public static void trackHotRecommendRefresh(Context context) {
        recordNamed("trackHotRecommendRefresh");
    }

    public static void trackHotRecommendWord(Context context, String label) {
        recordNamed("trackHotRecommendWord", label);
    }

    public static void trackHotWordDetailEvent(Context context, String label) {
        recordNamed("trackHotWordDetailEvent", label);
    }

    public static void trackHotWordListEvent(Context context, String label) {
        recordNamed("trackHotWordListEvent", label);
    }

    public static void trackHotwordRankEntry(Context context, String label) {
        recordNamed("trackHotwordRankEntry", label);
    }

    public static void trackInputBookClick(Context context, String label) {
        recordNamed("trackInputBookClick", label);
    }

    public static void trackInterstitialAd(Context context, String label) {
        recordNamed("trackInterstitialAd", label);
    }

    public static void trackLongPressDelete(Context context, String label) {
        recordNamed("trackLongPressDelete", label);
    }

    public static void trackLongPressDetail(Context context, String label) {
        recordNamed("trackLongPressDetail", label);
    }

    public static void trackLongPressNurture(Context context, String label) {
        recordNamed("trackLongPressNurture", label);
    }

    public static void trackLongPressTop(Context context, String label) {
        recordNamed("trackLongPressTop", label);
    }

    public static void trackLongToastEvent(Context context, String label) {
        recordNamed("trackLongToastEvent", label);
    }

    public static void trackMediumToastEvent(Context context, String label) {
        recordNamed("trackMediumToastEvent", label);
    }

    public static void trackMhdDownload(Context context) {
        // Recorded without a label, like the other methods that pass no arguments.
        recordNamed("trackMhdDownload");
    }

    public static void trackMhdItemClick(Context context) {
        recordNamed("trackMhdItemClick");
    }

    public static void trackMinePageClick(Context context, String label) {
        recordNamed("trackMinePageClick", label);
    }

    public static void trackMonthlyOpen(Context context, String label) {
        recordNamed("trackMonthlyOpen", label);
    }

    public static void trackMonthlyPay(Context context, String label) {
        recordNamed("trackMonthlyPay", label);
    }

    public static void trackNormalPostEvent(Context context, String label) {
        recordNamed("trackNormalPostEvent", label);
    }

    public static void trackNormalPostShelfAdd(Context context, String label) {
        recordNamed("trackNormalPostShelfAdd", label);
    }

    public static void trackOnce(Context context, String label) {
        // Nothing limits this to one call; every call queues another event.
        recordNamed("trackOnce", label);
    }

    public static void trackOpenReader(Context context) {
        recordNamed("trackOpenReader");
    }

    public static void trackPageView(Context context) {
        recordNamed("trackPageView");
    }

    public static void trackPayClick(Context context, String label) {
        recordNamed("trackPayClick", label);
    }

    public static void trackReadAd(Context context, String label) {
        recordNamed("trackReadAd", label);
    }

    public static void trackReadEvent(Context context, String label) {
        recordNamed("trackReadEvent", label);
    }

    public static void trackReadHistoryEntry(Context context, String label) {
        recordNamed("trackReadHistoryEntry", label);
    }

    public static void trackReaderBannerDisplay(Context context, String label) {
        recordNamed("trackReaderBannerDisplay", label);
    }

    public static void trackReaderBannerExposure(Context context, String label) {
        // trackReaderBannerExposure(ctx, "top") gives event "trackReaderBannerExposure", label
        // "top"; it is not forwarded to ExposureTracker.
        recordNamed("trackReaderBannerExposure", label);
    }

    public static void trackReaderButtonClick(Context context, String label) {
        recordNamed("trackReaderButtonClick", label);
    }

    public static void trackRecommendHotwordClick(Context context, String label) {
        recordNamed("trackRecommendHotwordClick", label);
    }

    public static void trackRelatedBookListEvent(Context context, String label) {
        recordNamed("trackRelatedBookListEvent", label);
    }

    public static void trackReviewShelfAdd(Context context, String label) {
        recordNamed("trackReviewShelfAdd", label);
    }

    public static void trackSearchClick(Context context, String label) {
        recordNamed("trackSearchClick", label);
    }

    public static void trackSearchEvent(Context context, String label) {
        recordNamed("trackSearchEvent", label);
    }

    public static void trackSearchHistoryClick(Context context, String label) {
        recordNamed("trackSearchHistoryClick", label);
    }

    public static void trackSearchHistoryEvent(Context context, String label) {
        recordNamed("trackSearchHistoryEvent", label);
    }

    public static void trackSearchListClick(Context context, String label) {
        recordNamed("trackSearchListClick", label);
    }

    public static void trackSearchResultEvent(Context context, String label) {
        recordNamed("trackSearchResultEvent", label);
    }

    public static void trackSearchTagClick(Context context, String label) {
        recordNamed("trackSearchTagClick", label);
    }

    public static void trackSecondary(Context context, String label) {
        recordNamed("trackSecondary", label);
    }

    public static void trackSettingsPageView(Context context, String label) {
        recordNamed("trackSettingsPageView", label);
    }

    public static void trackShareChannel(Context context, int shareType, int value) {
        // Both ints become labels: shareType 3 and value 1 give "3|1".
        recordNamed("trackShareChannel", shareType, value);
    }

    public static void trackShareChannelClick(Context context, int shareType, int value) {
        // The same label shape as trackShareChannel, under its own event name.
        recordNamed("trackShareChannelClick", shareType, value);
    }

    public static void trackShareComic(Context context) {
        recordNamed("trackShareComic");
    }

    public static void trackShareEvent(Context context, String label) {
        recordNamed("trackShareEvent", label);
    }

    public static void trackShelfAddClick(Context context, String label) {
        recordNamed("trackShelfAddClick", label);
    }

    public static void trackShortComments(Context context, String label) {
        recordNamed("trackShortComments", label);
    }

    public static void trackSplashAd(Context context, int type, String label) {
        // Mixed labels: type 1 and "skip" give "1|skip", and a null label gives "1|null".
        recordNamed("trackSplashAd", type, label);
    }

    public static void trackTagResultEvent(Context context, String label) {
        recordNamed("trackTagResultEvent", label);
    }

    public static void trackWelfareEvent(Context context, String label) {
        recordNamed("trackWelfareEvent", label);
    }

    public static void trackWordClick(Context context, String label) {
        // Like every named event, it reaches the shared batch queue through record.
        recordNamed("trackWordClick", label);
    }

    /** Records an event named after the caller's method, labelled with its arguments. */
    private static void recordNamed(String name, Object... labels) {
        // Labels are joined with | in argument order through StringBuilder.append, so ints become
        // digits and null becomes "null". With no arguments the builder stays empty and null is
        // passed, which newEvent leaves out of the JSON.
        StringBuilder label = new StringBuilder();
        for (Object value : labels) {
            if (label.length() > 0) {
                label.append('|');
            }
            label.append(value);
        }
        record(name, label.length() == 0 ? null : label.toString(), null);
    }
}
