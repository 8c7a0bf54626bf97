/*
 * Wraps each server endpoint as one blocking call: it builds a path with URL-encoded query values
 * or a form, prefixes the current baseUrl, sends the request through one shared OkHttp client and
 * parses the body with one shared Gson into the model type. Every request funnels through execute,
 * which turns a non-2xx status into an IOException and closes the response either way. The static
 * baseUrl is the shared state, read at each call, so once updateHost moves it every later request
 * follows. Calls that take ReportBuilders upload the failure message before rethrowing, and
 * postAsync is the only path that starts its own thread, delivering its outcome on the main
 * looper.
 */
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
import com.google.gson.reflect.TypeToken;
import android.os.Handler;
import android.os.Looper;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.*;
import com.sollalix.zhuishushenqi.model.mixtoc.*;
import com.google.gson.JsonObject;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;
import com.sollalix.zhuishushenqi.settings.logupload.ErrorLogUploaderImpl;
import com.sollalix.zhuishushenqi.util.AccountUtils;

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
    /**
     * Read once when the class loads; after that only updateHost changes it, and get and post read
     * it at call time, so a switch affects every request sent after it.
     */
    public static String baseUrl = ApiConfig.getInstance().baseUrl;
    /**
     * The image prefixes are fixed at class load and updateHost leaves them alone; the two aliases
     * below start as the same string but are separate fields, so assigning one does not change the
     * others.
     */
    public static String IMAGE_BASE_URL = ApiConfig.getInstance().imageUrl + "/agent/";
    public static String IMG_BASE_URL = IMAGE_BASE_URL;
    public static String imageBaseUrl = IMAGE_BASE_URL;
    /** Prefix of the house advert images. */
    public static String advertImageUrl = ApiConfig.getInstance().imageUrl;
    /**
     * updateHost rebuilds this the same way whenever it changes baseUrl.
     */
    public static String onlineConfigUrl = baseUrl + "/ad/online-config";

    /**
     * One client serves every call, so connections are pooled; a read that stalls past 30 seconds
     * surfaces as an IOException from execute.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
    /**
     * Date fields in the answers are parsed with this pattern, e.g. 2000-01-02T03:04:05, with no
     * zone or fraction part.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    /**
     * All four getters answer the same current baseUrl; none of them has a host of its own.
     */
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
        // Refreshing first makes the fallback the newest configured address when the remote list
        // is empty.
        ApiConfig.getInstance().refresh();
        String url = ApiConfig.getInstance().baseUrl;
        // Only the first remote host is taken here; the rest of the list stays in HostConfig for
        // HostSwitcher.
        if (!HostConfig.remoteUrls.isEmpty()) {
            url = HostConfig.remoteUrls.get(0);
        }
        // Writes the list as it now stands back to the config file, so HostConfig.load in a later
        // run sees the same hosts.
        HostConfig.save();
        baseUrl = url;
        onlineConfigUrl = baseUrl + "/ad/online-config";
    }

    /**
     * Form-encodes one query value: null becomes an empty value, spaces turn into '+' and commas
     * into %2C, so "a b,c" is sent as a+b%2Cc.
     */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sends a plain GET to the URL exactly as given; no baseUrl is added here.
     */
    static String getString(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    /**
     * Entries whose value is null are left out of the body entirely rather than sent empty, so a
     * missing token does not appear as a field at all.
     */
    static String postForm(String url, Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    /**
     * Blocking, so it has to run off the Android main thread. A status outside 200 to 299 becomes
     * an IOException naming the code and the URL, e.g. "Unexpected response code:404 ...". The
     * finally closes the response on both paths, so the pooled connection is released.
     */
    private static String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code:" + response.code() + " " + request.url());
            }
            // Reads the whole body into memory before the response is closed below.
            return response.body().string();
        } finally {
            response.close();
        }
    }

    /**
     * The path is appended to baseUrl as it stands at this moment. Gson parse errors are unchecked
     * and pass through as they are, not as IOException.
     */
    static <T> T get(String path, Type type) throws IOException {
        return gson.fromJson(getString(baseUrl + path), type);
    }

    /**
     * Same as get, but the form goes as a url-encoded POST body; the path may still carry its own
     * query.
     */
    static <T> T post(String path, Map<String, String> form, Type type) throws IOException {
        return gson.fromJson(postForm(baseUrl + path, form), type);
    }

    /**
     * Static, unlike most of the calls, so it can be reached without an ApiService instance.
     */
    public static UpdateMessage getUpdateMessage(String userId, String token) throws IOException {
        return get("/user/update-message?userId=" + encode(userId) + "&token=" + encode(token), UpdateMessage.class);
    }

    /** The current splash pictures. */
    public SplashRoot getSplash() throws IOException {
        return get("/splashes/android", SplashRoot.class);
    }

    /** The online parameters: switches, proportions and lists that the server sets. */
    public HashMap getOnlineParams() throws IOException {
        // A raw HashMap, so Gson fills it with its default types: numbers come back as Double and
        // nested objects as maps.
        return get("/online-params/android", HashMap.class);
    }

    /** The books related to a book. */
    public RelateBookRoot fetchRoot(String bookId) throws IOException {
        return get("/book/" + encode(bookId) + "/recommend", RelateBookRoot.class);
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
        // Joins with plain commas, then encode turns the whole list into one value: ["a","b"] goes
        // out as ids=a%2Cb. An empty list sends ids= with nothing after it.
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return get("/v3/user/bookshelf/books?token=" + encode(token) + "&ids=" + encode(joined.toString()), RemoteBookShelf.class);
    }

    /**
     * One endpoint per action. type picks the list: the four wrappers below pass "0" for the shelf
     * and "1" for the feed.
     */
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

    /** Records the source (toc id) chosen for a book. */
    public Root saveBookSource(String bookId, String sourceId) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        form.put("book", bookId);
        form.put("source", sourceId);
        return post("/book/source", form, Root.class);
    }

    // ---- calls of the screens: each sends one request to the path the server names

    private static Map<String, String> form(String... keyValues) {
        Map<String, String> form = new HashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.put(keyValues[i], keyValues[i + 1]);
        }
        return form;
    }

    /** A GET whose failure is also reported through the caller's report builders. */
    static <T> T get(String path, Type type, ReportBuilder... reports) throws IOException {
        try {
            return get(path, type);
        } catch (IOException e) {
            report(e, reports);
            throw e;
        }
    }

    /**
     * Each non-null builder gets the exception message as its status and is uploaded at once. A
     * null builder passed to a one-builder method arrives as an array holding null and is skipped.
     */
    private static void report(Exception e, ReportBuilder... reports) {
        if (reports == null) {
            return;
        }
        for (ReportBuilder report : reports) {
            if (report != null) {
                report.setStatus(e.getMessage());
                ErrorLogUploaderImpl.getInstance().upload(report);
            }
        }
    }

    /** Sends the form on a worker thread and hands the parsed answer (or the error) to the callback on the main thread. */
    static void postAsync(final String path, final Map<String, String> form, final Type type, final ApiCallback callback) {
        // Created before the thread starts; posting to it later runs the Runnable on the main
        // looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                boolean ok;
                // Catches every Exception, including Gson parse failures, so the callback always
                // receives exactly one outcome.
                try {
                    result = post(path, form, type);
                    ok = true;
                } catch (Exception e) {
                    // On failure the exception object itself is what onFailure receives.
                    result = e;
                    ok = false;
                }
                final Object answer = result;
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs on the main thread after the request has finished,
                        // so a null callback still sends the request.
                        if (callback == null) {
                            return;
                        }
                        if (success) {
                            callback.OnSuccess(answer);
                        } else {
                            callback.onFailure(answer);
                        }
                    }
                });
            }
        }).start();
    }

    // account and login
    public Account loginByPhone(String mobile, String smsCode) throws IOException {
        // Both login calls share one endpoint; only the form fields differ between the phone and
        // the platform kind.
        return post("/user/login", form("mobile", mobile, "smsCode", smsCode), Account.class);
    }

    public Account loginByPlatform(String platformCode, String platformUid, String platformToken) throws IOException {
        return post("/user/login", form("platform_code", platformCode, "platform_uid", platformUid,
                "platform_token", platformToken), Account.class);
    }

    public ClearResult clearToken(String token) throws IOException {
        return post("/user/logout", form("token", token), ClearResult.class);
    }

    /** After a shared welfare-centre sign-in: asks for the share voucher of the day (refused when already given). */
    public ShareSendVourBean sendShareVoucher(String token) throws IOException {
        return post("/user/share-voucher", form("token", token), ShareSendVourBean.class);
    }

    /**
     * Sends one request to the given address (a full URL, or a path of this API) and answers the body;
     * the callers only log a failure.
     */
    public String submit(String target) throws IOException {
        return getString(target.startsWith("http://") || target.startsWith("https://") ? target : baseUrl + target);
    }

    public UserInfo fetchUserInfo(String token) throws IOException {
        return get("/user/detail-info?token=" + encode(token), UserInfo.class);
    }

    public ChangeGenderRoot changeGender(String token, String gender) throws IOException {
        return post("/user/change-gender", form("token", token, "gender", gender), ChangeGenderRoot.class);
    }

    /** Binds a sign-in platform to the signed-in account. */
    public void bindAccount(String platform, String platformToken, String platformUid, String token, ApiCallback callback) {
        // Unlike the other account calls this one returns at once; the parsed
        // BindPhoneResultEntrty or the exception reaches the callback on the main thread.
        postAsync("/user/bind-platform", form("platform_code", platform, "platform_token", platformToken,
                "platform_uid", platformUid, "token", token), BindPhoneResultEntrty.class, callback);
    }

    // balance, charge and purchase
    /** refresh: ask the server afresh rather than a cached balance (the server always answers afresh). */
    public PayBalance getPayBalance(String token, boolean refresh) throws IOException {
        return get("/account/balance?token=" + encode(token), PayBalance.class);
    }

    public PayBalance getBalance(String token, boolean refresh) throws IOException {
        return getPayBalance(token, refresh);
    }

    /** The monthly plans on sale. */
    public MonthChargeTypes getMonthChargeTypes(String token) throws IOException {
        return get("/charge/monthly-types?token=" + encode(token), MonthChargeTypes.class);
    }

    public ChargeTypes getChargeTypes(String token) throws IOException {
        return get("/charge/types?token=" + encode(token), ChargeTypes.class);
    }

    public PayChargeRecord getChargeRecord(String token, int start, int limit) throws IOException {
        // start and limit are plain offsets: start=20&limit=20 asks for items 20 to 39.
        return get("/user/charge-record?token=" + encode(token) + "&start=" + start + "&limit=" + limit, PayChargeRecord.class);
    }

    public PayConsumeRecord getConsumeRecord(String token, int start, int limit) throws IOException {
        return get("/user/consume-record?token=" + encode(token) + "&start=" + start + "&limit=" + limit, PayConsumeRecord.class);
    }

    /** type: which vouchers (e.g. usable / used / expired). */
    public PayVoucherRecord getVouchers(String token, String type, int start, int limit) throws IOException {
        return get("/voucher?token=" + encode(token) + "&type=" + encode(type) + "&start=" + start + "&limit=" + limit,
                PayVoucherRecord.class);
    }

    public PayVoucherRecord getVoucherRecord(String token, String type, int start, int limit) throws IOException {
        return getVouchers(token, type, start, limit);
    }

    public Root redeemVoucherCode(String token, String code) throws IOException {
        return post("/voucher/redeem", form("token", token, "code", code), Root.class);
    }

    public UserVipBean getUserVip(String token) throws IOException {
        return get("/user/vip?token=" + encode(token), UserVipBean.class);
    }

    public PayResult getPayResult(String orderId, String token) throws IOException {
        return get("/charge/order/" + encode(orderId) + "?token=" + encode(token), PayResult.class);
    }

    public DeleteResult deleteOrder(String orderId, String token) throws IOException {
        return post("/charge/order/delete", form("orderId", orderId, "token", token), DeleteResult.class);
    }

    public DeleteResult deleteMonthly(String payFrom, String token) throws IOException {
        return post("/monthly/delete", form("from", payFrom, "token", token), DeleteResult.class);
    }

    public BookPriceInfo getBookPrice(String bookId, ReportBuilder... reports) throws IOException {
        // The token comes from the signed-in account through currentToken, not from the caller,
        // and a failure is uploaded through the given builders.
        return get("/purchase/batchInfo?bookId=" + encode(bookId) + "&token=" + encode(currentToken()), BookPriceInfo.class, reports);
    }

    /** The batch-buy choices (how many chapters at a time). */
    public BatchResponse getBatchLevels() throws IOException {
        return get("/purchase/batch-levels", BatchResponse.class);
    }

    public BatchResponse getBatchList() throws IOException {
        return getBatchLevels();
    }

    public BatchPayPriceResponse getBatchPayPrice(String token, String bookId, String cp, String startSeqId, String chapterNum)
            throws IOException {
        return get("/purchase/batchInfo?token=" + encode(token) + "&bookId=" + encode(bookId) + "&cp=" + encode(cp)
                + "&startSeqId=" + encode(startSeqId) + "&chapterNum=" + encode(chapterNum), BatchPayPriceResponse.class);
    }

    public BatchPayPriceResponse getBatchPrice(String token, String bookId, String cp, String startSeqId, String chapterNum)
            throws IOException {
        return getBatchPayPrice(token, bookId, cp, startSeqId, chapterNum);
    }

    public BatchPayResponse batchPay(String token, String bookId, String cp, String startSeqId, String chapterNum,
            ReportBuilder... reports) throws IOException {
        // Without the flag, vouchers may be used: this delegates with useVoucher set to true.
        return batchPay(token, bookId, cp, startSeqId, chapterNum, true, reports);
    }

    /** useVoucher: whether vouchers may pay part of the price. */
    public BatchPayResponse batchPay(String token, String bookId, String cp, String startSeqId, String chapterNum,
            boolean useVoucher, ReportBuilder... reports) throws IOException {
        // Reports and rethrows by hand because post has no reporting overload; useVoucher is sent
        // as the text true or false.
        try {
            return post("/v2/purchase/batchBuy", form("token", token, "bookId", bookId, "cp", cp, "startSeqId", startSeqId,
                    "chapterNum", chapterNum, "useVoucher", String.valueOf(useVoucher)), BatchPayResponse.class);
        } catch (IOException e) {
            report(e, reports);
            throw e;
        }
    }

    public BatchPayResponse batchPayWithOption(String token, String bookId, String cp, String startSeqId, String chapterNum,
            boolean useVoucher, ReportBuilder... reports) throws IOException {
        return batchPay(token, bookId, cp, startSeqId, chapterNum, useVoucher, reports);
    }

    private static String currentToken() {
        // With no signed-in account the token is empty and the request still goes out. A null
        // token from the account is sent empty by encode, and a form leaves it out through
        // postForm.
        Account account = AccountUtils.getAccount();
        return account == null ? "" : account.getToken();
    }

    // books, tables of contents and chapters
    public BookInfo getBookInfo(String bookId, ReportBuilder... reports) throws IOException {
        // The current time in t makes each URL different, so no cached answer for the book is
        // reused.
        return get("/book/" + encode(bookId) + "?t=" + System.currentTimeMillis(), BookInfo.class, reports);
    }

    /** isLe / isSs pick the source list of the "le" or "ss" sources instead of the main one. */
    public List<TocSummary> getTocSummaries(String bookId, boolean isLe, boolean isSs) throws IOException {
        // isLe wins when both flags are set: true, true picks /ctoc.
        String list = isLe ? "/ctoc" : isSs ? "/btoc" : "/atoc";
        // The anonymous TypeToken keeps the element type, so Gson builds TocSummary objects rather
        // than maps.
        return get(list + "?view=summary&book=" + encode(bookId), new TypeToken<List<TocSummary>>() {}.getType());
    }

    public MixTocRoot getMixToc(String bookId, boolean isLe, boolean isSs, ReportBuilder report) throws IOException {
        // report is a single builder; it is passed on as a one-element array to the reporting get.
        return get("/mix-atoc/" + encode(bookId) + "?view=chapters", MixTocRoot.class, report);
    }

    // tables and chapters of the other sources: their address is the source's own tocUrl / chapter link
    private static String withQuery(String url, String query) {
        // Adds the query with ? when the URL has none yet and with & otherwise: ".../toc" plus
        // "page=1" gives ".../toc?page=1", while ".../toc?id=5" gives ".../toc?id=5&page=1". The
        // query is appended as given, without encoding.
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /**
     * Like the reporting get, but the URL is used whole, so these calls go to the source's own
     * host and never to baseUrl.
     */
    private static <T> T getUrl(String url, Type type, ReportBuilder... reports) throws IOException {
        try {
            return gson.fromJson(getString(url), type);
        } catch (IOException e) {
            report(e, reports);
            throw e;
        }
    }

    /** How many chapter records the paged source holds (0 when it answers none). */
    public int getTocRecordCount(String tocUrl) throws IOException {
        // Asks for page 1 with a single row, only to read the total from the records field.
        JsonObject root = getUrl(withQuery(tocUrl, "page=1&rows=1"), JsonObject.class);
        // Gson answers null for an empty body, which also gives 0.
        return root != null && root.has("records") ? root.get("records").getAsInt() : 0;
    }

    /** One page (200 rows) of the paged source's table. */
    public SsTocRoot getSsTocPage(int page, int records, String tocUrl, ReportBuilder... reports) throws IOException {
        // records is passed along as counted by getTocRecordCount. With 200 rows a page, 450
        // records fill pages 1 to 3.
        return getUrl(withQuery(tocUrl, "page=" + page + "&rows=200&records=" + records), SsTocRoot.class, reports);
    }

    public ChapterRoot getSsChapter(String tocUrl, int serialId, ReportBuilder report) throws IOException {
        return getUrl(withQuery(tocUrl, "serialid=" + serialId), ChapterRoot.class, report);
    }

    public SgTocRoot getSgToc(String tocUrl, ReportBuilder report) throws IOException {
        return getUrl(tocUrl, SgTocRoot.class, report);
    }

    public ChapterRoot getSgChapter(String chapterUrl, String md, ReportBuilder report) throws IOException {
        // md is encoded here, while the chapter URL is taken as given.
        return getUrl(withQuery(chapterUrl, "md=" + encode(md)), ChapterRoot.class, report);
    }

    public LdTocRoot getLdToc(String tocUrl, ReportBuilder report) throws IOException {
        return getUrl(withQuery(tocUrl, "format=json"), LdTocRoot.class, report);
    }

    /** The source's table page itself, which holds the token its chapter links need. */
    public String getLdTocHtml(String tocUrl) throws IOException {
        return getString(tocUrl);
    }

    public ChapterRoot getLdChapter(String tocUrl, int chapterId, String tk, ReportBuilder report) throws IOException {
        // The chapter is fetched from the table address itself, adding the chapter id and the
        // token read from getLdTocHtml.
        return getUrl(withQuery(tocUrl, "cid=" + chapterId + "&tk=" + encode(tk)), ChapterRoot.class, report);
    }

    public EsTocRoot getEsToc(String tocUrl, ReportBuilder report) throws IOException {
        return getUrl(tocUrl, EsTocRoot.class, report);
    }

    public ChapterRoot getEsChapter(String gid, String nid, int sort, String title, String link, ReportBuilder report)
            throws IOException {
        // Unlike getEsToc, the chapter comes through this API's /chapter/easou path, with every
        // text value encoded.
        return get("/chapter/easou?gid=" + encode(gid) + "&nid=" + encode(nid) + "&sort=" + sort + "&title=" + encode(title)
                + "&link=" + encode(link), ChapterRoot.class, report);
    }

    /** updated: the source's update time, so a changed table is not served from a cache. */
    public Toc getToc(String tocId, boolean isLe, boolean isSs, long updated, ReportBuilder report) throws IOException {
        return get("/atoc/" + encode(tocId) + "?view=chapters&t=" + updated, Toc.class, report);
    }

    public ChapterRoot getChapter(String link, ReportBuilder report) throws IOException {
        // The whole link is encoded as one path segment, so its slashes and colon travel as %2F
        // and %3A.
        return get("/chapter/" + encode(link), ChapterRoot.class, report);
    }

    public MysteryBookList getMysteryBooks() throws IOException {
        return get("/book/mystery-box", MysteryBookList.class);
    }

    public MysteryBookList getMysteryBookList() throws IOException {
        return getMysteryBooks();
    }

    public List<MenuAd> getMenuAds() throws IOException {
        // A TypeToken again keeps the element type of the list.
        return get("/advert/end-page-banner", new TypeToken<List<MenuAd>>() {}.getType());
    }

    public Root requestBook(String title, String author) throws IOException {
        // The token is read from the current account, so without a sign-in an empty token is sent.
        return post("/book/request", form("title", title, "author", author, "token", currentToken()), Root.class);
    }

    // categories, rankings and book lists
    public CategoryRoot getCategories() throws IOException {
        return get("/category/statistics", CategoryRoot.class);
    }

    public CategoryLevelRoot getCategoryLevels() throws IOException {
        return get("/category/levels", CategoryLevelRoot.class);
    }

    /** type: the sort (1..4); major / minor: the category and its sub-category. */
    public BookListRoot getCategoryBooks(String gender, String type, String major, String minor, int start, int limit)
            throws IOException {
        // The parameters go out under the server's names: type as sort, major as alias and minor
        // as tags.
        return get("/category/books?gender=" + encode(gender) + "&sort=" + encode(type) + "&alias=" + encode(major)
                + "&tags=" + encode(minor) + "&start=" + start + "&limit=" + limit, BookListRoot.class);
    }

    public BookRankRoot getRankingGender() throws IOException {
        return get("/ranking/gender", BookRankRoot.class);
    }

    public BookRankDetailRoot getRankingDetail(String rankingId) throws IOException {
        return get("/ranking/" + encode(rankingId), BookRankDetailRoot.class);
    }

    /** The book lists that hold the book. */
    public RecommendUgcRoot getRecommendBookLists(String bookId, int limit, int start) throws IOException {
        // The arguments take limit before start, the reverse order of the other paging calls.
        return get("/book-list?start=" + start + "&limit=" + limit + "&book=" + encode(bookId), RecommendUgcRoot.class);
    }

    // community
    public TopicCount getTopicCount(String bookId) throws IOException {
        return get("/post/count?book=" + encode(bookId), TopicCount.class);
    }

    public PostCountRoot fetchPostCountRoot(String bookId) throws IOException {
        // Same request as getTopicCount, parsed into a different model.
        return get("/post/count?book=" + encode(bookId), PostCountRoot.class);
    }

    public BookReviewRoot getBestReviews(String bookId, int limit) throws IOException {
        return get("/post/review/best?book=" + encode(bookId) + "&limit=" + limit, BookReviewRoot.class);
    }

    public ShortComment getShortComments(String bookId, int limit) throws IOException {
        return get("/post/short-review?book=" + encode(bookId) + "&start=0&limit=" + limit, ShortComment.class);
    }

    public ShortCommentLike likeShortComment(String commentId, String token) throws IOException {
        // Shares the /like path with likeReview; only the form differs, and this one sends no
        // is_helpful field.
        return post("/post/" + encode(commentId) + "/like", form("token", token), ShortCommentLike.class);
    }

    /** like: "yes" for helpful, "no" for not. */
    public Root likeReview(String token, String reviewId, String like) throws IOException {
        return post("/post/" + encode(reviewId) + "/like", form("token", token, "is_helpful", like), Root.class);
    }

    public TopicEntrty getTopicEntry() throws IOException {
        return get("/post/topic-entry", TopicEntrty.class);
    }

    public TopicSummary getTopicSummary() throws IOException {
        return get("/post/topic-summary", TopicSummary.class);
    }

    public PriseAnswerResult priseAnswer(String answerId, String token) throws IOException {
        return post("/bookAid/answer/" + encode(answerId) + "/upvote", form("token", token), PriseAnswerResult.class);
    }

    public ReEditShortComment reEditComment(String commentId, String token) throws IOException {
        return get("/post/short-review/" + encode(commentId) + "?token=" + encode(token), ReEditShortComment.class);
    }

    /** Deletes a chapter comment of the user; the callback gets a DeleteChapterCommentModel. */
    public void deleteChapterComment(String userId, String commentId, ApiCallback callback) {
        // Runs on a worker thread and returns at once; the comment id is sent under the name
        // blogId.
        postAsync("/blog/blogdelete", form("userId", userId, "blogId", commentId), DeleteChapterCommentModel.class, callback);
    }

    // user preference
    public RecommendUserPreference getRecommendUserPreference() throws IOException {
        return get("/user/recommend-preference", RecommendUserPreference.class);
    }

    /** cats: the chosen category names, comma-separated (UserPreferenceBookActivity passes them first); gender may be "". */
    public BookGenderRecommend getBookGenderRecommend(String cats, String gender) throws IOException {
        return get("/book/recommend-by-gender?gender=" + encode(gender) + "&cats=" + encode(cats), BookGenderRecommend.class);
    }

    // rewards
    public RewardProductRoot getRewardPlans() throws IOException {
        return get("/reward/plans", RewardProductRoot.class);
    }

    public Root postReward(String token, String postId, String planId, String message) throws IOException {
        // A null message is left out of the form by postForm rather than sent empty.
        return post("/reward", form("token", token, "post", postId, "plan", planId, "message", message), Root.class);
    }

    public RewardRecordRoot getRewardRecords(String rewardId, String token, int start, int limit) throws IOException {
        return get("/reward/" + encode(rewardId) + "/records?token=" + encode(token) + "&start=" + start + "&limit=" + limit,
                RewardRecordRoot.class);
    }

    public Root agreeReward(String postId, String token) throws IOException {
        return post("/reward/" + encode(postId) + "/agree", form("token", token), Root.class);
    }

    public TopicPost[] getFavTopics(String token, int start, int limit) throws IOException {
        // Parsed straight into an array, so the answer must be a JSON array at the top level.
        return get("/user/fav-topics?token=" + encode(token) + "&start=" + start + "&limit=" + limit, TopicPost[].class);
    }
}
