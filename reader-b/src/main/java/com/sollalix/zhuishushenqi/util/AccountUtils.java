/*
 * Gathers static helpers that hold almost no state of their own. The signed-in account is read
 * through ZSReaderSDK on every call, flags and counters live in preferences behind AdvertHelper
 * and PreferencesUtil, and book state comes from the record helpers. Many methods are aliases that
 * forward to one implementation, so changing that implementation changes all its names at once.
 * refreshAccountState and AccountStateCallback write the monthly, new-user and balance keys that
 * isMonthly, isAdEnabled and isFreeReadUser later read, so those reads return their defaults until
 * a refresh has succeeded. The only field is the lazily created session id.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.Account;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The signed-in account (kept by ZSReaderSDK), the device and channel facts sent with requests and
 * events, and the event reports that carry them.
 */
public final class AccountUtils {
    /**
     * Created on the first getSessionId call and kept for the life of the process; because it is
     * static, it resets only when the process restarts.
     */
    private static String sessionId;

    private AccountUtils() {
    }

    /**
     * Whether batch purchases take the default payment (vouchers first, then coins, as the batch
     * screen's notes say); false once the user chose to pay otherwise ("batch_pay_default_mode").
     */
    public static boolean isDefaultPayMode(Context context) {
        // Defaults to true, so a user who never touched the setting gets the default mode.
        return AdvertHelper.getBoolean(context, "batch_pay_default_mode", true);
    }

    /** Opens a link of a web page the way the app's own links are opened. */
    public static void handleLink(Context context, String url) {
        UserManager.handleLink(context, url);
    }

    // ---- account ----

    /** Ids of books the signed-in user added to the shelf that the server has not got yet. */
    public static String[] getPendingShelfIds() {
        return getPendingIds(BookSyncRecordHelper.BookModifyType.SHELF_ADD);
    }

    /** Ids of books the signed-in user started following that the server has not got yet. */
    public static String[] getPendingFeedIds() {
        return getPendingIds(BookSyncRecordHelper.BookModifyType.FEED_ADD);
    }

    /**
     * Returns an empty array when nobody is signed in, so callers can loop without a null check;
     * otherwise it reads the sync records for this user and modify type and copies their book ids
     * in the order the helper returned them.
     */
    private static String[] getPendingIds(BookSyncRecordHelper.BookModifyType type) {
        Account account = getAccount();
        if (account == null || account.getUser() == null) {
            return new String[0];
        }
        List<BookSyncRecord> records =
                BookSyncRecordHelper.getInstance().find(
                        account.getUser().getId(),
                        BookSyncRecordHelper.getTypeId(type));
        String[] ids = new String[records.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = records.get(i).getBookId();
        }
        return ids;
    }

    public static Account getAccount() {
        ZSReaderSDK sdk = ZSReaderSDK.instance();
        // Also checks the SDK instance for null, so this can be called before that instance
        // exists.
        return sdk == null ? null : sdk.getAccount();
    }

    /** The account, or null after sending the user to sign in. */
    public static Account getAccount(Activity activity) {
        Account account = getAccount();
        // With a null activity nothing opens and the null account is simply returned; either way,
        // callers must test the result for null.
        if (account == null && activity != null) {
            openLogin(activity);
        }
        return account;
    }

    /**
     * Same as getAccount(activity), so it may open the sign-in screen.
     */
    public static Account getLoggedInAccount(Activity activity) {
        return getAccount(activity);
    }

    public static Account requireAccount(Activity activity) {
        return getAccount(activity);
    }

    public static Account getLoginUser(Activity activity) {
        return getAccount(activity);
    }

