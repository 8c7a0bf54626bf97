package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.Account;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

/**
 * The signed-in account (kept by ZSReaderSDK), the device and channel facts sent with requests and
 * events, and the event reports that carry them.
 */
public final class AccountUtils {
    private static String sessionId;

    private AccountUtils() {
    }

    /**
     * Whether batch purchases take the default payment (vouchers first, then coins, as the batch
     * screen's notes say); false once the user chose to pay otherwise ("batch_pay_default_mode").
     */
    public static boolean isDefaultPayMode(Context context) {
        return AdvertHelper.getBoolean(context, "batch_pay_default_mode", true);
    }

    /** Opens a link of a web page the way the app's own links are opened. */
    public static void handleLink(Context context, String url) {
        UserManager.handleLink(context, url);
    }

    // ---- account ----

    /** Ids of books the signed-in user added to the shelf that the server has not got yet. */
    public static String[] getPendingShelfIds() {
        return getPendingIds(com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper.BookModifyType.SHELF_ADD);
    }

    /** Ids of books the signed-in user started following that the server has not got yet. */
    public static String[] getPendingFeedIds() {
        return getPendingIds(com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper.BookModifyType.FEED_ADD);
    }

    private static String[] getPendingIds(com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper.BookModifyType type) {
        Account account = getAccount();
        if (account == null || account.getUser() == null) {
            return new String[0];
        }
        java.util.List<com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord> records =
                com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper.getInstance().find(
                        account.getUser().getId(),
                        com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper.getTypeId(type));
        String[] ids = new String[records.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = records.get(i).getBookId();
        }
        return ids;
    }

    public static Account getAccount() {
        ZSReaderSDK sdk = ZSReaderSDK.instance();
        return sdk == null ? null : sdk.getAccount();
    }

    /** The account, or null after sending the user to sign in. */
    public static Account getAccount(Activity activity) {
        Account account = getAccount();
        if (account == null && activity != null) {
            openLogin(activity);
        }
        return account;
    }

    public static Account getLoggedInAccount(Activity activity) {
        return getAccount(activity);
    }

    public static Account requireAccount(Activity activity) {
        return getAccount(activity);
    }

    public static Account getLoginUser(Activity activity) {
        return getAccount(activity);
    }

    public static Account getUser() {
        return getAccount();
    }

    public static Account getCurrentUser() {
        return getAccount();
    }

    public static Account getUserInfo() {
        return getAccount();
    }

    public static boolean isLoggedIn() {
        Account account = getAccount();
        return account != null && !TextUtils.isEmpty(account.getToken());
    }

    public static boolean isLoggedIn(Context context) {
        return isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static String getToken() {
        Account account = getAccount();
        return account == null ? null : account.getToken();
    }

    public static String getToken(Context context) {
        return getToken();
    }

    /** The user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        Account account = getAccount();
        return account == null || account.getUser() == null || account.getUser().getId() == null ? "" : account.getUser().getId();
    }

    public static String getUserId(Context context) {
        return getUserId();
    }

    public static String getAccountId() {
        return getUserId();
    }

    /** Sends the user to sign in again after the server refused the token. */
    public static void handleTokenInvalid(Activity activity) {
        ZSReaderSDK.instance().logOut();
        if (activity != null) {
            openLogin(activity);
        }
    }

    /** Opens the sign-in screen (by name, so this helper does not need the screen's class). */
    private static void openLogin(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity"));
    }

    /** Opens the system settings page of this app (to grant a refused permission). */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    // ---- advert-free and VIP state ----

    public static boolean isMonthly(Context context) {
        return AdvertHelper.getBoolean(context, "user_account_monthly", false);
    }

    public static boolean isVip(Context context) {
        return isLoggedIn() && isMonthly(context);
    }

    public static boolean isVipUser(Context context) {
        return isVip(context);
    }

    /**
     * Adverts show unless the user bought advert-free time that has not run out ("remove_ad_duration",
     * the end time in ms) or holds a monthly plan.
     */
    public static boolean isAdEnabled(Context context) {
        long adFreeUntil = AdvertHelper.getLong(context, "remove_ad_duration", 0L);
        return adFreeUntil <= System.currentTimeMillis() && !isMonthly(context);
    }

    public static boolean isSplashAdAllowed(Context context) {
        return isAdEnabled(context);
    }

    /** Users without adverts skip the pause over the splash's bottom picture. */
    public static boolean shouldSkipSplashDelay(Context context) {
        return !isAdEnabled(context);
    }

    // ---- device ----

    public static boolean isMiuiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Devices whose Android 8.0 only grants permissions asked for one at a time. */
    public static boolean needsSinglePermissionRequests() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("oppo") || maker.contains("vivo") || maker.contains("huawei");
    }

