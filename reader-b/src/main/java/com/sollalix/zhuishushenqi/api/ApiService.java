package com.sollalix.zhuishushenqi.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;
import com.sollalix.zhuishushenqi.model.SplashRoot;
import com.sollalix.zhuishushenqi.model.UpdateMessage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The program's server API, called synchronously from worker threads: each call sends one request
 * and parses the JSON answer into its model. Addresses come from ApiConfig (a setting), or from the
 * remote host list of the online config once updateHost has taken it.
 */
public class ApiService {
    public static String baseUrl = ApiConfig.getInstance().baseUrl;
    public static String IMAGE_BASE_URL = ApiConfig.getInstance().imageUrl + "/agent/";
    public static String IMG_BASE_URL = IMAGE_BASE_URL;
    public static String imageBaseUrl = IMAGE_BASE_URL;
    /** Prefix of the house advert images. */
    public static String c_42 = ApiConfig.getInstance().imageUrl;
    public static String onlineConfigUrl = baseUrl + "/ad/online-config";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiUrl() {
        return baseUrl;
    }

    public static String getApiHost() {
        return baseUrl;
    }

    public static String getSearchApiUrl() {
        return baseUrl;
    }

    /**
     * Takes the first host of the online config's remote list when there is one, else the
     * configured address.
     */
    public static void updateHost() {
        ApiConfig.getInstance().refresh();
        String url = ApiConfig.getInstance().baseUrl;
        if (!HostConfig.remoteUrls.isEmpty()) {
            url = HostConfig.remoteUrls.get(0);
        }
        HostConfig.save();
        baseUrl = url;
        onlineConfigUrl = baseUrl + "/ad/online-config";
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static String getString(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    static String postForm(String url, Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    private static String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code:" + response.code() + " " + request.url());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    static <T> T get(String path, Type type) throws IOException {
        return gson.fromJson(getString(baseUrl + path), type);
    }

    static <T> T post(String path, Map<String, String> form, Type type) throws IOException {
        return gson.fromJson(postForm(baseUrl + path, form), type);
    }

    public static UpdateMessage getUpdateMessage(String userId, String token) throws IOException {
        return get("/user/update-message?userId=" + encode(userId) + "&token=" + encode(token), UpdateMessage.class);
    }

    /** The current splash pictures. */
    public SplashRoot getSplash() throws IOException {
        return get("/splashes/android", SplashRoot.class);
    }

    /** The online parameters: switches, proportions and lists that the server sets. */
    public HashMap getOnlineParams() throws IOException {
        return get("/online-params/android", HashMap.class);
    }

    /** Calls a plain action URL of the API. */
    public Root fetchRoot(String path) throws IOException {
        return get(path, Root.class);
    }

    public Root agreePost(String postId, String token) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        return post("/post/" + encode(postId) + "/agree", form, Root.class);
    }

    // ---- shelf sync ----

    /** The shelf record of the account: which books are on the shelf or feeding, and since when. */
    public BookRecordNew fetchBookRecord(String token) throws IOException {
        return get("/v3/user/bookshelf?token=" + encode(token), BookRecordNew.class);
    }

    /** The books with their reading records, for the ids given. */
    public RemoteBookShelf fetchBooksByIds(String token, List<String> ids) throws IOException {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return get("/v3/user/bookshelf/books?token=" + encode(token) + "&ids=" + encode(joined.toString()), RemoteBookShelf.class);
    }

    private SyncUploadResult syncShelf(String token, String action, String type, String bookIds) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        form.put("type", type);
        form.put("books", bookIds);
        return post("/v3/user/bookshelf/" + action, form, SyncUploadResult.class);
    }

    /** bookIds: comma-separated. */
    public SyncUploadResult syncShelfAdd(String token, String bookIds) throws IOException {
        return syncShelf(token, "add", "0", bookIds);
    }

    public SyncUploadResult syncShelfRemove(String token, String bookIds) throws IOException {
        return syncShelf(token, "remove", "0", bookIds);
    }

    public SyncUploadResult syncFeedAdd(String token, String bookIds) throws IOException {
        return syncShelf(token, "add", "1", bookIds);
    }

    public SyncUploadResult syncFeedRemove(String token, String bookIds) throws IOException {
        return syncShelf(token, "remove", "1", bookIds);
    }
}
