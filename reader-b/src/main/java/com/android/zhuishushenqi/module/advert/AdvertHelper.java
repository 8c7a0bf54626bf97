/*
 * Gathers static helpers used by many screens. Most functions read or write one preference store:
 * prefs returns the store handed to init, otherwise the default preferences of the given context's
 * application, and many alias methods forward to the typed get and put methods. Reader settings
 * are preference keys read through app(). A few session values live only in static fields and
 * reset with the process: the page-source tags, the TTS flags and the weak reader Activity. The
 * remaining helpers forward to event tracking, HTTP, the book database and Android's view, network
 * and bitmap APIs.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;

import org.json.JSONArray;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.BookReadRecordEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookActivityConfig;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.category.CategoryCachePaths;
import com.sollalix.zhuishushenqi.ui.category.params.QueryParams;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

/**
 * The app's shared helper: the preference store (the app's default shared preferences; a null
 * context means the application), and the small view, screen, network and text helpers that the
 * advert and reader code use.
 */
public final class AdvertHelper {
    /**
     * java.util.Random is thread-safe, so this one shared instance serves concurrent callers of
     * pickByProportion.
     */
    private static final Random RANDOM = new Random();

    private AdvertHelper() {
    }

    // ---- preferences ----

    private static SharedPreferences sPrefs;

    /**
     * Makes every read and write below go through this store (the reader hands in its own).
     */
    public static void init(SharedPreferences prefs) {
        // Values written before this call stay in the default store, so it must run before the
        // first read or write. Passing null goes back to the default store.
        sPrefs = prefs;
    }