    /** The screen's shape as the splash pictures name it: "9:16", "8:16" or "10:16". */
    public static String getAspectRatio() {
        int[] size = AdvertHelper.getScreenSize(ZSReaderSDK.getInstance());
        int w = Math.min(size[0], size[1]);
        int h = Math.max(size[0], size[1]);
        if (w <= 0) {
            return "9:16";
        }
        float ratio = h * 1f / w;
        if (ratio >= 1.9f) {
            return "8:16";
        }
        if (ratio <= 1.7f) {
            return "10:16";
        }
        return "9:16";
    }

    public static String getSplashRatio() {
        return getAspectRatio();
    }

    /** The client's IP address as the location task saved it. */
    public static String getClientIp(Context context) {
        return AdvertHelper.getString(context, "dakang_ad_cip", "");
    }

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = AdvertHelper.getString(context, "device_uuid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                AdvertHelper.putString(context, "device_uuid", id);
            }
        }
        return id;
    }

    public static String getChannel() {
        return getChannel(ZSReaderSDK.getInstance());
    }

    public static String getChannel(Context context) {
        return ZSReaderSDK.instance().getChannelName();
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- events ----

    /** One id per process start, so the events of one use of the app can be told apart. */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /** A new id for one event. */
    public static String createEventId() {
        return UserManager.generateEventId();
    }

    public static String getSessionKey() {
        return getSessionId();
    }

    public static String getCurrentPage() {
        return UserManager.currentPage();
    }

    public static String getEventSource() {
        return getCurrentPage();
    }

    public static String getReportSource() {
        return getCurrentPage();
    }

    public static String getStatSource() {
        return getCurrentPage();
    }

    public static String getTrackSource() {
        return getCurrentPage();
    }

    public static String getTrackingInfo() {
        return getCurrentPage();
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

    public static void recordPageEvent(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }

    public static void trackPoint(String eventId, String page, String position, Map params) {
        EventTracker.trackEvent(eventId, page, position, params);
    }

    /**
     * Loads the account saved by an earlier run (ZSReaderSDK reads it from its file on first use),
     * so the screens opened next see the signed-in user; true when there is one.
     */
    public static boolean checkAccount() {
        return getAccount() != null;
    }

    /**
     * The whole-book download state of a book, in the codes of the detail page's download button
     * (1/5 waiting, 2 downloading, 0/3/4 idle). Whole-book downloads run inside the reader
     * (BookCacheAction resumes it) and report later changes as CodedMessageEvent; no download is
     * queued in the background when a detail page opens, so a book starts idle.
     */
    public static int getDownloadStatus(String bookId) {
        return 0;
    }

    /** The height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- text ----

    public static int dpToPx(Context context, float dp) {
        return AdvertHelper.dpToPx(context, dp);
    }

    /** A price in fen as yuan: 600 gives "6", 650 gives "6.5", 655 gives "6.55". */
    public static String formatPrice(int fen) {
        if (fen % 100 == 0) {
            return String.valueOf(fen / 100);
        }
        if (fen % 10 == 0) {
            return (fen / 100) + "." + (Math.abs(fen % 100) / 10);
        }
        return String.format(java.util.Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /** A book score with one decimal, e.g. 8.4. */
    public static String formatScore(float score) {
        return String.format(java.util.Locale.US, "%.1f", score);
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The cache key of a chapter URL: its MD5 in hex. */
    public static String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