    /**
     * Plain getAccount, so it never opens the sign-in screen; it returns the Account, not its
     * User.
     */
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
        // An account object with a null or empty token counts as signed out, which is stricter
        // than checkAccount.
        return account != null && !TextUtils.isEmpty(account.getToken());
    }

    public static boolean isLoggedIn(Context context) {
        // The context is not used.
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
        // Returns null when signed out, while getUserId returns "" instead.
        return account == null ? null : account.getToken();
    }

    public static String getToken(Context context) {
        return getToken();
    }

    /** The user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        Account account = getAccount();
        // A missing user or a null id also gives "", so callers can rely on isEmpty alone, as
        // isUserIdAvailable does.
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
        // Logs out first, so the sign-in screen starts without the refused account; with a null
        // activity, only the logout happens.
        ZSReaderSDK.instance().logOut();
        if (activity != null) {
            openLogin(activity);
        }
    }

    /** Opens the sign-in screen (by name, so this helper does not need the screen's class). */
    private static void openLogin(Activity activity) {
        // The class name must be declared in the manifest, otherwise startActivity throws
        // ActivityNotFoundException, which is not caught here.
        activity.startActivity(new Intent().setClassName(activity, "com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity"));
    }

    /** Opens the system settings page of this app (to grant a refused permission). */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI selects this app's details page among all apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    // ---- advert-free and VIP state ----

    public static boolean isMonthly(Context context) {
        // Written by AccountStateCallback; false until a refresh has succeeded.
        return AdvertHelper.getBoolean(context, "user_account_monthly", false);
    }

    public static boolean isVip(Context context) {
        // The stored monthly flag counts only while a token is present.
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
        // A user who never bought advert-free time has 0 stored, and 0 <= now, so adverts show
        // unless the user is monthly; an end time equal to now counts as run out, while an end an
        // hour ahead keeps adverts off for that hour.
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
        // Calling equalsIgnoreCase on the literal gives false rather than a crash if MANUFACTURER
        // is null.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Devices whose Android 8.0 only grants permissions asked for one at a time. */
    public static boolean needsSinglePermissionRequests() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Lower-cased and matched with contains, so "HUAWEI" matches, as does any maker whose name
        // holds one of these words.
        return maker.contains("xiaomi") || maker.contains("oppo") || maker.contains("vivo") || maker.contains("huawei");
    }

    /** The screen's shape as the splash pictures name it: "9:16", "8:16" or "10:16". */
    public static String getAspectRatio() {
        int[] size = AdvertHelper.getScreenSize(ZSReaderSDK.getInstance());
        // The short and long sides are taken regardless of the order getScreenSize returns them
        // in, so a landscape size gives the same answer.
        int w = Math.min(size[0], size[1]);
        int h = Math.max(size[0], size[1]);
        // A side of zero or less would make the ratio infinite or meaningless, so the common shape
        // is returned.
        if (w <= 0) {
            return "9:16";
        }
        // For example, 1080x2340 gives 2.17, so "8:16"; 1080x1920 gives 1.78, so "9:16"; 1200x1920
        // gives 1.6, so "10:16".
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
        // Returns "" when nothing is saved under that key.
        return AdvertHelper.getString(context, "dakang_ad_cip", "");
    }

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // ANDROID_ID comes first; an exception or an empty id falls through to the stored
            // UUID.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = AdvertHelper.getString(context, "device_uuid", null);
            // The UUID is created once and saved, so later calls return the same id on this
            // install.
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
        // The context is ignored; the channel always comes from the SDK instance.
        return ZSReaderSDK.instance().getChannelName();
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure, such as an unknown package name, gives "" rather than null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- events ----

    /** One id per process start, so the events of one use of the app can be told apart. */
    public static synchronized String getSessionId() {
        // Synchronized so that two threads making the first call at the same moment still share
        // one id.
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

    /**
     * This and the following source getters are all aliases of getCurrentPage.
     */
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

    /**
     * The same call as trackEvent under another name, as are logEvent, recordPageEvent and
     * trackPoint.
     */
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
        // Only tests that an account object exists; unlike isLoggedIn, it does not check the
        // token.
        return getAccount() != null;
    }

    /**
     * The whole-book download state of a book, in the codes of the detail page's download button
     * (1/5 waiting, 2 downloading, 0/3/4 idle): the status of its download record, 0 without one.
     */
    public static int getDownloadStatus(String bookId) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        return record == null ? 0 : record.getStatus();
    }

    /** The height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, hence the id > 0 test.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- text ----

    public static int dpToPx(Context context, float dp) {
        return AdvertHelper.dpToPx(context, dp);
    }

    /** A price in fen as yuan: 600 gives "6", 650 gives "6.5", 655 gives "6.55". */
    public static String formatPrice(int fen) {
        // Whole yuan drop the decimals, and a price in whole jiao keeps one digit; for example,
        // 650 % 10 is 0, so 6 + "." + 50 / 10 gives "6.5".
        if (fen % 100 == 0) {
            return String.valueOf(fen / 100);
        }
        if (fen % 10 == 0) {
            // Math.abs keeps the minus sign off the fraction part: -650 gives -6 and 5, so "-6.5".
            return (fen / 100) + "." + (Math.abs(fen % 100) / 10);
        }
        return String.format(Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /** A book score with one decimal, e.g. 8.4. */
    public static String formatScore(float score) {
        // Locale.US keeps a dot as the decimal mark whatever the device's language.
        return String.format(Locale.US, "%.1f", score);
    }

    public static String encode(String text) {
        try {
            // Form encoding in UTF-8, so a space becomes "+"; on failure the text is returned
            // unchanged.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The cache key of a chapter URL, which is also the name of the chapter's cache file: the URL
     * in URL-safe Base64, so that convert gives the URL back from a cache file name (the book
     * page marks the cached chapters from the file names).
     */
    public static String getCacheKey(String url) {
        try {
            // URL_SAFE uses - and _ in place of + and /, which file names cannot hold, and NO_WRAP
            // and NO_PADDING drop line breaks and = signs; convert must use the same flags.
            return Base64.encodeToString(url.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** The chapter URL of a cache key (getCacheKey's reverse); a name that is no key stays as it is. */
    public static String convert(String cacheKey) {
        try {
            // A name that is not valid Base64 makes decode throw IllegalArgumentException, which
            // lands in the catch and returns the name.
            return new String(Base64.decode(cacheKey, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
        } catch (Exception e) {
            return cacheKey;
        }
    }

    /** The id of a comic as it goes into the picture path: URL-encoded. */
    public static String encodeId(String id) {
        return encode(id);
    }

    /** A book's weight (its score) with one decimal, e.g. 8.4. */
    public static String formatWeight(float weight) {
        return formatScore(weight);
    }

    /**
     * The price in a plan's description: the amount before "元" ("12" of "包月1个月（12元）", "9.9" of
     * "9.9元"), else its first number; "0" when the text holds no number.
     */
    public static String parsePrice(String text) {
        if (text != null) {
            // The first pattern wants the number right before 元, so in "包月1个月（12元）" the 1 is
            // skipped and 12 is found; the second pattern takes the first number anywhere, for
            // example "30" of "30 days".
            Matcher m = Pattern.compile("(\\d+(\\.\\d+)?)\\s*元").matcher(text);
            if (m.find()) {
                return m.group(1);
            }
            m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
            if (m.find()) {
                return m.group();
            }
        }
        return "0";
    }

    /** Pages needed for count records at perPage a page: 450 records at 200 give 3. */
    public static int pageCount(int count, int perPage) {
        // Ceiling division: (450 + 199) / 200 = 3, and 0 records give 0 pages; perPage must be
        // above 0, or the division throws.
        return (count + perPage - 1) / perPage;
    }

    /** The title with every highlighted word of the search answer in the highlight red. */
    public static SpannableString highlight(String title, String[] words) {
        SpannableString text = new SpannableString(title);
        for (String word : words) {
            // An empty word would match at the same index forever, because start + 0 never moves
            // on.
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            // indexOf is case-sensitive and each search starts after the last match, so
            // overlapping matches of one word are coloured once; matches of different words may
            // still overlap.
            int start = title.indexOf(word);
            while (start >= 0) {
                // Each match gets its own span object, because setting one span object again moves
                // it rather than adding a second range.
                text.setSpan(new ForegroundColorSpan(0xFFEE4745), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = title.indexOf(word, start + word.length());
            }
        }
        return text;
    }

    // ---- screens and views ----

    public static int dip2px(Context context, float dp) {
        // dip2px and dp2px perform the same conversion as dpToPx.
        return AdvertHelper.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return AdvertHelper.dpToPx(context, dp);
    }

    public static void hideSoftInput(Activity activity, View view) {
        UserManager.hideKeyboard(activity, view);
    }

    /** The resource (e.g. a drawable selector) the context's theme gives an attribute, 0 if none. */
    public static int getThemeResId(Context context, int attr) {
        return UserManager.getAttrResourceId(context, attr);
    }

    public static int getAttrResId(Context context, int attr) {
        return UserManager.getAttrResourceId(context, attr);
    }

    /** The colour the context's theme gives an attribute (a colour or a colour resource). */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references; an attribute the theme lacks
        // gives opaque black.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0xFF000000;
        }
        // A colour resource, possibly a selector, gives its default colour; otherwise data holds a
        // literal colour.
        if (value.resourceId != 0) {
            return context.getResources().getColorStateList(value.resourceId).getDefaultColor();
        }
        return value.data;
    }

    /** Whether a task has run to its end (or never started): false while it still runs. */
    public static boolean isTaskFinished(AsyncTask<?, ?, ?> task) {
        // A task created but not yet executed is PENDING and gives false; only null or FINISHED
        // gives true.
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }

    /** Opens a web page (e.g. a chapter's page on its source site) in the browser. */
    public static void openUrl(Activity activity, String url) {
        UserManager.handleLink(activity, url);
    }

    /** A download link the pay page's web view hands on: the browser or download app takes it. */
    public static void handleUrl(Activity activity, String url) {
        UserManager.handleLink(activity, url);
    }

    /**
     * Opens the system page of this app where its notifications are switched on (the "去开启"
     * buttons of the notice prompts).
     */
    public static void startAccountAction(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // A non-activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is needed
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the one-time notice of a screen (keyed by the screen's name) was shown before; the
     * first call for a key records it as shown, so the notice appears once.
     */
    public static boolean isNoticeShown(Context context, String key) {
        String prefKey = "notice_shown_" + key;
        // Reading also writes: the first call for a key returns false and stores true, so test
        // once and show the notice on false, because a second call returns true.
        if (AdvertHelper.getBoolean(context, prefKey, false)) {
            return true;
        }
        AdvertHelper.putBoolean(context, prefKey, true);
        return false;
    }

    // ---- reading and the shelf ----

    /** Books a shelf holds at most. */
    static final int SHELF_MAX_BOOKS = 500;

    /** Whether the shelf already holds as many books as it may. */
    public static boolean isShelfFull() {
        // Counts by loading every not-deleted record, so deleted records do not use up shelf room.
        return BookReadRecordHelper.getInstance().getAllNotDeleted().size() >= SHELF_MAX_BOOKS;
    }

    /** A book added to the shelf is marked as just read when the shelf sorts by reading time (sort 0). */
    public static boolean shouldUpdateReadTime(Context context) {
        // A missing preference counts as sort 0.
        return PreferencesUtil.getInt(context, "key_shelf_sort", 0) == 0;
    }

    /** Keeps the reading mode (source) chosen for a shelf book, so it opens in that mode next time. */
    public static void saveReadMode(String bookId, int mode) {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        // A book without a reading record keeps nothing; the mode is saved only for books already
        // on record.
        if (record != null) {
            record.setReadMode(mode);
            BookReadRecordHelper.getInstance().update(record);
        }
    }

    /** The book open in the reader, null when none was opened. */
    public static String getBookId(Context context) {
        // The context is not used; the static ReaderConstants.currentBookId is returned as it
        // stands.
        return ReaderConstants.currentBookId;
    }

    /** Event id of the chapter advert shown in the reader. */
    public static String getReaderEventId() {
        return "阅读器章节广告展示次数";
    }

    /** Keeps how many result pages the last search loaded. */
    public static void setSearchCount(Context context, int count) {
        AdvertHelper.putInt(context, "search_load_count", count);
    }

    // ---- account state ----

    public static boolean isUserIdAvailable() {
        return !TextUtils.isEmpty(getUserId());
    }

    /** No adverts: advert-free time bought and not run out, or a monthly plan. */
    public static boolean isAdFree(Context context) {
        return !isAdEnabled(context);
    }

    /**
     * A new user within the free-reading time the server gave ("is_new_user" until
     * "new_user_overtime", in seconds), the same rule as the book page's UserStatusFlags.
     */
    public static boolean isFreeReadUser() {
        Context context = ZSReaderSDK.getInstance();
        boolean newUser = AdvertHelper.getBoolean(context, "is_new_user", false);
        long until = AdvertHelper.getLong(context, "new_user_overtime", 0L);
        // Both flags are needed, and new_user_overtime is compared with the current time in
        // seconds: with until = 1700 and now = 1699 s, the result is -1 < 0, so true; the default
        // 0 is always in the past.
        return newUser && System.currentTimeMillis() / 1000L - until < 0;
    }

    /** Whether the user already got the voucher of the "send voucher" offer. */
    public static boolean hasReceivedVoucher(Context context) {
        return AdvertHelper.getBoolean(context, "send_voucher_received", false);
    }

    /**
     * Asks the server for the signed-in user's account (/user/account) and keeps its monthly,
     * new-user and balance state, which the book and reader screens read; nothing when signed out.
     */
    public static void refreshAccountState() {
        String token = getToken();
        // Being signed out means no request at all, so the stored flags keep their last values.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The answer is parsed into a PayBalance and handed to AccountStateCallback.
        HttpManager.getInstance().requestBackground(HttpRequestMethod.GET, ApiService.getBaseUrl() + "/user/account",
                params, PayBalance.class, new AccountStateCallback());
    }

    static final class AccountStateCallback implements ResultCallback<PayBalance> {
        @Override
        public void onSuccess(PayBalance balance) {
            // A failed or refused answer leaves every stored key as it was.
            if (balance == null || !balance.isOk()) {
                return;
            }
            Context context = ZSReaderSDK.getInstance();
            AdvertHelper.put(context, "user_account_monthly", balance.isMonthly());
            AdvertHelper.put(context, "user_account_monthly_time", balance.getMonthly());
            AdvertHelper.put(context, "is_new_user", balance.isNewUser());
            // getTime becomes the free-reading end time that isFreeReadUser compares in seconds.
            AdvertHelper.put(context, "new_user_overtime", balance.getTime());
            // Stores the spendable total, so 300 coins and 50 vouchers store 350; coins and
            // vouchers are also kept separately below.
            AdvertHelper.put(context, "user_account_balance", balance.getBalance() + balance.getVoucherBalance());
            AdvertHelper.put(context, "user_corn_balance", balance.getBalance());
            AdvertHelper.put(context, "user_voucher_balance", balance.getVoucherBalance());
        }

        /**
         * Failures are ignored, so readers keep the last stored state.
         */
        @Override
        public void onFailure(ErrorInfo errorInfo) {
        }
    }

    // ---- device and requests ----

    /** The HTTP User-Agent of the system (Dalvik/... (Linux; U; Android ...)). */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // http.agent can be unset, so "" is returned in place of null.
        return agent == null ? "" : agent;
    }

    /** The system User-Agent and a space, for web pages that add the app's own name after it. */
    public static String getUserAgentPrefix() {
        return getUserAgent() + " ";
    }

    /** The IMEI, "" when the phone does not give it (no permission, no telephony, newer systems). */
    public static String getImei(Context context) {
        try {
            // getDeviceId throws SecurityException without the phone-state permission, and newer
            // systems refuse it; every such case is caught and gives "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The wifi interface's MAC address as aa:bb:..., "" when none is readable. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the wlan0 interface is read; all other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 without a readable address ends the search with "".
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // b & 0xff makes the signed byte positive, so -1 prints "ff" rather than a
                    // minus sign; a colon goes before every byte except the first.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The id that names this device in reports. */
    public static String getDeviceToken(Context context) {
        // The same id as getDeviceId: ANDROID_ID or the saved UUID.
        return getDeviceId(context);
    }

    // ---- event sources ----

    public static String getSource() {
        // getSource and getCommunityId are also aliases of getCurrentPage.
        return getCurrentPage();
    }

    /** Where a community event happens: the screen in front. */
    public static String getCommunityId() {
        return getCurrentPage();
    }
}
