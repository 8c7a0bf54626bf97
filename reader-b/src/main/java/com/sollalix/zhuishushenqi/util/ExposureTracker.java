/*
 * Collects book exposures in one shared pending list and sends them to the server in batches, and
 * separately stamps the source of a click onto intents. addExposure and its one-line aliases
 * append under a lock on pending; when the list reaches BATCH_SIZE it is copied and cleared inside
 * the lock and sent outside it, so the request is built without holding the lock. report and
 * upload skip the list and send at once. A click source is written both into the intent extras
 * under SOURCE_KEYS and into the static currentSource, which init and reset set back to null.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Book exposures (a book shown in a list, with where and at which rank) and the source of a click
 * (the seven values page, position, label, ... that the opened screen reports). Exposures are sent
 * to the server in batches of BATCH_SIZE; report/upload send at once.
 */
public final class ExposureTracker {
    /**
     * The tenth add empties the list into one request of ten; anything below the threshold stays
     * pending, since within this class only addExposure drains the list.
     */
    static final int BATCH_SIZE = 10;
    /** The intent extras that carry the seven source values of a click. */
    public static final String[] SOURCE_KEYS = {"exposure_page", "exposure_position", "exposure_label",
            "exposure_module", "exposure_module_index", "exposure_rank", "exposure_extra"};

    private static ExposureTracker instance;
    /**
     * Tasks given to the executor returned by executor() or getExecutor() run one at a time, in
     * the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** The source values of the click in progress; init/reset clear them. */
    private static String[] currentSource;

    /**
     * Guarded by its own monitor; every read or change of it in addExposure happens inside
     * synchronized (pending).
     */
    private final List<BookExposureBean> pending = new ArrayList<BookExposureBean>();

    private ExposureTracker() {
    }

    /**
     * Synchronized, so threads racing on the first call still get one shared instance.
     */
    public static synchronized ExposureTracker getInstance() {
        if (instance == null) {
            instance = new ExposureTracker();
        }
        return instance;
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    // ---- sources of clicks ----

    public static void init() {
        currentSource = null;
    }

    public static void reset() {
        currentSource = null;
    }

    /**
     * Index i of values goes to SOURCE_KEYS[i], so the order of the array must match the order of
     * the keys; each call replaces currentSource, so the last click wins.
     */
    public static void putExposureExtras(Intent intent, String page, String position, String label, String module,
                                         String rank, String extra) {
        // The fifth value, exposure_module_index, is always "-1"; e.g. page "home", position "2"
        // gives exposure_page="home", exposure_position="2", exposure_module_index="-1".
        String[] values = {page, position, label, module, "-1", rank, extra};
        currentSource = values;
        for (int i = 0; i < SOURCE_KEYS.length; i++) {
            intent.putExtra(SOURCE_KEYS[i], values[i]);
        }
    }

    public static void track(Intent intent, String page, String position, String label, String module, String rank,
                             String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public static void trackExposure(Intent intent, String page, String position, String label, String module,
                                     String rank, String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void addTrackParams(Intent intent, String page, String position, String label, String module, String rank,
                               String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void addSourceParams(Intent intent, String page, String position, String label, String module, String rank,
                                String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void putSourceExtras(Intent intent, String page, String position, String label, String module, String rank,
                                String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void putTrackInfo(Intent intent, String page, String position, String label, String module, String rank,
                             String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void trackClick(Intent intent, String page, String position, String label, String module, String rank,
                           String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    public void trackIntent(Intent intent, String page, String position, String label, String module, String rank,
                            String extra) {
        putExposureExtras(intent, page, position, label, module, rank, extra);
    }

    /** Splits a code of "_"-separated parts (as the book city pages write them). */
    public static List<String> splitCode(String code) {
        // Limit -1 keeps trailing empty parts, and the list is padded with "-1" to at least ten:
        // "a_b_" splits to "a", "b", "" and gains seven "-1". Codes with more than ten parts keep
        // them all; a null code throws.
        List<String> parts = new ArrayList<String>(Arrays.asList(code.split("_", -1)));
        while (parts.size() < 10) {
            parts.add("-1");
        }
        return parts;
    }

    /** The ten values of one event that a web page sends ("v1|v2|...|v10"); null if malformed. */
    public static List parseEvent(String event) {
        if (event == null) {
            return null;
        }
        // Limit -1 keeps empty fields, so "1|2|...|9|" still counts as ten parts; fewer than ten
        // gives null, while more than ten are all kept.
        String[] parts = event.split("\\|", -1);
        if (parts.length < 10) {
            return null;
        }
        return new ArrayList<String>(Arrays.asList(parts));
    }

    /** Reports a click on a book city item by its code. */
    public void reportClick(Context context, String code) {
        // The code is sent as the only parameter of a "book_city_click" event, tagged with the
        // current page and a null position.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        EventTracker.trackEvent("book_city_click", UserManager.currentPage(), null, params);
    }

    // ---- exposures ----

    public void addExposure(BookExposureBean bean) {
        // The batch is copied and the list cleared inside the lock, then sent outside it; e.g.
        // nine pending plus one more gives a batch of ten and an empty list.
        List<BookExposureBean> batch = null;
        synchronized (pending) {
            pending.add(bean);
            if (pending.size() >= BATCH_SIZE) {
                batch = new ArrayList<BookExposureBean>(pending);
                pending.clear();
            }
        }
        if (batch != null) {
            send(batch);
        }
    }

    public void add(BookExposureBean bean) {
        addExposure(bean);
    }

    public void record(BookExposureBean bean) {
        addExposure(bean);
    }

    public void track(BookExposureBean bean) {
        addExposure(bean);
    }

    public void trackExposure(BookExposureBean bean) {
        addExposure(bean);
    }

    public void reportExposure(BookExposureBean bean) {
        addExposure(bean);
    }

    /**
     * Each bean goes through the batching, so 25 beans on an empty list give two requests of ten
     * and leave five pending.
     */
    public void reportExposures(List<BookExposureBean> beans) {
        for (BookExposureBean bean : beans) {
            addExposure(bean);
        }
    }

    /**
     * Sends a one-element request at once; the pending list is left as it is.
     */
    public void report(BookExposureBean bean) {
        send(Arrays.asList(bean));
    }

    public void upload(BookExposureBean bean) {
        send(Arrays.asList(bean));
    }

    public void report(List<BookExposureBean> beans) {
        // An empty list makes no request, since send returns early.
        send(new ArrayList<BookExposureBean>(beans));
    }

    private void send(List<BookExposureBean> beans) {
        // Keeps empty batches from making a request.
        if (beans.isEmpty()) {
            return;
        }
        Map<String, Object> body = new HashMap<String, Object>();
        // The JSON body is {"userId": ..., "exposures": [...]}, serialized by Gson on the calling
        // thread before the request is queued.
        body.put("userId", AccountUtils.getUserId());
        body.put("exposures", beans);
        // A JSON request made through requestBackground, with no result class; only SendCallback
        // hears the outcome.
        HttpManager.getInstance().requestBackground(HttpRequestMethod.JSON, ApiService.getBaseUrl() + "/exposure/books",
                new Gson().toJson(body), null, new SendCallback());
    }

    /** Exposures that could not be sent are dropped: they only count views. */
    private static final class SendCallback implements ResultCallback<Object> {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            // A null errorInfo is logged as "null" rather than throwing.
            AppLog.error("ExposureTracker", "exposures not sent: " + (errorInfo == null ? null : errorInfo.getMessage()));
        }
    }
}
