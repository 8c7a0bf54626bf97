/*
 * Talks to the book server over HTTP. call does the blocking work and returns the parsed JSON or
 * null, and array and parseList turn a reply into a typed list, dropping items that fail to parse.
 * requestOrmList and requestObjectList run call on ThreadPools and hand the list to the callback
 * through a Handler on the main looper. The public methods only build query or form maps and
 * choose a path and a model class, and many of them are plain aliases. One lazily built
 * OkHttpClient, one Gson and one main-thread Handler are shared by every request.
 */
package com.ixverix.read.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverix.read.model.BannerModel;
import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ThreadPools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.quavatra.base.util.HostSettings;

/**
 * Client of the book server: novel lists (type "popularity", "competitive", "finished", "all",
 * "sort", "search", "shelves"), categories, banners, chapters, shelf update checks. The server's
 * address is a setting: the system property "reader.api.url", else the preference "api_base_url".
 * Requests run on the shared pool and every answer is delivered on the main thread; a failed
 * request answers an empty list (or null for a single object), which the screens treat as
 * "nothing loaded".
 */
public class NovelApi {
    public static final String URL_PROPERTY = HostSettings.API_PROPERTY;

    /**
     * Bound to the main looper, so every callback posted here runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    private static OkHttpClient client;

    /**
     * Synchronized so that pool threads calling at the same time build only one client, with a 10
     * s connect timeout and a 20 s read timeout.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static String baseUrl() {
        return HostSettings.bookServer();
    }

    /** GET (form == null) or POST of a path under the base URL; the body's JSON, or null on failure. */
    static JsonElement call(String path, Map<String, String> query, Map<String, String> form) {
        try {
            // The path is appended to the base URL as is, so the base must end with '/'. A
            // malformed result throws and ends in the catch below as null.
            HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
            // Every request carries the app's version name as its channel parameter.
            url.addQueryParameter("channel", GlobalConfig.versionName);
            if (query != null) {
                for (Map.Entry<String, String> e : query.entrySet()) {
                    // Null values are sent as empty parameters rather than left out; for example,
                    // fetchNovels with a null keyword sends "keyword=".
                    url.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url.build());
            // A non-null form turns the request into a POST, even when the form is empty.
            if (form != null) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                request.post(body.build());
            }
            Response response = client().newCall(request.build()).execute();
            try {
                // A non-2xx status gives null, the same as a network failure.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // A body that is not JSON throws here and is caught below, so the caller sees
                // null.
                return new JsonParser().parse(response.body().string());
            } finally {
                // Closed in finally so the connection is released on the early return as well.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A GET of a path under the base URL on the calling thread; its JSON, or null on failure. */
    public static JsonElement request(String path, Map<String, String> query) {
        return call(path, query, null);
    }

    /** The list a reply holds: the reply itself when it is an array, else its "data" array. */
    static JsonArray array(JsonElement reply) {
        // For example, both [a, b] and {"data": [a, b]} give [a, b]; null, a plain value, or an
        // object without a "data" array gives an empty array.
        if (reply == null) {
            return new JsonArray();
        }
        if (reply.isJsonArray()) {
            return reply.getAsJsonArray();
        }
        if (reply.isJsonObject()) {
            JsonElement data = ((JsonObject) reply).get("data");
            if (data != null && data.isJsonArray()) {
                return data.getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    static <T> List<T> parseList(JsonElement reply, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonElement item : array(reply)) {
            try {
                if (type == String.class) {
                    // Plain values as their text, objects as their JSON text.
                    list.add(type.cast(item.isJsonPrimitive() ? item.getAsString() : item.toString()));
                    continue;
                }
                list.add(gson.fromJson(item, type));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    static void requestOrmList(final String path, final Map<String, String> query, final Class<? extends BaseOrmModel> type,
                               final OrmListCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // The network call and parsing run on the pool thread; only the callback is moved
                // to the main thread.
                final List<? extends BaseOrmModel> list = parseList(call(path, query, null), type);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(list);
                    }
                });
            }
        });
    }

    static void requestObjectList(final String path, final Map<String, String> query, final Map<String, String> form,
                                  final Class<?> type, final ObjectListCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // Copied into a List<Object> to fit the callback's element type.
                final List<Object> list = new ArrayList<Object>(parseList(call(path, query, form), type));
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(list);
                    }
                });
            }
        });
    }

    /** One page of a novel list. type: popularity, competitive, finished, all, sort (by sortId), search (by keyword or id), shelves. */
    public static void fetchNovels(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        // A LinkedHashMap keeps the parameters in this order in the URL.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("type", type);
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(pageSize));
        query.put("sortId", sortId);
        query.put("keyword", keyword);
        requestOrmList("novels", query, NovelModel.class, callback);
    }

    /**
     * Makes the same request as fetchNovels, with the same arguments.
     */
    public static void getNovelList(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        fetchNovels(type, page, pageSize, sortId, keyword, callback);
    }

    public static void loadNovels(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        fetchNovels(type, page, pageSize, sortId, keyword, callback);
    }

    public static void queryNovels(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        fetchNovels(type, page, pageSize, sortId, keyword, callback);
    }

    public static void requestNovelList(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        fetchNovels(type, page, pageSize, sortId, keyword, callback);
    }

    public static void search(String type, int page, int pageSize, String sortId, String keyword, OrmListCallback callback) {
        fetchNovels(type, page, pageSize, sortId, keyword, callback);
    }

    /** A list for the categories a user likes ("like" holds their sort ids). */
    public static void loadNovelsByLike(String like, String type, int page, int pageSize, String sortId, String keyword,
                                        OrmListCallback callback) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("type", type);
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(pageSize));
        query.put("sortId", sortId);
        query.put("keyword", keyword);
        // Makes the same query as fetchNovels plus "like".
        query.put("like", like);
        requestOrmList("novels", query, NovelModel.class, callback);
    }

    /** Books of a category (cate) and its sub-category (cateSmall). */
    public static void getNovelsByType(String cate, int page, int pageSize, String cateSmall, String keyword, OrmListCallback callback) {
        Map<String, String> query = new LinkedHashMap<>();
        // The type is fixed to "sort"; cate is sent as sortId and cateSmall as subSort.
        query.put("type", "sort");
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(pageSize));
        query.put("sortId", cate);
        query.put("subSort", cateSmall);
        query.put("keyword", keyword);
        requestOrmList("novels", query, NovelModel.class, callback);
    }

    /**
     * One page of the filtered library: category (sortId, "" for all), serial status ("0"
     * ongoing, "1" finished, "" both), order, gender ("1" male, "0" female, "" both).
     */
    public static void getNovelsByFilter(int page, int pageSize, OrmListCallback callback, String sortId, String fullFlag,
                                         String order, String gender, String keyword) {
        Map<String, String> query = new LinkedHashMap<>();
        // Same "novels" path, with type "filter" and the extra filter fields.
        query.put("type", "filter");
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(pageSize));
        query.put("sortId", sortId);
        query.put("fullflag", fullFlag);
        query.put("order", order);
        query.put("gender", gender);
        query.put("keyword", keyword);
        requestOrmList("novels", query, NovelModel.class, callback);
    }

    /** The categories (SortModel). */
    public static void loadSortTypes(ObjectListCallback callback) {
        requestObjectList("sorts", null, null, SortModel.class, callback);
    }

    public static void requestSortList(ObjectListCallback callback) {
        loadSortTypes(callback);
    }

    public static void getSortList(ObjectListCallback callback) {
        loadSortTypes(callback);
    }

    public static void getSorts(ObjectListCallback callback) {
        loadSortTypes(callback);
    }

    /** The banners of the book city (BannerModel). */
    public static void fetchBanners(ObjectListCallback callback) {
        requestObjectList("banners", null, null, BannerModel.class, callback);
    }

    public static void queryBanners(ObjectListCallback callback) {
        fetchBanners(callback);
    }

    /** pageSize chapters of a book starting after chapter number start (ChapterModel). */
    public static void fetchChapters(String articleId, int start, int pageSize, OrmListCallback callback) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("articleId", articleId);
        // start is sent as given; the server decides how it counts.
        query.put("start", String.valueOf(start));
        query.put("size", String.valueOf(pageSize));
        requestOrmList("chapters", query, ChapterModel.class, callback);
    }

    public static void loadChapterList(String articleId, int start, int pageSize, OrmListCallback callback) {
        fetchChapters(articleId, start, pageSize, callback);
    }

    /** The server's current NovelModel (with lastupdateChapter) of each shelf book. */
    public static void checkUpdates(List<NovLibModel> novels, ObjectListCallback callback) {
        // Joins the ids with commas and skips null books and books without an id; for example, ids
        // 12 and 57 give "12,57".
        StringBuilder ids = new StringBuilder();
        if (novels != null) {
            for (NovLibModel novel : novels) {
                if (novel != null && novel.articleId != null) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(novel.articleId);
                }
            }
        }
        Map<String, String> form = new LinkedHashMap<>();
        // Sent even when empty, still as a POST.
        form.put("ids", ids.toString());
        requestObjectList("novels/updates", null, form, NovelModel.class, callback);
    }

    public static void checkLibUpdates(List<NovLibModel> novels, ObjectListCallback callback) {
        checkUpdates(novels, callback);
    }

    /** The latest version's JSON text (VersionModel), or null when it can't be had. */
    public static void fetchVersion(final ObjectCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final JsonElement reply = call("version", null, null);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply's JSON as text for the caller to parse, or null when the
                        // request or parsing failed.
                        callback.onResult(reply == null ? null : reply.toString());
                    }
                });
            }
        });
    }
}