    public static SharedPreferences prefs(Context context) {
        // An injected store wins on every call, so each read and write below follows whichever
        // store is current at that moment.
        if (sPrefs != null) {
            return sPrefs;
        }
        Context ctx = context != null ? context : ZSReaderSDK.getInstance();
        // getApplicationContext can return null for a context that is not yet attached, so the
        // context itself is used then.
        return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /** A string resource of the application. */
    public static String getString(int resId) {
        // Read from the SDK instance's resources; an unknown id throws
        // Resources.NotFoundException.
        return ZSReaderSDK.getInstance().getString(resId);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background. A read
        // right after sees the new value, but a process killed right after may not keep it.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * put, putValue, savePreference, saveBoolean, setBoolean and save are alternative names for
     * the typed setters. The overload is chosen by the argument's static type, so put(context,
     * key, 5) stores an int and only 5L stores a long.
     */
    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void putValue(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putValue(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void putValue(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void savePreference(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void savePreference(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void savePreference(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * getValue, getPreferenceString, getPref, getBooleanPref and getIntPref forward with the
     * caller's default unchanged.
     */
    public static String getValue(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static String getPreferenceString(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static boolean getPref(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static boolean getBooleanPref(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getIntPref(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static void putIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    // ---- adverts ----

    /** Adverts are shown to users who have not bought them away (see AccountUtils.isAdEnabled). */
    /** Whether a shelf record's content type marks an advert entry (a house "promotion" or an "advert"). */
    public static boolean isAdvertContentType(String contentType) {
        // equals is called on the constant, so a null contentType simply gives false.
        return "promotion".equals(contentType) || "advert".equals(contentType);
    }

    public static boolean isAdvertEnabled(Context context) {
        return AccountUtils.isAdEnabled(context);
    }

    /**
     * For callers without a context; uses the SDK instance.
     */
    public static boolean isAdvertEnabled() {
        return isAdvertEnabled(ZSReaderSDK.getInstance());
    }

    // ---- emptiness ----

    public static boolean isEmpty(String s) {
        // Unlike isBlank, this treats a string of spaces as not empty: " " gives false here and
        // true there.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * The id a book's push records are kept under: the book id without surrounding blanks (book
     * ids are already letters and digits only); null stays null.
     */
    public static String toPushId(String bookId) {
        return bookId == null ? null : bookId.trim();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isListEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        // trim removes only characters up to U+0020, so a string of ideographic spaces (U+3000)
        // still counts as text.
        return s == null || s.trim().length() == 0;
    }

    // ---- screen and views ----

    public static int dpToPx(float dp) {
        // Uses the SDK instance's resources.
        return dpToPx(ZSReaderSDK.getInstance(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        // A null context falls back to the system resources. Adding 0.5 before truncating rounds
        // positive values to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
        // Negative dp truncate toward zero after the shift, so -1 dp at density 2 gives -1.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        // The metrics follow the current orientation, so width and height swap when the screen
        // turns.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void setVisibility(View view, int visibility) {
        // A null view is ignored, and a visibility that is already set is not set again.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isTranslucentStatusSupported() {
        // API 19 is the first level with translucent status bars.
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isHideNavigationSupported() {
        // API 14 is the first level with SYSTEM_UI_FLAG_HIDE_NAVIGATION.
        return Build.VERSION.SDK_INT >= 14;
    }

    // ---- network ----

    private static NetworkInfo activeNetwork(Context context) {
        try {
            // Any failure while reaching the connectivity service, such as a missing network-state
            // permission or a null context, reads as no network.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isConnected is false while a network is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        // Built on getNetworkType, so a Wi-Fi network that is not connected counts as false.
        return getNetworkType(context) == 1;
    }

    /** 1 on Wi-Fi, 2 on a mobile network, 0 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    // ---- text ----

    /** A count for display: below 10000 as is, else in units of 10000 with one decimal ("1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division truncates rather than rounds: 12345 gives tenths 12 and "1.2万", 20999
        // gives 20 and "2万" with the decimal dropped, and 99999 gives "9.9万". Negative counts are
        // below 10000 and print as they are.
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }

    public static ErrorInfo buildErrorInfo(String url, String message) {
        return new ErrorInfo(url, message);
    }

    public static ErrorInfo buildErrorInfo(String url, Exception e) {
        // Class name and message form one string, for example "java.net.SocketTimeoutException:
        // timeout". A null exception gives a null message.
        return new ErrorInfo(url, e == null ? null : e.getClass().getName() + ": " + e.getMessage());
    }

    /**
     * Picks a 1-based index with the weights of a proportion string such as "1:1" or "2:1:1"; count
     * is how many parts the caller handles. An unreadable string or zero total picks 0.
     */
    public static int pickByProportion(String proportion, int count) {
        if (TextUtils.isEmpty(proportion)) {
            return 0;
        }
        String[] parts = proportion.split(":");
        // Only the first count parts are weighted, and fewer if the string has fewer parts. With
        // "2:1:1" and count 2 the weights are 2 and 1; count 0 leaves no weights and returns 0.
        int n = Math.min(parts.length, count);
        int[] weights = new int[n];
        int total = 0;
        try {
            for (int i = 0; i < n; i++) {
                // Negative weights become 0, so such a part can never be picked. One part that is
                // not a number makes the whole pick 0.
                weights[i] = Math.max(0, Integer.parseInt(parts[i].trim()));
                total += weights[i];
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        if (total <= 0) {
            return 0;
        }
        // r is uniform over [0, total), and subtracting each weight in turn finds the part r falls
        // in. With "2:1:1" and count 3, total is 4: r 0 or 1 gives 1, r 2 gives 2 and r 3 gives 3,
        // so index 1 has a 2 in 4 chance.
        int r = RANDOM.nextInt(total);
        for (int i = 0; i < n; i++) {
            if (r < weights[i]) {
                return i + 1;
            }
            r -= weights[i];
        }
        // Java needs a return after the loop; with total above 0 the loop always returns first.
        return 0;
    }

    // ---- reader settings (one reader, so the values are the application's) ----

    /** The page that a click or exposure comes from, set by the screen before it reports. */
    public static String pageSource = "";
    /**
     * sourcePage and sourceTag are written by showAdvert. All four are process-wide statics shared
     * by every screen, so the last writer wins, and a screen reports another screen's values
     * unless it sets them first.
     */
    public static String sourcePage = "";
    public static String sourceTag = "";
    public static String clickTag = "";
    /** Whether the next opened chapter is reported to the server. */
    public static boolean needChapterReport = true;
    private static boolean showAdvert = true;
    /**
     * Kept in memory only, so these TTS flags start false again after a process restart, unlike
     * the preference-backed settings.
     */
    private static boolean ttsStarted;
    private static boolean ttsReady;

    /**
     * Every reader setting reads through the SDK instance, so there is one value for the whole
     * application.
     */
    private static Context app() {
        return ZSReaderSDK.getInstance();
    }

    public static int fontSizeLevel() {
        // Defaults to level 3, which fontSizeFor turns into 18.
        return getInt(app(), "reader_font_size_level", 3);
    }

    public static void setFontSizeLevel(int level) {
        putInt(app(), "reader_font_size_level", level);
    }

    /** The text size of a font size level: 12 at level 0, 2 more a level. */
    public static int fontSizeFor(Resources resources, int level) {
        // Linear in the level: level 0 gives 12, the default level 3 gives 18 and level 5 gives
        // 22. Nothing caps the level.
        return 12 + 2 * level;
    }

    public static int lineSpaceLevel() {
        return getInt(app(), "reader_line_space_level", 2);
    }

    public static void setLineSpaceLevel(int level) {
        putInt(app(), "reader_line_space_level", level);
    }

    /** The line spacing of a level for a text size: (level + 3) tenths of the size, at least 1. */
    public static int lineSpaceFor(int fontSize, int level) {
        // Integer arithmetic truncates: size 18 at level 2 gives 18 * 5 / 10 = 9. The max keeps
        // tiny sizes positive; size 1 at level 0 would be 0 and becomes 1.
        return Math.max(1, fontSize * (level + 3) / 10);
    }

    public static boolean isNightMode() {
        // Day mode is the default.
        return getBoolean(app(), "customer_night_theme", false);
    }

    public static void setNightMode(boolean night) {
        putBoolean(app(), "customer_night_theme", night);
    }

    public static int getPageStyleIndex() {
        return getInt(app(), "reader_page_style", 0);
    }

    public static void savePageStyle(int index) {
        putInt(app(), "reader_page_style", index);
    }

    public static int getBackgroundIndex() {
        return getInt(app(), "reader_background_index", 0);
    }

    public static void setBackgroundIndex(int index) {
        putInt(app(), "reader_background_index", index);
    }

    public static boolean isStatusBarShown() {
        return getBoolean(app(), "reader_status_bar_shown", false);
    }

    public static void setStatusBarShown(boolean shown) {
        putBoolean(app(), "reader_status_bar_shown", shown);
    }

    public static boolean isLandscape() {
        return getBoolean(app(), "reader_landscape", false);
    }

    public static void setLandscape(boolean landscape) {
        putBoolean(app(), "reader_landscape", landscape);
    }

    public static int getSpeedLevel() {
        // Defaults to level 4. onAutoReadSpeedChanged reports this stored value, so setSpeedLevel
        // must run first for a new level to be sent.
        return getInt(app(), "reader_auto_speed_level", 4);
    }

    public static void setSpeedLevel(int level) {
        putInt(app(), "reader_auto_speed_level", level);
    }

    public static boolean isBottomBarDiscuss() {
        return getBoolean(app(), "reader_bottom_bar_discuss", true);
    }

    public static void setBottomBarDiscuss(boolean shown) {
        putBoolean(app(), "reader_bottom_bar_discuss", shown);
    }

    public static boolean isTraditional() {
        return getBoolean(app(), "reader_traditional", false);
    }

    public static void setTraditional(boolean traditional) {
        putBoolean(app(), "reader_traditional", traditional);
    }

    /** File name of the reader font in the font folder ("font_type", the key the font screens read); "" for the system font. */
    public static String fontName() {
        return getString(app(), "font_type", "");
    }

    public static void setFontName(String name) {
        putString(app(), "font_type", name);
    }

    public static boolean isHardwareLayer() {
        return getBoolean(app(), "reader_hardware_layer", true);
    }

    public static void setHardwareLayer(boolean on) {
        putBoolean(app(), "reader_hardware_layer", on);
    }

    public static void applyHardwareLayer(View view) {
        if (view != null) {
            // The setting is read on every call, so a change reaches only views passed in
            // afterwards. The null argument sets no paint for the layer.
            view.setLayerType(isHardwareLayer() ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static boolean isAutoBrightness() {
        return getBoolean(app(), "reader_auto_brightness", true);
    }

    public static void setAutoBrightness(boolean auto) {
        putBoolean(app(), "reader_auto_brightness", auto);
    }

    /** Brightness 0..255. */
    public static int brightnessValue() {
        // The default 128 is the middle of the range.
        return getInt(app(), "reader_brightness", 128);
    }

    public static void saveBrightness(int brightness) {
        putInt(app(), "reader_brightness", brightness);
    }

    /** Milliseconds until the screen may turn off while reading; 0 keeps it on. */
    public static int screenOffDuration() {
        return getInt(app(), "reader_screen_off_duration", 300000);
    }

    /** The status bar height measured when the reader was last shown. */
    public static int getSavedStatusBarHeight() {
        // The default, a fresh measurement by getStatusBarHeight, is computed on every call, even
        // when a saved value exists.
        return getInt(app(), "reader_status_bar_height", getStatusBarHeight(app()));
    }

    public static boolean isSavedFlagTwo() {
        // Each numbered flag is its own boolean key, and each defaults to false.
        return getBoolean(app(), "reader_flag_2", false);
    }

    public static void setSavedFlagTwo(boolean on) {
        putBoolean(app(), "reader_flag_2", on);
    }

    public static boolean isSavedFlagThree() {
        return getBoolean(app(), "reader_flag_3", false);
    }

    public static void setSavedFlagThree(boolean on) {
        putBoolean(app(), "reader_flag_3", on);
    }

    public static boolean isSavedFlagFour() {
        return getBoolean(app(), "reader_flag_4", false);
    }

    public static boolean isSavedFlagFive() {
        return getBoolean(app(), "reader_flag_5", false);
    }

    public static void setSavedFlagFive(boolean on) {
        putBoolean(app(), "reader_flag_5", on);
    }

    public static boolean isBookFlagEnabled(String key) {
        // The key is appended to the prefix: "abc" reads "book_flag_enabled_abc", and a null key
        // reads "book_flag_enabled_null".
        return getBoolean(app(), "book_flag_enabled_" + key, false);
    }

    public static void setBookFlagEnabled(String key, boolean enabled) {
        putBoolean(app(), "book_flag_enabled_" + key, enabled);
    }

    public static boolean isBookFlagSet(String key) {
        return getBoolean(app(), "book_flag_set_" + key, false);
    }

    public static void setBookFlagSet(boolean enabled, String key) {
        // Value comes before key here, the reverse of setBookFlagEnabled. The prefix is
        // "book_flag_set_", so the two flags never share a key.
        putBoolean(app(), "book_flag_set_" + key, enabled);
    }

    public static boolean isBookAdvertEnabled(String bookId) {
        // Adverts stay on for a book until something stores false.
        return getBoolean(app(), "book_advert_" + bookId, true);
    }

    public static void setBookAdvertEnabled(String bookId, boolean enabled) {
        putBoolean(app(), "book_advert_" + bookId, enabled);
    }

    public static boolean isProgressRestored(String filePath) {
        // The whole file path is part of the key, so the same book at another path counts as not
        // restored.
        return getBoolean(app(), "progress_restored_" + filePath, false);
    }

    public static void setProgressRestored(String filePath, boolean restored) {
        putBoolean(app(), "progress_restored_" + filePath, restored);
    }

    public static String getVipGiftDate() {
        // Returns an empty string until a date has been stored.
        return getString(app(), "vip_gift_date", "");
    }

    public static void setVipGiftDate(String date) {
        putString(app(), "vip_gift_date", date);
    }

    public static void setReadServiceGuideShown(boolean shown) {
        putBoolean(app(), "read_service_guide_shown", shown);
    }

    public static void setShowAdvert(boolean show) {
        showAdvert = show;
    }

    /**
     * Held weakly so a finished reader screen can be collected. get() then returns null, which
     * getScreenInsetWidth treats as no inset.
     */
    private static WeakReference<Activity> readerActivity;

    /** The reader screen in front, kept weakly for the reading services (read aloud, auto read). */
    public static void saveActivity(Activity activity) {
        readerActivity = new WeakReference<Activity>(activity);
    }

    public static boolean isTtsStarted() {
        return ttsStarted;
    }

    public static void setTtsStarted(boolean started) {
        ttsStarted = started;
    }

    public static boolean isTtsReady() {
        return ttsReady;
    }

    public static void requestTts(boolean ready) {
        ttsReady = ready;
    }

    /** Feed ("养肥") chapter counts offered: 10, 20, 50, 100, 200. */
    private static final int[] FEED_CHAPTER_COUNTS = {10, 20, 50, 100, 200};

    /**
     * Maps a count to its position in the offered list. A count that is not offered maps to 2, the
     * position of 50, so chapterCountOf(chapterCountIndex(30)) gives 50.
     */
    public static int chapterCountIndex(int count) {
        for (int i = 0; i < FEED_CHAPTER_COUNTS.length; i++) {
            if (FEED_CHAPTER_COUNTS[i] == count) {
                return i;
            }
        }
        return 2;
    }

    public static int chapterCountOf(int index) {
        // An index out of range falls back to 50, matching chapterCountIndex's default position.
        return index >= 0 && index < FEED_CHAPTER_COUNTS.length ? FEED_CHAPTER_COUNTS[index] : 50;
    }

    // ---- more preferences ----

    public static void save(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void save(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void save(Context context, String key, long value) {
        putLong(context, key, value);
    }

    /**
     * getConfigInt, getIntConfig and getBalance all read a local preference int; none of them
     * reads the server's online config.
     */
    public static int getConfigInt(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static int getIntConfig(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static int getBalance(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static void setShown(Context context, String key, boolean shown) {
        putBoolean(context, key, shown);
    }

    public static String getPreference(Context context, String key) {
        // Returns null when the key is absent, unlike the getters that take a caller's default.
        return getString(context, key, null);
    }

    public static void recordChargeType(String type) {
        // Overwrites the previous value; only the last type is kept.
        putString(app(), "last_charge_type", type);
    }

    public static void saveTime(String bookId, int type, long time) {
        // The key combines type and book id: type 2 for book "x1" writes "time_2_x1".
        putLong(app(), "time_" + type + "_" + bookId, time);
    }

    public static long getLastShownTime(Context context, long def) {
        // Stored under "update_notice_last_time"; the caller's default comes back until some time
        // has been saved.
        return getLong(context, "update_notice_last_time", def);
    }

    public static void saveLastShownTime(Context context, long time) {
        putLong(context, "update_notice_last_time", time);
    }

    public static int getAdShowCount(Context context, int def) {
        return getInt(context, "update_notice_count", def);
    }

    public static void saveAdShowCount(Context context, int count) {
        putInt(context, "update_notice_count", count);
    }

    /** The notifications prompt's buttons: the same state getLastShownTime/getAdShowCount read. */
    public static void saveLastPromptTime(Context context, long time) {
        saveLastShownTime(context, time);
    }

    public static void savePromptCount(Context context, int count) {
        saveAdShowCount(context, count);
    }

    /** Whether the book is in the promotion the server names ("promotion_book_ids", "|"-separated). */
    public static boolean isPromotionBook(String bookId) {
        // The online config is read on every call. A book matches only a whole entry after
        // trimming, so "a1" does not match "a12|b3" but does match " a1 |b3". A null id or a
        // missing config gives false.
        String ids = EventTracker.getOnlineConfig(app(), "promotion_book_ids");
        if (bookId == null || ids == null) {
            return false;
        }
        for (String id : ids.split("\\|")) {
            if (bookId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPromotionEnabled(Context context) {
        return EventTracker.isSwitchOn(context, "promotion_switch");
    }

    // ---- requests and events ----

    public static void sendGet(HttpRequestBody.RequestBuilder builder) {
        // Sets the method on the caller's builder before building, replacing any method set
        // earlier.
        HttpManager.getInstance().execute(builder.method(HttpRequestMethod.GET).build());
    }

    public static void sendPost(HttpRequestBody.RequestBuilder builder) {
        HttpManager.getInstance().execute(builder.method(HttpRequestMethod.POST).build());
    }

    public static void trackAdEvent(String key, String action) {
        // Identical to trackEvent: key and action are sent unchanged.
        EventTracker.trackEvent(key, action);
    }

    public static void trackEvent(String key, String action) {
        EventTracker.trackEvent(key, action);
    }

    /**
     * A video ad is preloaded only on wifi: video ads are large, and a reader on a metered
     * connection pays for them.
     */
    public static boolean canPreloadVideoAd(Context context) {
        // Both conditions are checked on every call, so adverts being off for the account blocks
        // the preload even on Wi-Fi.
        return isAdvertEnabled(context) && isWifiConnected(context);
    }

    /**
     * Opens the advert's link in the browser (an apk advert downloads through it too). An advert
     * without a link does nothing.
     */
    public static void handleAdClick(Activity activity, AdvertData data) {
        if (activity == null || data == null || TextUtils.isEmpty(data.getLink())) {
            return;
        }
        try {
            // Only ActivityNotFoundException is caught and logged; anything else thrown by
            // startActivity reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(data.getLink())));
        } catch (ActivityNotFoundException e) {
            AppLog.error("AdvertHelper", "no app opens " + data.getLink());
        }
    }

    public static void logChapterError(int chapterIndex, Object chapter, String stage) {
        // The chapter is written through its toString.
        AppLog.error("ChapterError", stage + " chapter " + chapterIndex + ": " + chapter);
    }

    // ---- views, screen and keyboard ----

    public static void setTextFromRes(TextView textView, int resId) {
        if (textView != null) {
            // getString returns the resource as plain text, so the markup must be escaped in the
            // resource (for example &lt;b&gt;) to reach Html.fromHtml. A null TextView is ignored.
            textView.setText(Html.fromHtml(textView.getContext().getString(resId)));
        }
    }

    public static void setText(TextView textView, int resId) {
        setTextFromRes(textView, resId);
    }

    public static void setTextFromResource(TextView textView, int resId) {
        setTextFromRes(textView, resId);
    }

    public static int getScreenWidth() {
        return getScreenWidth(app());
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform's status_bar_height dimension is looked up by name. When it is missing,
        // getIdentifier returns 0 and 24 dp is used, for example 72 px at density 3.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, 24f);
    }

    public static int toTopMargin(float statusBarHeight) {
        // The float is truncated, then 8 dp is added: 63.7 px at density 3 gives 63 + 24 = 87.
        return (int) statusBarHeight + dpToPx(8f);
    }

    public static int getColorAttr(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            // When the attribute points to a colour resource, that resource is loaded; otherwise
            // the literal colour is in value.data. A null context or an unresolved attribute gives
            // def.
            return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
        }
        return def;
    }

    public static int getAttrColor(Context context, int attr, int def) {
        return getColorAttr(context, attr, def);
    }

    public static int getThemeColor(Context context, int attr, int style) {
        // Reads the attribute from the given style, not from the context's theme, and gives black
        // when the style lacks it. recycle returns the array to the framework, so values must not
        // be used after it.
        TypedArray values = context.obtainStyledAttributes(style, new int[] {attr});
        int color = values.getColor(0, Color.BLACK);
        values.recycle();
        return color;
    }

    public static int parseColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". Null or unreadable
            // text becomes black instead of throwing.
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public static void hideKeyboard(Context context, View view, InputMethodManager imm) {
        if (imm != null && view != null) {
            // A detached view has a null window token, and then no keyboard is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        // The context must not be null here, unlike in the three-argument form, because
        // hideSoftInput looks up the input service from it.
        hideSoftInput(context, view);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static void showKeyboard(Context context, View view, InputMethodManager imm) {
        if (imm != null && view != null) {
            // The view takes focus first, since the keyboard opens for the focused view.
            // SHOW_IMPLICIT marks the request as not coming directly from the user.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view, (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public static boolean isXiaomi() {
        // Compares Build.MANUFACTURER ignoring case, so any capitalisation matches.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // ---- bitmaps ----

    /** The bitmap cut to a circle (for avatars). */
    public static Bitmap processBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The circle fits the shorter side. A 200x100 source gives a 100x100 result, and because
        // the shader starts at the source's top-left, the left square of the image is used.
        int size = Math.min(source.getWidth(), source.getHeight());
        // ARGB_8888 lets the corners outside the circle stay transparent.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** The bitmap scaled to the screen size. */
    public static Bitmap scaleBitmap(Bitmap source, Context context) {
        if (source == null) {
            return null;
        }
        int[] size = getScreenSize(context);
        // Stretches to the screen's width and height without keeping the aspect ratio: a 1000x1000
        // image on a 1080x1920 screen becomes 1080x1920. max(1, …) keeps both sizes above zero.
        return Bitmap.createScaledBitmap(source, Math.max(1, size[0]), Math.max(1, size[1]), true);
    }

    /** A blurred copy: shrunk by the radius and scaled back up with filtering. */
    public static Bitmap blur(Bitmap source, int radius) {
        // A radius below 1 returns the same object, not a copy.
        if (source == null || radius < 1) {
            return source;
        }
        // Radius 4 on a 400x300 source makes a 100x75 intermediate that is stretched back to
        // 400x300. max(1, …) keeps a tiny source from shrinking to zero.
        int w = Math.max(1, source.getWidth() / radius);
        int h = Math.max(1, source.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    // ---- text and numbers ----

    public static String toDisplayText(String text) {
        // A null text shows as empty.
        return text == null ? "" : text;
    }

    public static boolean isBlankText(String text) {
        return isBlank(text);
    }

    /** Words as shown: below 10000 as is, else in units of 10000 ("12.3万"). */
    public static String formatWordCount(int words) {
        return formatCount(words);
    }

    /** A ratio with at most one decimal: 42.0 gives "42", 42.25 gives "42.3". */
    public static String formatRatio(float ratio) {
        // Math.round rounds halves up in tenths: 3.96 gives 4.0 and prints "4", and -0.04 rounds
        // to 0 and prints "0".
        float rounded = Math.round(ratio * 10f) / 10f;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    public static String formatPrice(int fen) {
        return AccountUtils.formatPrice(fen);
    }

    public static int toInt(String text, int def) {
        try {
            // Any failure, including null text or a number outside the int range, returns def.
            // Surrounding blanks are allowed, so " 12 " gives 12.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int parseCount(String text) {
        // Text that cannot be read counts as 0.
        return toInt(text, 0);
    }

    /** Text with inside link markup "[[type:value label]]" shown as its label. */
    public static String formatText(String text) {
        // A match needs a type without ":" or "]", a value without spaces or "]", then one space
        // and the label. "[[book:abc123 My Book]]" becomes "My Book", while "[[book:abc]]", which
        // has no label, stays unchanged.
        return text == null ? "" : text.replaceAll("\\[\\[[^:\\]]+:[^ \\]]+ ([^\\]]*)\\]\\]", "$1");
    }

    public static String formatContent(String text) {
        return formatText(text);
    }

    public static String formatTime(Date date) {
        return DateUtil.formatTime(date);
    }

    public static String getGenderName(String gender) {
        // Anything but exactly "female", null included, gives the male name.
        return "female".equals(gender) ? "女生" : "男生";
    }

    public static String toJsonArray(String[] values) {
        // Null elements go into the array as JSON null; a null array throws.
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array.toString();
    }

    /** The last path segment of a URL, without query: the name to save a download under. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromUrl(String url) {
        return getFileName(url);
    }

    public static String getFilePath(String url) {
        // A null URL makes getFileName return null, and concatenation then ends the path in
        // "null".
        return AppConfig.DOWNLOAD_PATH + File.separator + getFileName(url);
    }

    /** A key for encrypt: the first 16 hex digits of MD5(seed + package name). */
    public static String generateKey(String seed) {
        StringBuilder sb = new StringBuilder();
        for (byte b : a.md5(seed + app().getPackageName())) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.substring(0, 16);
    }

    /** AES of the text with the key, in Base64; null on failure. */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- screens of the start loop (home tabs, book detail, web pages) ----

    /**
     * The home category tab is shown with a category selected: book clicks and exposures that
     * follow are reported as coming from that category of the category page.
     */
    public static void showAdvert(String category) {
        sourcePage = "分类";
        // A null category is stored as "", so later reports never carry null.
        sourceTag = category == null ? "" : category;
    }

    /** A category picked in the category tab's left list; reported like showing it. */
    public static void reportCategorySelected(String category) {
        showAdvert(category);
    }

    /**
     * The source key of a read mode, as stored in a read record's downloaded sources (the modes
     * are those TocLoader fetches the table of contents by).
     */
    public static String getReadModeSource(int readMode) {
        // Any mode not listed, for example 4, maps to "default".
        switch (readMode) {
            case 3:
                return "es";
            case 5:
                return "mix";
            case 6:
                return "paged";
            case 7:
                return "sg";
            case 8:
                return "ld";
            default:
                return "default";
        }
    }

    /** Whether a read mode reads from a named source (those TocLoader fetches by source). */
    public static boolean isSourceMode(int readMode) {
        // True exactly for modes 3, 5, 6, 7 and 8.
        return !"default".equals(getReadModeSource(readMode));
    }

    /** The name a source mode's records are kept under (SourceRecordHelper). */
    public static String getSourceName(int readMode) {
        return getReadModeSource(readMode);
    }

    /** A read record has no chosen table of contents yet. */
    public static boolean isTocIdEmpty(String tocId) {
        return TextUtils.isEmpty(tocId);
    }

    /** Runs a request built by the caller (method, thread and callback as it set them). */
    public static void execute(HttpRequestBody.RequestBuilder builder) {
        // Unlike sendGet and sendPost, this keeps whatever method the builder already holds.
        HttpManager.getInstance().execute(builder.build());
    }

    /**
     * Stores that a book was shown (or, position 4, marked not interesting) at a time, in
     * BookReadExposureRecordHelper's table. The helper is reached by name, so this class (used by
     * most screens) does not need the database classes to compile.
     */
    public static void insertExposureRecord(String bookId, int position, long time) {
        try {
            // Any failure is printed and ignored, so the record is silently not stored: the class
            // or a method being absent, or add throwing. The helper must keep a static
            // getInstance() and an add(String, int, long).
            Class<?> helper = Class.forName("com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper");
            Object instance = helper.getMethod("getInstance").invoke(null);
            helper.getMethod("add", String.class, int.class, long.class).invoke(instance, bookId, position, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reports a click on a book's community entry. */
    public static void reportCommunityEntry(String bookId, String position) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only book_id goes in the map; the position is passed to reportEvent as its own argument.
        params.put("book_id", bookId);
        AccountUtils.reportEvent("community_entry", "书籍详情页", position, params);
    }

    /** The "searching" label is shown only while the detail screen is still alive. */
    public static boolean canShowSearching(Activity activity) {
        // isDestroyed is an API 17 method, so this needs API 17 or newer.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Downloads show a system notification and get scanned where the system can do so (API 11+). */
    public static boolean shouldShowDownloadNotification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean canShowDownloadNotification() {
        return shouldShowDownloadNotification();
    }

    /** A share-book campaign can be shown when it names its book and cover. */
    public static boolean isShareBookActive(ShareBookActivityConfig.ConfigBean config) {
        // Each step checks for null first, so a config without book info counts as inactive rather
        // than throwing.
        return config != null && config.getBookInfo() != null
                && !TextUtils.isEmpty(config.getBookInfo().getBookId())
                && !TextUtils.isEmpty(config.getBookInfo().getImg());
    }

    /** Request code of the picture picker that changeAvatar starts; its result goes on to ui.CropPhotoActivity. */
    public static final int REQUEST_PICK_AVATAR = 0x1a0;

    /** Opens the picture picker for a new avatar; the caller's onActivityResult hands the picked image to ui.CropPhotoActivity. */
    public static void changeAvatar(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // When nothing handles ACTION_PICK for images, ACTION_GET_CONTENT is used instead. That
        // intent is started without a check, so with no handler at all startActivityForResult
        // throws ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    /**
     * Tells the shelf that a book was added (BookReadRecordHelper.create saved its record), as the other add paths do.
     * Signed in, the addition (to the shelf, or to the fed books) waits for the next shelf sync to upload it.
     */
    public static void notifyBookAdded(Context context, String bookId) {
        BookReadRecord record =
                BookReadRecordHelper.getInstance().get(bookId);
        // Without a shelf record nothing was added: no sync entry is made and no event is sent.
        if (record == null) {
            return;
        }
        Account account = AccountUtils.getAccount();
        // Signed out, nothing is queued for sync; the event below still goes out.
        if (account != null) {
            // The record's feeding flag chooses which modify type is queued.
            BookSyncRecordHelper.getInstance().updateOrCreate(account.getUser().getId(), bookId, BookSyncRecordHelper.getTypeId(
                    record.isFeeding() ? BookSyncRecordHelper.BookModifyType.FEED_ADD : BookSyncRecordHelper.BookModifyType.SHELF_ADD));
        }
        final BookReadRecordEvent event =
                new BookReadRecordEvent(record);
        // Subscribers touch views: the event goes out on the main thread (callers may be workers).
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBusHolder.getBus().post(event);
        } else {
            // From a worker thread the post is queued to the main looper, so the event arrives
            // after this method returns. On the main thread it is posted at once.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBusHolder.getBus().post(event);
                }
            });
        }
    }

    /**
     * Gives the batch-buy button back its own click handling (the activity) after a read-market
     * campaign took it over (ReadMarketManager.updateConfirmButton), before the caller sets its text.
     */
    public static void updatePayButton(Button payButton, Activity activity) {
        if (payButton == null) {
            return;
        }
        // The button is enabled in every case. When the activity does not implement
        // View.OnClickListener, the button keeps whatever listener it had.
        payButton.setEnabled(true);
        if (activity instanceof View.OnClickListener) {
            payButton.setOnClickListener((View.OnClickListener) activity);
        }
    }

    /** Footer dividers of lists with a loading footer are turned off from KitKat on. */
    public static boolean shouldHideFooterDividers() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean shouldDisableFooterDivider() {
        return shouldHideFooterDividers();
    }

    /** The split action bar (UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW) exists from Ice Cream Sandwich on. */
    public static boolean shouldSplitActionBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    // ---- reader: launch, records and reports ----

    /**
     * The file name an advert's download is saved under: the URL's last path segment, with ".apk"
     * added when it names no type (advert downloads are apps).
     */
    public static String getAdType(String url) {
        String name = getFileName(url);
        if (TextUtils.isEmpty(name)) {
            return "download.apk";
        }
        // "…/game?id=1" gives "game.apk", "…/a.zip" stays "a.zip", and an empty or null name gives
        // "download.apk". A name whose only dot is its first character, such as ".cfg", still gets
        // ".apk", because the dot must come after position 0.
        return name.indexOf('.') > 0 ? name : name + ".apk";
    }

    public static boolean isDownloadNotificationSupported() {
        return shouldShowDownloadNotification();
    }

    /** The reader's start intent: the book goes in the extra "ReaderIntentBookInfo" the reader reads. */
    public static Intent createIntent(Context context, Class<?> readerClass,
            ReaderIntentBookInfo bookInfo) {
        Intent intent = new Intent(context, readerClass);
        intent.putExtra("ReaderIntentBookInfo", bookInfo);
        return intent;
    }

    /** When the reader was last opened (elapsed real time). */
    private static long lastLaunch;

    /** A second open within 500 ms of the last one (a double tap) is skipped. */
    public static synchronized boolean shouldSkipLaunch() {
        // synchronized makes the check and the update atomic, so two taps on different threads
        // cannot both pass. Elapsed real time ignores wall-clock changes. With opens at 1000 ms
        // and 1400 ms, the second is skipped and lastLaunch stays 1000, so an open at 1600 ms
        // passes.
        long now = SystemClock.elapsedRealtime();
        if (now - lastLaunch < 500L) {
            return true;
        }
        lastLaunch = now;
        return false;
    }

    /**
     * The easou source's book and chapter list ids ("gid", "nid") in the query of its table of
     * contents URL; null when either is missing.
     */
    public static String[] parseEsParams(String tocUrl) {
        if (TextUtils.isEmpty(tocUrl)) {
            return null;
        }
        try {
            // Uri.parse does not throw on non-null text. The catch covers getQueryParameter, which
            // throws UnsupportedOperationException for non-hierarchical URIs such as "mailto:x".
            Uri uri = Uri.parse(tocUrl);
            String gid = uri.getQueryParameter("gid");
            String nid = uri.getQueryParameter("nid");
            if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(nid)) {
                return null;
            }
            return new String[]{gid, nid};
        } catch (Exception e) {
            return null;
        }
    }

    /** Ad-free reading of a book was confirmed once: the reader does not ask again. */
    public static boolean isAdFreeReadConfirmed(String bookId) {
        return getBoolean(app(), "ad_free_read_confirmed_" + bookId, false);
    }

    public static void setAdFreeReadConfirmed(String bookId) {
        // Only true is ever written, so nothing here clears the confirmation once set.
        putBoolean(app(), "ad_free_read_confirmed_" + bookId, true);
    }

    /**
     * The shelf record's "continue with the monthly key" flag (the reader starts a book with it,
     * ReaderLauncher: continueUseMonthlyKey = record.is_mm()). A book off the shelf has no record.
     */
    public static void updateMonthlyState(String bookId, boolean useMonthlyKey) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookReadRecordHelper helper =
                BookReadRecordHelper.getInstance();
        BookReadRecord record = helper.get(bookId);
        // The record is written only when the flag differs, which saves a database update that
        // would change nothing.
        if (record != null && record.is_mm() != useMonthlyKey) {
            record.set_mm(useMonthlyKey);
            helper.update(record);
        }
    }

    public static void saveFlag(String bookId, boolean useMonthlyKey) {
        updateMonthlyState(bookId, useMonthlyKey);
    }

    /** Marks a book as opened in the reader (the "oldApp" + id flag ReaderLauncher reads and writes). */
    public static void markBookOpened(String bookId, boolean opened) {
        // The key joins "oldApp" and the id: book "b1" uses "oldAppb1".
        putBoolean(app(), "oldApp" + bookId, opened);
    }

    public static void trackBookTopic(String bookId, String position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param1", bookId);
        // The book id goes as param1, and the position is passed as trackEvent's third argument.
        EventTracker.trackEvent("book_topic_enter", "阅读器", position, params);
    }

    /** Deletes the chapters cached for a book (AppConfig.baseDir/bookId) once it left the shelf. */
    public static void deleteBookCache(Context context, String bookId) {
        // With an empty id the path would be AppConfig.baseDir followed by a separator, the folder
        // holding every book, so such an id returns before anything is touched.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        a.deleteRecursively(AppConfig.baseDir + File.separator + bookId);
    }

    /** The detail page took the book off the shelf: its cached chapters go as in the reader. */
    public static void onBookRemoved(Context context, String bookId) {
        deleteBookCache(context, bookId);
    }

    public static void onBookAdded(Context context, String bookId) {
        notifyBookAdded(context, bookId);
    }

    private static HashMap<String, String> bookParams(
            ReaderIntentBookInfo bookInfo, int chapterIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (bookInfo != null) {
            params.put("param1", bookInfo.bookId);
            params.put("param2", bookInfo.bookTitle);
        }
        // Sent 1-based: index 0 goes as "1". A null bookInfo still sends the chapter.
        params.put("param3", String.valueOf(chapterIndex + 1));
        return params;
    }

    /** A chapter was read (counted once per chapter shown at the bottom bar). */
    public static void reportChapterRead(int chapterIndex,
            ReaderIntentBookInfo bookInfo) {
        EventTracker.trackEvent("reader_chapter_read", "阅读器", null, bookParams(bookInfo, chapterIndex));
    }

    /** A chapter was picked in the table of contents. */
    public static void recordChapterSelection(int chapterIndex,
            ReaderIntentBookInfo bookInfo) {
        EventTracker.trackEvent("reader_toc_select", "阅读器", null, bookParams(bookInfo, chapterIndex));
    }

    public static void onAutoReadSpeedChanged(Context context) {
        // The action is the stored level as text, for example "4" when none has been saved.
        EventTracker.trackEvent("auto_read_speed", String.valueOf(getSpeedLevel()));
    }

    /**
     * A new read-history row for a book; the arguments in the order callers have them (the
     * helper's add takes another order). The author goes in its own column.
     */
    public static void insertReadHistory(String bookId, String title, String cover, String sourceId,
            String author, String chapterTitle, int chapterIndex, int charOffset, String date, int time) {
        ReadHistoryInfoHelper helper =
                ReadHistoryInfoHelper.getInstance();
        // The author is written by a second call after add. A null author skips that call, and if
        // updateAuthor throws, the row added just before stays without its author.
        helper.add(bookId, sourceId, date, title, cover, chapterTitle, chapterIndex, charOffset, "", time);
        if (author != null) {
            helper.updateAuthor(bookId, author);
        }
    }

    public static void addReadHistory(String bookId, String title, String cover, String sourceId,
            String author, String chapterTitle, int chapterIndex, int charOffset, String date, int time) {
        insertReadHistory(bookId, title, cover, sourceId, author, chapterTitle, chapterIndex, charOffset, date, time);
    }

    // ---- notch (display cutout) of the reader window ----

    /** The left safe inset of the reader's window in dp (a cutout in landscape), 0 without one. */
    public static int getScreenInsetWidth() {
        Activity activity = readerActivity == null ? null : readerActivity.get();
        // Needs a reader screen saved by saveActivity; display cutouts exist from API 28.
        if (activity == null || Build.VERSION.SDK_INT < 28 || activity.getWindow() == null) {
            return 0;
        }
        // getRootWindowInsets is null before the decor view is attached, so an early call returns
        // 0.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null || insets.getDisplayCutout() == null) {
            return 0;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Pixels are converted to dp and rounded to nearest: a 90 px inset at density 2.75 is 32.7
        // + 0.5, giving 33.
        return (int) (insets.getDisplayCutout().getSafeInsetLeft() / density + 0.5f);
    }

    public static boolean hasScreenInset() {
        return getScreenInsetWidth() > 0;
    }

    public static int getSafeAreaInset() {
        return getScreenInsetWidth();
    }

    // ---- adverts and lists of the screens ----

    /** An app advert downloads without asking on Wi-Fi only. */
    public static boolean canDownloadDirectly(Context context) {
        // Checks Wi-Fi only; unlike canPreloadVideoAd, the account's advert setting is not
        // checked.
        return isWifiConnected(context);
    }

    /**
     * Sets up a pull-to-refresh list before its headers and adapter: no over-scroll glow (the pull
     * header shows instead), no fading edges, no cache colour over the themed background.
     */
    public static void setupListView(Context context, ListView listView) {
        if (listView == null) {
            return;
        }
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * bindAdvert and bindListView only run setupListView.
     */
    public static void bindAdvert(Context context, ListView listView) {
        setupListView(context, listView);
    }

    public static void bindListView(Context context, ListView listView) {
        setupListView(context, listView);
    }

    public static String formatFollowerCount(int count) {
        return formatCount(count);
    }

    /** A popup of the server's activities was shown (event 10341 counts its clicks and closes). */
    public static void trackPopupShown(String source, String docId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param1", "2");
        params.put("param2", source);
        params.put("param3", docId);
        // The event context is read from EventTracker at the moment of the call.
        EventTracker.trackEvent("10340", EventTracker.getEventContext(), null, params);
    }

    /** Opens the H5 page of a popup's activity (the doc names only its id). */
    public static void openActivityPopup(Activity activity,
            ActivityPopupBean.ActivityDocBean doc) {
        if (activity == null || doc == null || TextUtils.isEmpty(doc.get_id())) {
            return;
        }
        // The id is URI-encoded, so characters such as "&" or "#" cannot break the query.
        activity.startActivity(webIntent(activity, "活动", AppConfig.h5Url + "/activity?id=" + Uri.encode(doc.get_id())));
    }

    /** The intent of ui.user.H5BaseWebViewActivity (extras as its newIntent puts them). */
    private static Intent webIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        // The class is named by string within the context's package, so the screen must be
        // declared in this application. The extra names must match what that screen reads.
        intent.setClassName(context, "com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity");
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        return intent;
    }

    /** A server switch or value (online config) as a string; def when the server sent none. */
    public static Object getConfig(Context context, String key, String def) {
        String value = EventTracker.getOnlineConfig(context, key);
        // def comes back only for a missing value; an empty string from the server returns "". The
        // type is Object, but the value is always the config string or def.
        return value == null ? def : value;
    }

    /** The category query the category detail screen shows (alias, sort, filters) is counted. */
    public static void recordCategoryParams(QueryParams params,
            String gender, String title) {
        if (params == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Null values go into the map as they are; a query without tags sends param4 as null.
        map.put("param1", params.getAlias());
        map.put("param2", getGenderName(gender));
        map.put("param3", params.getSortType());
        map.put("param4", params.getTags());
        map.put("param5", params.getOnlyFree());
        // The action joins the page, the gender name and the title with "$_$": gender "female" and
        // title "X" give "分类$_$女生$_$X".
        EventTracker.trackEvent("category_detail_query", "分类$_$" + getGenderName(gender) + "$_$" + title, null, map);
    }

    /** A fresh filtered query of the category detail screen; counted like the first one. */
    public static void loadAdvert(QueryParams params,
            String gender, String title) {
        recordCategoryParams(params, gender, title);
    }

    /** The external storage can take the category cache. */
    public static boolean isCacheAvailable() {
        return a.isExternalStorageWritable();
    }

    /** The object CacheStaticsWriter saved under this name in the category cache, or null. */
    public static Object readCache(String name) {
        // Nothing is read and null comes back when isCacheAvailable is false.
        if (!isCacheAvailable()) {
            return null;
        }
        return a.c(CategoryCachePaths.CATEGORY_CACHE_DIR, name);
    }

    /** A web address typed as a search keyword opens the page instead of a search; else null. */
    public static Intent getKeywordIntent(String keyword, Context context) {
        if (keyword == null) {
            return null;
        }
        String k = keyword.trim();
        if (k.startsWith("http://") || k.startsWith("https://")) {
            return webIntent(context, k, k);
        }
        return null;
    }

    // ---- the reader's end page ----

    /** The recommended book was taken: it goes on the shelf and the shelf is told. */
    public static void addToShelf(Activity activity, BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The record is created first because notifyBookAdded looks it up and returns early
        // without one.
        BookReadRecordHelper.getInstance().create(bookInfo);
        notifyBookAdded(activity, bookInfo.getId());
        // A separate refresh event follows the added-record event that notifyBookAdded sends.
        EventBusHolder.getBus().post(new BookShelfRefreshEvent());
        if (activity != null) {
            Toast.makeText(activity, "已加入书架", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the page of a book (ui.bookinfo.activity.NewBookInfoActivity, extras as its createIntent). */
    public static void openBookDetail(Activity activity, String bookId, String title) {
        if (activity == null || bookId == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity");
        intent.putExtra("book_id", bookId);
        // Only book_id and a fixed open_type of 0 go in the intent.
        intent.putExtra("open_type", 0);
        activity.startActivity(intent);
    }

    /** Counts that a recommended book was shown on the end page of bookId. */
    public static void recordRecommendShow(String bookId, String recommendedId, boolean freeLimit, int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("book", recommendedId);
        // The flag is sent as "1" or "0", and the position is sent as text in trackEvent's third
        // argument.
        params.put("free_limit", freeLimit ? "1" : "0");
        EventTracker.trackEvent("reader_end_recommend_show", bookId, String.valueOf(position), params);
    }

    /** Counts a shelf action (added or opened) on a book recommended at the end of bookId. */
    public static void recordRecommendAction(String bookId, String recommendedId, boolean addedToShelf) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("book", recommendedId);
        // One method covers two events, chosen by addedToShelf; the book id is the action.
        EventTracker.trackEvent(addedToShelf ? "reader_end_recommend_add" : "reader_end_recommend_open",
                bookId, null, params);
    }

    /** A click on the end page's menu advert of the book. */
    public static void recordEndPageAdClick(String bookId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param1", bookId);
        // The book id goes as param1 under the end page's label.
        EventTracker.trackEvent("reader_end_menu_ad_click", "阅读结束页", null, params);
    }

    /**
     * Opens a campaign's page: an http(s) link in the app's web page, anything else as an inside
     * link (util.InsideLinkIntent, reached by name: it needs the screens this class must not wait
     * for). A link that opens nothing is only logged.
     */
    public static void openAdvert(Activity activity, String link, String title) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                activity.startActivity(webIntent(activity, title, link));
            } else {
                activity.startActivity((Intent) Class.forName("com.sollalix.zhuishushenqi.util.InsideLinkIntent")
                        .getConstructor(Context.class, String.class).newInstance(activity, link));
            }
        } catch (Exception e) {
            AppLog.error("AdvertHelper", "cannot open " + link + ": " + e);
        }
    }
}
