/*
 * Builds GET requests on ApiService's base URL and hands them to AdvertHelper.sendGet. Each
 * request names the class its response is parsed into, the caller's HttpUiThread and the callback.
 * A caller takes the shared instance and calls loadToc or loadChapter. Every id or link is
 * URL-encoded before it goes into the path.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.callback.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * The reader's requests to the book server: a book's table of contents and a chapter's text.
 * Answers go to the callback as Toc / ChapterRoot.
 */
public final class ReaderApi {
    private static ReaderApi instance;

    private ReaderApi() {
    }

    public static synchronized ReaderApi getInstance() {
        if (instance == null) {
            instance = new ReaderApi();
        }
        return instance;
    }

    /**
     * The chapters of a source (its toc id), or with byBookId the mixed chapter list of the book
     * (reading mode 5). refresh asks the server not to answer from a cache. vipFirst is the
     * manager's load type: the vip source's chapters are wanted first.
     */
    public final void loadToc(String id, boolean vipFirst, boolean refresh, boolean byBookId,
                              HttpRequestBody.HttpUiThread uiThread, ResultCallback callback) {
        String path = byBookId ? "/mix-atoc/%s?view=chapters" : "/atoc/%s?view=chapters";
        // The vip flag is appended with & because both paths already carry a query
        // (?view=chapters). Example: id "a b", vipFirst true, byBookId false gives base +
        // /atoc/a+b?view=chapters&vip=1.
        String url = ApiService.getBaseUrl() + String.format(path, encode(id)) + (vipFirst ? "&vip=1" : "");
        HttpRequestBody.RequestBuilder builder = new HttpRequestBody.RequestBuilder().url(url)
                .uiThread(uiThread).responseClass(Toc.class).callback(callback);
        if (refresh) {
            // Only a refresh adds the no-cache header; otherwise no extra header is set.
            builder.headers(Collections.singletonMap("Cache-Control", "no-cache"));
        }
        AdvertHelper.sendGet(builder);
    }

    /** The text of the chapter at link (a chapter link of the table of contents). */
    public final void loadChapter(String link, int bookType, HttpRequestBody.HttpUiThread uiThread, ResultCallback callback) {
        // The link is encoded as a single path segment, so its slashes become %2F and stay inside
        // that segment. bookType goes into the query as a plain number.
        String url = ApiService.getBaseUrl() + "/chapter/" + encode(link) + "?bookType=" + bookType;
        AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(url).uiThread(uiThread)
                .responseClass(ChapterRoot.class).callback(callback));
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as the empty string, so the path gets an empty segment
            // rather than the text null.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not reached in practice.
            return value;
        }
    }
}
