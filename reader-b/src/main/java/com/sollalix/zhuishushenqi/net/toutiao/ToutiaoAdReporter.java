/*
 * Fires one independent GET per report URL, without waiting between requests and without returning
 * any result to the caller. The two public methods differ only in the callback type they attach to
 * each request.
 */
package com.sollalix.zhuishushenqi.net.toutiao;

import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.TouTiaoExpousureEntrty;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the shows and clicks of a Toutiao reader advert: every report URL of the advert is
 * requested (GET, with the app's User-Agent); an answer with code "20000" is counted as a
 * successful report (TouTiaoShowCallback / TouTiaoExposureCallback), under the long-toast event,
 * the medium-toast event or the default one.
 */
public final class ToutiaoAdReporter {
    /**
     * The private constructor means only the static methods are used.
     */
    private ToutiaoAdReporter() {
    }

    public static void reportShow(List<String> urls, boolean longToast, boolean mediumToast) {
        // A null list sends nothing, and an empty list loops zero times.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Each URL gets a fresh callback and a fresh header map, so no request shares state
            // with another.
            HttpManager.getInstance().requestWithHeaders(HttpRequestMethod.GET, url, null, TouTiaoExpousureEntrty.class,
                    new TouTiaoShowCallback(longToast, mediumToast), headers());
        }
    }

    public static void reportClick(List<String> urls, boolean longToast, boolean mediumToast) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            HttpManager.getInstance().requestWithHeaders(HttpRequestMethod.GET, url, null, TouTiaoExpousureEntrty.class,
                    new TouTiaoExposureCallback(longToast, mediumToast), headers());
        }
    }

    /**
     * Reads the User-Agent on every call, so a changed value is used by the next request.
     */
    private static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AccountUtils.getUserAgent());
        return headers;
    }
}
