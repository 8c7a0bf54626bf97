package com.sollalix.zhuishushenqi.util;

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

    public static boolean isHotlineEnabled(Context context) {
        return isSwitchOn(context, "hotline_switch");
    }

    /** The hotline is for signed-in users. */
    public static boolean isHotlineAllowed(Context context) {
        return AccountUtils.isLoggedIn(context);
    }

    public static boolean isOneYuanEnabled(Context context) {
        return isSwitchOn(context, "one_yuan_switch");
    }

    /** The one-yuan offer is for signed-in users without a monthly plan. */
    public static boolean isOneYuanAllowed(Context context) {
        return AccountUtils.isLoggedIn(context) && !AccountUtils.isVip(context);
    }

    /** The online parameters are fetched again when the last fetch is more than an hour old. */
    public static boolean shouldSyncConfig(Context context) {
        String last = onlineParams(context).getString(AppConfig.KEY_ONLINE_PARAM_UPDATE_TIME, null);
        try {
            return last == null || System.currentTimeMillis() - Long.parseLong(last) > 3600000L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Fetches the online parameters again (ParamFetchTask, once at a time). The task is started by
     * name, so this tracker does not need the task classes (which need the sign-in screen).
     */
    public static void syncConfig(android.app.Activity activity) {
        try {
            Class.forName("com.sollalix.zhuishushenqi.task.ParamFetchTask")
                    .getMethod("startFetch", Context.class).invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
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

    public static void trackEvent(Context context, String eventId) {
        record(eventId, null, null);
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

    // ---- named events: the method name is the event, the arguments its labels ----

    public static void logClick(Object... labels) {
        recordNamed("logClick", labels);
    }

    public static void logClickCount(Object... labels) {
        recordNamed("logClickCount", labels);
    }

    public static void logConsumeEvent(Object... labels) {
        recordNamed("logConsumeEvent", labels);
    }

    public static void logExpandClick(Object... labels) {
        recordNamed("logExpandClick", labels);
    }

    public static void logFavoriteEvent(Object... labels) {
        recordNamed("logFavoriteEvent", labels);
    }

    public static void logJumpEvent(Object... labels) {
        recordNamed("logJumpEvent", labels);
    }

    public static void logLinkData(Object... labels) {
        recordNamed("logLinkData", labels);
    }

    public static void logTocChapterClick(Object... labels) {
        recordNamed("logTocChapterClick", labels);
    }

    public static void logTocOpen(Object... labels) {
        recordNamed("logTocOpen", labels);
    }

    public static void onAuthorClick(Object... labels) {
        recordNamed("onAuthorClick", labels);
    }

    public static void onAutoReaderStopped(Object... labels) {
        recordNamed("onAutoReaderStopped", labels);
    }

    public static void onBookHelpEvent(Object... labels) {
        recordNamed("onBookHelpEvent", labels);
    }

    public static void onBookInfoClick(Object... labels) {
        recordNamed("onBookInfoClick", labels);
    }

    public static void onCommentEntryClick(Object... labels) {
        recordNamed("onCommentEntryClick", labels);
    }

    public static void onCommunityEntryClick(Object... labels) {
        recordNamed("onCommunityEntryClick", labels);
    }

    public static void onDetailAuthorClick(Object... labels) {
        recordNamed("onDetailAuthorClick", labels);
    }

    public static void onHistoryEvent(Object... labels) {
        recordNamed("onHistoryEvent", labels);
    }

    public static void onHotWordClick(Object... labels) {
        recordNamed("onHotWordClick", labels);
    }

    public static void onHotWordEvent(Object... labels) {
        recordNamed("onHotWordEvent", labels);
    }

    public static void onOpenMonthlyClick(Object... labels) {
        recordNamed("onOpenMonthlyClick", labels);
    }

    public static void onReaderOpen(Object... labels) {
        recordNamed("onReaderOpen", labels);
    }

    public static void onReviewEvent(Object... labels) {
        recordNamed("onReviewEvent", labels);
    }

    public static void recordAppDownload(Object... labels) {
        recordNamed("recordAppDownload", labels);
    }

    public static void recordEvent(Object... labels) {
        recordNamed("recordEvent", labels);
    }

    public static void recordPageOpen(Object... labels) {
        recordNamed("recordPageOpen", labels);
    }

    public static void recordPageVisit(Object... labels) {
        recordNamed("recordPageVisit", labels);
    }

    public static void trackH5PageOpen(Object... labels) {
        recordNamed("trackH5PageOpen", labels);
    }

    public static void trackActivityEvent(Object... labels) {
        recordNamed("trackActivityEvent", labels);
    }

    public static void trackAdDownload(Object... labels) {
        recordNamed("trackAdDownload", labels);
    }

    public static void trackAddComicShelf(Object... labels) {
        recordNamed("trackAddComicShelf", labels);
    }

    public static void trackAddEpubShelf(Object... labels) {
        recordNamed("trackAddEpubShelf", labels);
    }

    public static void trackAddShelf(Object... labels) {
        recordNamed("trackAddShelf", labels);
    }

    public static void trackAppDownload(Object... labels) {
        recordNamed("trackAppDownload", labels);
    }

    public static void trackAuthorBooksEvent(Object... labels) {
        recordNamed("trackAuthorBooksEvent", labels);
    }

    public static void trackAuthorWorksListEvent(Object... labels) {
        recordNamed("trackAuthorWorksListEvent", labels);
    }

    public static void trackAvatarChange(Object... labels) {
        recordNamed("trackAvatarChange", labels);
    }

    public static void trackBatchManage(Object... labels) {
        recordNamed("trackBatchManage", labels);
    }

    public static void trackBookClick(Object... labels) {
        recordNamed("trackBookClick", labels);
    }

    public static void trackBookDetail(Object... labels) {
        recordNamed("trackBookDetail", labels);
    }

    public static void trackBookListEvent(Object... labels) {
        recordNamed("trackBookListEvent", labels);
    }

    public static void trackBookListShelfAdd(Object... labels) {
        recordNamed("trackBookListShelfAdd", labels);
    }

    public static void trackBookReviewEvent(Object... labels) {
        recordNamed("trackBookReviewEvent", labels);
    }

    public static void trackBookShortageEvent(Object... labels) {
        recordNamed("trackBookShortageEvent", labels);
    }

    public static void trackBookTagEvent(Object... labels) {
        recordNamed("trackBookTagEvent", labels);
    }

    public static void trackCacheWholeBook(Object... labels) {
        recordNamed("trackCacheWholeBook", labels);
    }

    public static void trackCategoryClick(Object... labels) {
        recordNamed("trackCategoryClick", labels);
    }

    public static void trackChapterComment(Object... labels) {
        recordNamed("trackChapterComment", labels);
    }

    public static void trackChapterSwitchAd(Object... labels) {
        recordNamed("trackChapterSwitchAd", labels);
    }

    public static void trackClickEvent(Object... labels) {
        recordNamed("trackClickEvent", labels);
    }

    public static void trackComicEvent(Object... labels) {
        recordNamed("trackComicEvent", labels);
    }

    public static void trackCount(Object... labels) {
        recordNamed("trackCount", labels);
    }

    public static void trackCountEvent(Object... labels) {
        recordNamed("trackCountEvent", labels);
    }

    public static void trackDefaultEvent(Object... labels) {
        recordNamed("trackDefaultEvent", labels);
    }

    public static void trackDetailPageClick(Object... labels) {
        recordNamed("trackDetailPageClick", labels);
    }

    public static void trackDownloadEvent(Object... labels) {
        recordNamed("trackDownloadEvent", labels);
    }

    public static void trackEndPageBookDetail(Object... labels) {
        recordNamed("trackEndPageBookDetail", labels);
    }

    public static void trackFontUsed(Object... labels) {
        recordNamed("trackFontUsed", labels);
    }

    public static void trackFreeReadAd(Object... labels) {
        recordNamed("trackFreeReadAd", labels);
    }

    public static void trackGuessYouLikeClick(Object... labels) {
        recordNamed("trackGuessYouLikeClick", labels);
    }

    public static void trackGuessYouLikeEvent(Object... labels) {
        recordNamed("trackGuessYouLikeEvent", labels);
    }

    public static void trackHistoryClear(Object... labels) {
        recordNamed("trackHistoryClear", labels);
    }

    public static void trackHotRecommendRefresh(Object... labels) {
        recordNamed("trackHotRecommendRefresh", labels);
    }

    public static void trackHotRecommendWord(Object... labels) {
        recordNamed("trackHotRecommendWord", labels);
    }

    public static void trackHotWordDetailEvent(Object... labels) {
        recordNamed("trackHotWordDetailEvent", labels);
    }

    public static void trackHotWordListEvent(Object... labels) {
        recordNamed("trackHotWordListEvent", labels);
    }

    public static void trackHotwordRankEntry(Object... labels) {
        recordNamed("trackHotwordRankEntry", labels);
    }

    public static void trackInputBookClick(Object... labels) {
        recordNamed("trackInputBookClick", labels);
    }

    public static void trackInterstitialAd(Object... labels) {
        recordNamed("trackInterstitialAd", labels);
    }

    public static void trackLongPressDelete(Object... labels) {
        recordNamed("trackLongPressDelete", labels);
    }

    public static void trackLongPressDetail(Object... labels) {
        recordNamed("trackLongPressDetail", labels);
    }

    public static void trackLongPressNurture(Object... labels) {
        recordNamed("trackLongPressNurture", labels);
    }

    public static void trackLongPressTop(Object... labels) {
        recordNamed("trackLongPressTop", labels);
    }

    public static void trackLongToastEvent(Object... labels) {
        recordNamed("trackLongToastEvent", labels);
    }

    public static void trackMediumToastEvent(Object... labels) {
        recordNamed("trackMediumToastEvent", labels);
    }

    public static void trackMhdDownload(Object... labels) {
        recordNamed("trackMhdDownload", labels);
    }

    public static void trackMhdItemClick(Object... labels) {
        recordNamed("trackMhdItemClick", labels);
    }

    public static void trackMinePageClick(Object... labels) {
        recordNamed("trackMinePageClick", labels);
    }

    public static void trackMonthlyOpen(Object... labels) {
        recordNamed("trackMonthlyOpen", labels);
    }

    public static void trackMonthlyPay(Object... labels) {
        recordNamed("trackMonthlyPay", labels);
    }

    public static void trackNormalPostEvent(Object... labels) {
        recordNamed("trackNormalPostEvent", labels);
    }

    public static void trackNormalPostShelfAdd(Object... labels) {
        recordNamed("trackNormalPostShelfAdd", labels);
    }

    public static void trackOnce(Object... labels) {
        recordNamed("trackOnce", labels);
    }

    public static void trackOpenReader(Object... labels) {
        recordNamed("trackOpenReader", labels);
    }

    public static void trackPageView(Object... labels) {
        recordNamed("trackPageView", labels);
    }

    public static void trackPayClick(Object... labels) {
        recordNamed("trackPayClick", labels);
    }

    public static void trackReadAd(Object... labels) {
        recordNamed("trackReadAd", labels);
    }

    public static void trackReadEvent(Object... labels) {
        recordNamed("trackReadEvent", labels);
    }

    public static void trackReadHistoryEntry(Object... labels) {
        recordNamed("trackReadHistoryEntry", labels);
    }

    public static void trackReaderBannerDisplay(Object... labels) {
        recordNamed("trackReaderBannerDisplay", labels);
    }

    public static void trackReaderBannerExposure(Object... labels) {
        recordNamed("trackReaderBannerExposure", labels);
    }

    public static void trackReaderButtonClick(Object... labels) {
        recordNamed("trackReaderButtonClick", labels);
    }

    public static void trackRecommendHotwordClick(Object... labels) {
        recordNamed("trackRecommendHotwordClick", labels);
    }

    public static void trackRelatedBookListEvent(Object... labels) {
        recordNamed("trackRelatedBookListEvent", labels);
    }

    public static void trackReviewShelfAdd(Object... labels) {
        recordNamed("trackReviewShelfAdd", labels);
    }

    public static void trackSearchClick(Object... labels) {
        recordNamed("trackSearchClick", labels);
    }

    public static void trackSearchEvent(Object... labels) {
        recordNamed("trackSearchEvent", labels);
    }

    public static void trackSearchHistoryClick(Object... labels) {
        recordNamed("trackSearchHistoryClick", labels);
    }

    public static void trackSearchHistoryEvent(Object... labels) {
        recordNamed("trackSearchHistoryEvent", labels);
    }

    public static void trackSearchListClick(Object... labels) {
        recordNamed("trackSearchListClick", labels);
    }

    public static void trackSearchResultEvent(Object... labels) {
        recordNamed("trackSearchResultEvent", labels);
    }

    public static void trackSearchTagClick(Object... labels) {
        recordNamed("trackSearchTagClick", labels);
    }

    public static void trackSecondary(Object... labels) {
        recordNamed("trackSecondary", labels);
    }

    public static void trackSettingsPageView(Object... labels) {
        recordNamed("trackSettingsPageView", labels);
    }

    public static void trackShareChannel(Object... labels) {
        recordNamed("trackShareChannel", labels);
    }

    public static void trackShareChannelClick(Object... labels) {
        recordNamed("trackShareChannelClick", labels);
    }

    public static void trackShareComic(Object... labels) {
        recordNamed("trackShareComic", labels);
    }

    public static void trackShareEvent(Object... labels) {
        recordNamed("trackShareEvent", labels);
    }

    public static void trackShelfAddClick(Object... labels) {
        recordNamed("trackShelfAddClick", labels);
    }

    public static void trackShortComments(Object... labels) {
        recordNamed("trackShortComments", labels);
    }

    public static void trackSplashAd(Object... labels) {
        recordNamed("trackSplashAd", labels);
    }

    public static void trackTagResultEvent(Object... labels) {
        recordNamed("trackTagResultEvent", labels);
    }

    public static void trackWelfareEvent(Object... labels) {
        recordNamed("trackWelfareEvent", labels);
    }

    public static void trackWordClick(Object... labels) {
        recordNamed("trackWordClick", labels);
    }

    /** Records an event named after the caller's method, labelled with the non-context arguments. */
    private static void recordNamed(String name, Object[] labels) {
        StringBuilder label = new StringBuilder();
        if (labels == null) {
            labels = new Object[0];
        }
        for (Object value : labels) {
            if (value instanceof Context) {
                continue;
            }
            if (label.length() > 0) {
                label.append('|');
            }
            label.append(value);
        }
        record(name, label.length() == 0 ? null : label.toString(), null);
    }
}
