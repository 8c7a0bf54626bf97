/*
 * Gathers the account, device, page and version facts that screens and reports ask for, mostly by
 * passing the call on to AccountUtils, AdvertHelper or the platform. The one piece of state is
 * currentPage, written by setCurrentPage and read by its three getters, plus a singleton instance
 * that is only handed out while someone is signed in and that afterLogin throws away. The
 * remaining methods are small wrappers, with many aliases that return the same value.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.Account;

import java.util.Map;
import java.util.UUID;

/**
 * The signed-in user as the screens ask for it, and the device, page and version facts that go
 * with reports. The account itself is kept by ZSReaderSDK (see AccountUtils).
 */
public final class UserManager {
    private static UserManager instance;
    /** Simple class name of the activity in front, set as activities resume. */
    static volatile String currentPage = "";

    private UserManager() {
    }

    /** The manager of the signed-in user, or null when nobody is signed in. */
    public static synchronized UserManager getInstance() {
        // Returns null whenever nobody is signed in, even when an instance was already made; the
        // instance is kept for later.
        if (!AccountUtils.isLoggedIn()) {
            return null;
        }
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static void setCurrentPage(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
    }

    public static String currentPage() {
        return currentPage;
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    public static String getTrackSource() {
        return currentPage;
    }

    public static Account getAccount() {
        return AccountUtils.getAccount();
    }

    public static Account getAccount(Activity activity) {
        return AccountUtils.getAccount(activity);
    }

    public static Account getAccount(Context context) {
        // An activity context uses the activity variant; any other context falls back to the call
        // with no arguments.
        return context instanceof Activity ? AccountUtils.getAccount((Activity) context) : AccountUtils.getAccount();
    }

    public static Account getUser() {
        return AccountUtils.getAccount();
    }

    public static Account getCurrentUser() {
        return AccountUtils.getAccount();
    }

    public static Account getUserInfo() {
        return AccountUtils.getAccount();
    }

    public static String getToken() {
        return AccountUtils.getToken();
    }

    public static boolean isLoggedIn() {
        return AccountUtils.isLoggedIn();
    }

    public static boolean isLogin() {
        return AccountUtils.isLoggedIn();
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLoggedIn();
    }

    public static String getUserId() {
        return AccountUtils.getUserId();
    }

    public static String getReportUserId() {
        return AccountUtils.getUserId();
    }

    public static boolean isCurrentUser(String userId) {
        // A null userId is always false and never reaches equals.
        return userId != null && userId.equals(AccountUtils.getUserId());
    }

    /** Asks to sign in when nobody is. */
    public static boolean shouldShowLoginDialog() {
        return !AccountUtils.isLoggedIn();
    }

    /** Shelf sync runs only for a signed-in user who has not turned it off. */
    public static boolean isSyncEnabled(Context context) {
        // When the setting was never saved, the default true leaves sync on for a signed-in user.
        return AccountUtils.isLoggedIn() && AdvertHelper.getBoolean(context, "shelf_sync_enabled", true);
    }

    /** After sign-in: forget the manager of the last user and tell the screens. */
    public static synchronized void afterLogin() {
        // Clearing instance makes the next getInstance build a fresh manager; the event is fired
        // after that.
        instance = null;
        EventTracker.onAction(ZSReaderSDK.getInstance(), "login_success");
    }

    public static String getDeviceId() {
        return AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
    }

    public static String getChannel() {
        return AccountUtils.getChannel();
    }

    public static String getChannel(Context context) {
        return AccountUtils.getChannel(context);
    }

    public static String getAppMarket(Context context) {
        return AccountUtils.getChannel(context);
    }

    public static String getVersionName(Context context) {
        return AccountUtils.getVersionName(context);
    }

    public static String getClientVersion(Context context) {
        return AccountUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure, including a missing package, gives 0.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String generateEventId() {
        // A random UUID without its dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        return AdvertHelper.isNetworkAvailable(context);
    }

    public static String encodeLink(String link) {
        return AccountUtils.getCacheKey(link);
    }

    public static int getAttrResourceId(Context context, int attr) {
        // Looks the attribute up in the context's theme; 0 when it does not resolve to a resource.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            // In finally, so the TypedArray is recycled even when getResourceId throws.
            a.recycle();
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service or the view is null.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens a web link in the browser. */
    public static void handleLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to start into, so the browser gets a new
        // one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * track, trackEvent, reportEvent and logEvent all pass the same four arguments to
     * EventTracker.trackEvent.
     */
    public static void track(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }

    public static void trackEvent(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }

    public static void reportEvent(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }

    public static void logEvent(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }
}
