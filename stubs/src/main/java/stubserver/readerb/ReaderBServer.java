/*
 * Stands in for Reader B's HTTP API server (the server of com.sollalix.zhuishushenqi.api.ApiService /
 * ApiClient, the Retrofit interfaces of com.android.zhuishushenqi.model.http.api and the URLs built
 * on ApiService.getBaseUrl()), its image server (ApiService.IMAGE_BASE_URL, ".../agent/"), its web
 * pages (AppConfig.h5Url: book city, zones, VIP, help), its font files (/fonts/<file>, see font())
 * and its chapter comment server: a small working replacement on 127.0.0.1 that answers from the
 * books and users in data.json (see ReaderBStore), computing each answer from the request. start()
 * gives the base URL that the settings zssq.api.url, zssq.image.url and zssq.h5.url are pointed at;
 * main() runs it until killed and prints that URL.
 *
 * Replies are the app's Root shape {"ok":true,...}; a refused action is {"ok":false,"code":..,"msg":..}
 * with status 200 (the app reads code, e.g. TOKEN_INVALID); an unknown path or id answers 404.
 */
package stubserver.readerb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stubserver.readerb.ReaderBStore.Failed;
import stubserver.readerb.ReaderBStore.Refused;
import stubserver.readerb.ReaderBStore.User;

import static stubserver.readerb.ReaderBStore.parseInt;
import static stubserver.readerb.ReaderBStore.s;

public class ReaderBServer {
    private final ReaderBStore store = new ReaderBStore();
    private HttpServer server;
    private ExecutorService pool;
    private String base;

    /** The port of the first server of this JVM, taken again by later ones (the app keeps the first base URL in statics). */
    private static int lastPort;

    /**
     * Starts on 127.0.0.1 at the port of this JVM's earlier servers (or a free one when that is taken);
     * answers the base URL ("http://127.0.0.1:port", no slash).
     */
    public synchronized String start() throws IOException {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
            } catch (BindException taken) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            synchronized (ReaderBServer.class) {
                lastPort = server.getAddress().getPort();
            }
            server.createContext("/", this::handle);
            pool = Executors.newFixedThreadPool(4);
            server.setExecutor(pool);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** The SMS code last sent to this number (what the phone's owner reads), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /**
     * The payment provider's notice that a charge order was paid (what the real server hears from
     * Alipay / WeChat after a payment; a Java call only, with no HTTP path). The order's account
     * gets what the order buys: the plan's coins, or the monthly
     * plan's days; a second notice for the same order gives nothing more.
     */
    public void markPaid(String orderId) {
        synchronized (store) {
            for (User u : store.users.values()) {
                for (JsonElement e : u.charges) {
                    JsonObject c = e.getAsJsonObject();
                    if (!s(c, "orderId").equals(orderId)) {
                        continue;
                    }
                    if ("unpaid".equals(s(c, "status"))) {
                        c.addProperty("status", "paid");
                        if (s(c, "productId").startsWith("monthly")) {
                            long days = store.data.getAsJsonObject("monthly").get("days").getAsLong();
                            u.monthlyUntil = Math.max(System.currentTimeMillis(), u.monthlyUntil) + days * 24 * 3600 * 1000L;
                        } else {
                            u.balance += c.get("coins").getAsInt();
                        }
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no such charge order: " + orderId);
    }

    /**
     * Credits coins to a user's balance (the seed users start with none), as a recharge would; a Java
     * call only, with no HTTP path. Unknown user: IllegalArgumentException.
     */
    public void credit(String userId, int coins) {
        synchronized (store) {
            User u = store.users.get(userId);
            if (u == null) {
                throw new IllegalArgumentException("no such user: " + userId);
            }
            u.balance += coins;
        }
    }

    /**
     * Makes a voucher redeem code worth this many vouchers (each account redeems it once; codes are
     * read in upper case); a Java call only, not over HTTP.
     */
    public void addVoucherCode(String code, int vouchers) {
        synchronized (store) {
            store.voucherCodes.put(code.trim().toUpperCase(Locale.ROOT), vouchers);
        }
    }

    /**
     * Gives a user the voucher for sharing the sign-in result: this many vouchers, once a day
     * (user/share-voucher); a Java call only, not over HTTP. Unknown user: IllegalArgumentException.
     */
    public void offerShareVoucher(String userId, int vouchers) {
        synchronized (store) {
            known(userId).shareVoucher = vouchers;
        }
    }

    /**
     * Gives a user the "send voucher" offer: this many vouchers, told by a GET of voucher/send-voucher
     * and claimed once by its POST;
     * while it is open the account answers a running new-user period (PayBalance time).
     * A Java call only, not over HTTP. Unknown user: IllegalArgumentException.
     */
    public void offerSendVoucher(String userId, int vouchers) {
        synchronized (store) {
            known(userId).sendVoucher = vouchers;
        }
    }

    /**
     * Makes a paid book free for a time: free-limit/recommend offers it and free-limit/purchase
     * frees it for the account that takes it; a Java call only, not over HTTP. Unknown or
     * free book: IllegalArgumentException.
     */
    public void addFreeLimitBook(String bookId) {
        synchronized (store) {
            for (JsonObject b : store.books) {
                if (s(b, "_id").equals(bookId) && b.get("price").getAsInt() > 0) {
                    store.freeLimitBooks.add(bookId);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no such paid book: " + bookId);
    }

    private User known(String userId) {
        User u = store.users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("no such user: " + userId);
        }
        return u;
    }

    /**
     * The validate the captcha page hands the app when the user solves this challenge (issued by
     * /captcha/register, not yet used); a Java call only, with no HTTP path. Unknown or used
     * challenge: IllegalArgumentException.
     */
    public String captchaAnswer(String challenge) {
        synchronized (store) {
            return store.captchaAnswer(challenge);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ReaderBServer().start());
    }

    /** One request: method, path without the leading slash, parameters, JSON body (or null). */
    private static final class Req {
        String method;
        String ip;
        String path;
        String[] seg;
        Map<String, String> p = new HashMap<>();
        JsonObject body;

        String need(String key) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) {
                throw new Refused(400, key + " is missing");
            }
            return v;
        }

        int num(String key, int fallback) {
            return parseInt(p.get(key), fallback);
        }

        void only(String want) {
            if (!method.equals(want)) {
                throw new Refused(405, "use " + want);
            }
        }
    }

    private static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A file answered with its content type (the reader's fonts). */
    private static final class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = request(ex);
            Object answer;
            synchronized (store) {
                answer = route(r);
            }
            if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
            } else if (answer instanceof Blob) {
                send(ex, 200, ((Blob) answer).type, ((Blob) answer).bytes);
            } else if (answer instanceof Page) {
                send(ex, 200, "text/html; charset=utf-8", ((Page) answer).html.getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof JsonArray) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = answer == null ? new JsonObject() : (JsonObject) answer;
                if (!reply.has("ok")) {
                    reply.addProperty("ok", true);
                }
                sendJson(ex, 200, reply);
            }
        } catch (Failed f) {
            JsonObject reply = new JsonObject();
            reply.addProperty("ok", false);
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            sendJson(ex, 200, reply);
        } catch (Refused r) {
            JsonObject reply = new JsonObject();
            reply.addProperty("ok", false);
            reply.addProperty("msg", r.getMessage());
            sendJson(ex, r.status, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            if (System.getenv("READERB_SERVER_LOG") != null) {   // a trace of the requests, for debugging a run
                System.err.println("ReaderBServer " + ex.getResponseCode() + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            ex.close();
        }
    }

    private Object route(Req r) {
        ReaderBStore s = store;
        String[] g = r.seg;
        String first = g[0];
        // ---- images (IMAGE_BASE_URL + cover / avatar), chapter comment server, web pages
        if (first.equals("agent") || first.equals("covers") || first.equals("avatars") || first.equals("pictures") || first.equals("icons")) {
            String file = r.path.startsWith("agent/") ? r.path.substring(6) : r.path;
            byte[] uploaded = s.avatarFiles.get(file.replaceFirst("-avatar[sl]$", ""));
            if (uploaded != null) {
                return new Blob(file.contains(".jpg") ? "image/jpeg" : "image/png", uploaded);
            }
            String name = file.substring(file.indexOf('/') + 1).replaceFirst("\\.png.*$", "");   // the app may add "-covers" / "-avatars"
            if (file.startsWith("avatars/")) {
                s.user(name);
            } else if (file.startsWith("icons/")) {
                if (!s.data.getAsJsonArray("forumBlocks").toString().contains("\"" + name + "\"")) {
                    throw new Refused(404, "no such picture: " + file);
                }
            } else if (file.startsWith("splashes/")) {   // "<splash id>-<shape>"
                if (!s.data.getAsJsonArray("splashes").toString().contains("\"" + name.replaceFirst("-\\d+x16$", "") + "\"")) {
                    throw new Refused(404, "no such picture: " + file);
                }
            } else if (file.startsWith("pictures/")) {
                s.chapter(name.replaceFirst("-(\\d+)-\\d+$", ":$1"));   // "<book>-<order>-<page>"
            } else if (!file.startsWith("covers/") || !(name.startsWith("r-") || name.startsWith("b") || name.startsWith("mhd"))) {
                throw new Refused(404, "no such picture: " + file);
            } else if (name.startsWith("b")) {
                s.book(name);
            }
            return png(file.hashCode());
        }
        if (first.equals("blog")) {
            return chapterComments(r);
        }
        if (first.equals("fonts") && g.length == 2) {
            return font(g[1]);
        }
        Object page = webPage(r);
        if (page != null) {
            return page;
        }
        switch (r.path) {
            // ---- start-up, configuration, reports
            case "ip/location": {
                // the caller's address, with its province and city where the data file places it
                JsonElement place = s.data.getAsJsonObject("ipLocations").get(r.ip);
                JsonObject d = place == null ? new JsonObject() : place.getAsJsonObject().deepCopy();
                d.addProperty("ip", r.ip);
                return wrap("data", d);
            }
            case "update/apk-config": {
                // the update settings of the asking platform: old database versions and the voucher they are sent
                JsonElement conf = s.data.getAsJsonObject("apkConfig").get(r.p.getOrDefault("platform", "android"));
                return conf == null ? new JsonObject() : conf.getAsJsonObject().deepCopy();
            }
            case "splashes/android": {
                // the house splash adverts, each picture for the three screen shapes
                JsonArray out = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("splashes")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    for (String shape : new String[]{"9x16", "8x16", "10x16"}) {
                        o.addProperty("img" + shape, base + "/agent/splashes/" + s(o, "_id") + "-" + shape + ".png");
                    }
                    out.add(o);
                }
                return wrap("splash", out);
            }
            case "online-params/android":
            case "ad/online-config":
            case "config/umeng/onlineParam": {
                JsonObject o = s.data.has("onlineParams") ? s.data.getAsJsonObject("onlineParams").deepCopy() : new JsonObject();
                o.addProperty("platform", r.p.getOrDefault("platform", "android"));
                return o;
            }
            case "advert/shelf":
            case "advert/end-page-banner":
                return new JsonArray();
            case "user/update-message": {
                // a message only while the account has charge orders left unpaid
                User u = s.byToken(r.p.get("token"));
                int unpaid = 0;
                for (JsonElement c : u.charges) {
                    unpaid += "unpaid".equals(s(c.getAsJsonObject(), "status")) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("title", unpaid == 0 ? "" : "充值未完成");
                o.addProperty("content", unpaid == 0 ? "" : "你有" + unpaid + "笔充值订单尚未支付");
                o.addProperty("link", unpaid == 0 ? "" : base + "/public/faq/index.html");
                return o;
            }
            case "notification/shelfMessage":
                return wrap("message", null);
            case "error-log":
            case "exposure/books":
            case "bookAid/bookshelf/log":
            case "user/task/sync":
            case "user/share/themeweek":
                r.only("POST");
                JsonObject log = new JsonObject();
                log.addProperty("path", r.path);
                log.add("body", r.body);
                s.errorLogs.add(log);
                return null;
            case "user/likecate": {
                User u = s.byToken(r.p.get("token"));
                u.seed.addProperty("likeCate", r.p.getOrDefault("likeCate", r.p.getOrDefault("cates", "")));
                return null;
            }
            // ---- books and chapters
            case "atoc":
            case "btoc":
            case "ctoc": {
                JsonArray out = new JsonArray();
                out.add(s.tocSummary(s.book(r.need("book"))));
                return out;
            }
            case "book/source": {
                // the source (toc) chosen for a book: it must be one of the book's tocs
                r.only("POST");
                JsonObject b = s.book(r.need("book"));
                String source = r.need("source");
                if (!source.equals(s(s.tocSummary(b), "_id"))) {
                    throw new Failed("SOURCE_NOT_FOUND", "no such source for this book: " + source);
                }
                String before = s.chosenSources.put(s(b, "_id"), source);
                JsonObject o = new JsonObject();
                o.addProperty("book", s(b, "_id"));
                o.addProperty("source", source);
                o.addProperty("changed", !source.equals(before));
                return o;
            }
            case "book/mystery-box": {
                JsonArray out = new JsonArray();
                for (JsonObject b : s.books) {
                    if (b.get("price").getAsInt() > 0) {
                        // MysteryBookList: {book, toc} pairs
                        JsonObject pair = new JsonObject();
                        pair.add("book", s.summary(b));
                        pair.add("toc", s.tocSummary(b));
                        out.add(pair);
                    }
                }
                return wrap("books", out);
            }
            // ---- search
            case "book/fuzzy-search":
            case "books/fuzzy-search":
            case "books/accurate-search-author": {
                String field = r.path.endsWith("author") ? "author" : "true".equals(r.p.get("onlyTitle")) ? "title" : "all";
                String query = r.p.getOrDefault("query", r.p.getOrDefault("author", ""));
                List<JsonObject> found = filter(s.search(query, field), r);
                JsonObject o = new JsonObject();
                o.add("books", summaries(ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))));
                o.addProperty("total", found.size());
                if (!query.trim().isEmpty()) {
                    s.hotWords.merge(query.trim(), 1, Integer::sum);
                }
                return o;
            }
            case "books/fuzzy-search-category":
            case "books/fuzzy-search-tags": {
                // SearchFilterResult: the categories / tags of the books the query finds
                Set<String> names = new LinkedHashSet<>();
                for (JsonObject b : s.search(r.p.getOrDefault("query", ""), "all")) {
                    if (r.path.endsWith("category")) {
                        names.add(s(b, "majorCate"));
                    } else {
                        b.getAsJsonArray("tags").forEach(e -> names.add(e.getAsString()));
                    }
                }
                JsonArray list = new JsonArray();
                names.forEach(list::add);
                return wrap("list", list);
            }
            case "book/auto-complete":
            case "books/auto-suggest": {
                String query = r.p.getOrDefault("query", "").trim();
                JsonArray words = new JsonArray();
                for (JsonObject b : query.isEmpty() ? new ArrayList<JsonObject>() : s.books) {
                    for (String key : new String[]{"title", "author"}) {
                        if (s(b, key).contains(query)) {
                            JsonObject w = new JsonObject();
                            if (key.equals("title")) {
                                w.addProperty("id", s(b, "_id"));
                            }
                            w.addProperty("text", s(b, key));
                            w.addProperty("tag", key.equals("title") ? "bookname" : "bookauthor");
                            w.addProperty("gender", s(b, "gender"));
                            w.addProperty("major", s(b, "majorCate"));
                            words.add(w);
                        }
                    }
                }
                return wrap("keywords", words);
            }
            case "book/hot-word":
            case "hotword/list": {
                // HotKeywordResult.newHotWords (with the book a word names) / SearchHotWords
                List<Map.Entry<String, Integer>> all = new ArrayList<>(s.hotWords.entrySet());
                all.sort((x, y) -> y.getValue() - x.getValue());
                JsonArray words = new JsonArray();
                JsonArray hot = new JsonArray();
                for (Map.Entry<String, Integer> e : all) {
                    JsonObject w = new JsonObject();
                    w.addProperty("word", e.getKey());
                    w.addProperty("times", e.getValue());
                    List<JsonObject> named = s.search(e.getKey(), "title");
                    if (!named.isEmpty()) {
                        w.addProperty("bookId", s(named.get(0), "_id"));
                        w.addProperty("bookName", s(named.get(0), "title"));
                    }
                    words.add(w);
                    hot.add(e.getKey());
                }
                JsonObject o = wrap("searchHotWords", words);
                o.add("newHotWords", words);
                o.add("hotWords", hot);
                return o;
            }
            case "post/post-search": {
                String query = r.p.getOrDefault("query", "").trim();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : s.posts.values()) {
                    if (!query.isEmpty() && (s(p, "title") + s(p, "content")).contains(query)) {
                        out.add(post(p));
                    }
                }
                return wrap("posts", array(ReaderBStore.page(out, r.num("start", 0), r.num("limit", 20))));
            }
            case "book-list/ugcbooklist-search": {
                String query = r.p.getOrDefault("query", "").trim();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject l : s.bookLists.values()) {
                    if (!query.isEmpty() && (s(l, "title") + s(l, "desc")).contains(query)) {
                        JsonObject sum = s.bookListSummary(l);
                        sum.add("cover", sum.getAsJsonArray("covers").size() == 0 ? null : sum.getAsJsonArray("covers").get(0));
                        out.add(sum);
                    }
                }
                return wrap("ugcbooklists", array(ReaderBStore.page(out, r.num("start", 0), r.num("limit", 20))));
            }
            case "bookAid/questions": {
                // NewBookHelpQuestonBean: the book-aid questions whose title or tags hold the searched term,
                // each with its most upvoted answer (isUpvote for the asking token's user, if any)
                String term = r.p.getOrDefault("term", "").trim();
                String viewer = r.p.get("token") != null && s.tokens.containsKey(r.p.get("token")) ? s.byToken(r.p.get("token")).id() : "";
                JsonArray out = new JsonArray();
                for (JsonElement e : term.isEmpty() ? new JsonArray() : s.questions) {
                    JsonObject q = e.getAsJsonObject();
                    if (!s(q, "title").contains(term) && !q.getAsJsonArray("tags").toString().contains(term)) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.add("_id", q.get("_id"));
                    o.add("title", q.get("title"));
                    o.add("author", s.author(s(q, "author")));
                    o.add("readCount", q.get("readCount"));
                    JsonArray answers = q.getAsJsonArray("answers");
                    o.addProperty("answerCount", answers.size());
                    JsonArray tags = new JsonArray();
                    for (JsonElement tag : q.getAsJsonArray("tags")) {
                        JsonObject t2 = new JsonObject();
                        t2.addProperty("_id", tag.getAsString());
                        t2.addProperty("name", tag.getAsString());
                        tags.add(t2);
                    }
                    o.add("tagList", tags);
                    JsonObject best = null;
                    for (JsonElement a : answers) {
                        JsonObject ans = a.getAsJsonObject();
                        if (best == null || ans.getAsJsonArray("upvotes").size() > best.getAsJsonArray("upvotes").size()) {
                            best = ans;
                        }
                    }
                    if (best != null) {
                        JsonObject b = new JsonObject();
                        b.add("id", best.get("id"));
                        b.add("author", s.author(s(best, "author")));
                        b.add("content", best.get("content"));
                        b.addProperty("upvoteCount", best.getAsJsonArray("upvotes").size());
                        b.addProperty("isUpvote", best.getAsJsonArray("upvotes").contains(new JsonPrimitive(viewer)));
                        o.add("bestAnswer", b);
                    }
                    JsonObject highlight = new JsonObject();
                    JsonArray title = new JsonArray();
                    title.add(s(q, "title").replace(term, "<em>" + term + "</em>"));
                    highlight.add("title", title);
                    o.add("highlight", highlight);
                    out.add(o);
                }
                return wrap("questions", out);
            }
            // ---- categories and rankings
            case "category/home-page":
            case "category/statistics":
                return categories(r.path.equals("category/home-page"));
            case "category/cats":
            case "category/levels":
                return categoryLevels();
            case "category/books":
                return categoryBooks(r);
            case "ranking/gender":
                return rankings();
            // ---- book lists
            case "user/book-list/publish":
            case "user/book-list/collect":
            case "user/book-list/draft":
                if (r.method.equals("POST")) {
                    User u = s.byToken(r.p.get("token"));
                    JsonObject d = s.writeBookList(null, u, body(r));
                    s.drafts.put(s(d, "_id"), d);
                    return wrap("bookListId", d.get("_id"));
                }
                return myBookLists(r);
            case "book-list": {
                if (r.method.equals("GET")) {
                    return allBookLists(r);
                }
                User u = s.byToken(r.p.get("token"));
                JsonObject l = s.writeBookList(null, u, body(r));
                s.bookLists.put(s(l, "_id"), l);
                s.bookListComments.put(s(l, "_id"), new JsonArray());
                return wrap("bookListId", l.get("_id"));
            }
            case "book-list/comment": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonObject b = body(r);
                JsonArray comments = s.bookListComments.get(s(b, "bookListId"));
                if (comments == null) {
                    throw new Refused(404, "no such book list");
                }
                String content = s(b, "content").trim();
                if (content.isEmpty()) {
                    throw new Failed("CONTENT_EMPTY", "评论不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("_id", s.newId("c"));
                c.addProperty("userId", u.id());
                c.addProperty("content", content);
                c.addProperty("to", s(b, "to"));
                c.addProperty("created", ReaderBStore.now());
                c.add("likes", new JsonArray());
                comments.add(c);
                return wrap("commentId", c.get("_id"));
            }
            // ---- shelf sync
            case "v3/user/bookshelf":
                return shelfRecord(s.byToken(r.p.get("token")));
            case "v3/user/bookshelf/books":
                return shelfBooks(s.byToken(r.p.get("token")), r.p.getOrDefault("ids", ""));
            case "v3/user/bookshelf/add":
            case "v3/user/bookshelf/remove": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                boolean feed = "1".equals(r.p.get("type"));
                for (String id : r.p.getOrDefault("books", "").split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    s.book(id.trim());
                    if (r.path.endsWith("add")) {
                        (feed ? u.feeding : u.shelf).add(id.trim());
                    } else {
                        (feed ? u.feeding : u.shelf).remove(id.trim());
                    }
                }
                u.shelfUpdated = ReaderBStore.now();
                return null;
            }
            case "v3/user/bookshelf/read-record": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonObject rec = new JsonObject();
                rec.addProperty("book", s(s.book(r.need("book")), "_id"));
                rec.addProperty("tocId", r.p.getOrDefault("tocId", r.p.get("book") + "-toc"));
                rec.addProperty("order", r.num("order", 0));
                rec.addProperty("wordIndex", r.num("wordIndex", 0));
                rec.addProperty("updated", ReaderBStore.now());
                u.readRecords.put(r.p.get("book"), rec);
                return null;
            }
            // ---- account and login
            case "v2/sms/sendSms":
            case "v2/sms/samton/sendSms":
            case "v2/sms/sendSms/backup":
            case "v2/sms/samton/sendSms/backup":
                r.only("POST");
                if ("geetest".equals(r.p.get("captchaType"))) {
                    s.checkCaptcha(r.p.get("geetest_challenge"), r.p.get("geetest_validate"), r.p.get("geetest_seccode"));
                }
                s.sendSms(r.p.get("mobile"));
                return null;
            case "captcha/register": {
                // success 1: the captcha SDK shows the captcha (the service's paths below); sendSms
                // then checks the answer the solved challenge gives
                JsonObject o = new JsonObject();
                o.addProperty("success", 1);
                o.addProperty("gt", s.captchaId);
                o.addProperty("challenge", s.newChallenge());
                o.addProperty("new_captcha", true);
                return o;
            }
            // ---- the captcha service (setting zssq.geetest.url), answered in its own shape
            case "gettype.php": {
                JsonObject ratio = new JsonObject();
                ratio.addProperty("slide", 103);
                JsonObject d = new JsonObject();
                d.add("aspect_radio", ratio);
                return raw("success", d);
            }
            case "get.php": {
                JsonObject d = new JsonObject();
                d.addProperty("api_server", base.substring(base.indexOf("://") + 3));
                d.add("static_servers", new JsonArray());
                d.addProperty("logo", false);
                JsonArray types = new JsonArray();
                types.add("slide");
                d.add("type", types);
                return raw("success", d);
            }
            case "ajax.php": {
                // an issued, unused challenge still has to be solved by the user (result "slide")
                if (!s.challengeOpen(r.p.get("challenge"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("error_code", "error_21");
                    e.addProperty("user_error", "challenge invalid");
                    return new Blob("application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
                }
                JsonObject d = new JsonObject();
                d.addProperty("result", "slide");
                return raw("success", d);
            }
            case "user/login":
                r.only("POST");
                if (r.p.containsKey("platform_code")) {
                    return s.loginByPlatform(r.p.get("platform_code"), r.p.get("platform_uid"), r.p.get("platform_token"));
                }
                return s.loginByMobile(r.p.get("mobile"), r.p.get("smsCode"));
            case "user/logout":
                s.tokens.remove(r.need("token"));
                return null;
            case "user/share-voucher": {
                // the voucher for sharing the sign-in result: once a day per account
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                if (u.shareVoucher <= 0) {
                    throw new Failed("NO_VOUCHER", "暂无分享书券可领取");
                }
                String today = ReaderBStore.now().substring(0, 10);
                if (today.equals(u.shareVoucherDay)) {
                    throw new Failed("ALREADY_RECEIVED", "今天已领取过分享书券");
                }
                u.shareVoucherDay = today;
                s.grantVoucher(u, u.shareVoucher, "签到分享");
                return s.balance(u);
            }
            case "voucher/send-voucher": {
                // the "send voucher" offer: GET tells its vouchers, POST claims it (each account once)
                User u = s.byToken(r.p.get("token"));
                if (u.sendVoucherClaimed) {
                    throw new Failed("ALREADY_RECEIVED", "你已经领取过了");
                }
                if (u.sendVoucher <= 0) {
                    throw new Failed("NO_VOUCHER", "暂无书券可领取");
                }
                if (r.method.equals("GET")) {
                    // the offered voucher, not yet granted (PayVoucherRecord's list)
                    JsonObject offered = new JsonObject();
                    offered.addProperty("amount", u.sendVoucher);
                    JsonArray offer = new JsonArray();
                    offer.add(offered);
                    return wrap("vouchers", offer);
                }
                r.only("POST");
                u.sendVoucherClaimed = true;
                s.grantVoucher(u, u.sendVoucher, "发钱啦");
                // the balance with the granted voucher (PayVoucherRecord's list)
                JsonArray granted = new JsonArray();
                granted.add(u.vouchers.get(u.vouchers.size() - 1));
                JsonObject claimed = s.balance(u);
                claimed.add("vouchers", granted);
                return claimed;
            }
            case "mhd/list": {
                // MhdListActivity: the partner app's comics of data.json, most clicked first, covers made here
                List<JsonObject> comics = new ArrayList<>();
                s.data.getAsJsonArray("mhdComics").forEach(e -> comics.add(e.getAsJsonObject().deepCopy()));
                comics.sort((x, y) -> y.get("clickrate").getAsInt() - x.get("clickrate").getAsInt());
                JsonArray list = new JsonArray();
                for (JsonObject c : comics) {
                    c.addProperty("coverurl", base + "/agent/covers/" + s(c, "bigbookid") + ".png");
                    c.addProperty("clickrate", c.get("clickrate").getAsString());
                    list.add(c);
                }
                return wrap("list", list);
            }
            case "voucher":
                // PayVoucherRecord: one page of the account's vouchers of a kind (valid / used / expired)
                return wrap("vouchers", array(ReaderBStore.page(s.vouchers(s.byToken(r.p.get("token")), r.p.getOrDefault("type", "valid")),
                        r.num("start", 0), r.num("limit", 10))));
            case "voucher/redeem": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                String code = r.p.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
                Integer amount = s.voucherCodes.get(code);
                if (amount == null) {
                    throw new Failed("CODE_INVALID", "兑换码无效");
                }
                if (!u.redeemedCodes.add(code)) {
                    throw new Failed("CODE_USED", "兑换码已使用");
                }
                s.grantVoucher(u, amount, "兑换码");
                return s.balance(u);
            }
            case "user/vip": {
                // UserVipBean: the level follows the coins the account has spent (data.json vipLevels);
                // buying gives no discount, so disCount stays 1
                User u = s.byToken(r.p.get("token"));
                int spent = 0;
                for (JsonElement c : u.consumes) {
                    spent += c.getAsJsonObject().get("price").getAsInt();
                }
                JsonArray levels = s.data.getAsJsonArray("vipLevels");
                int lv = 0;
                while (lv + 1 < levels.size() && spent >= levels.get(lv + 1).getAsInt()) {
                    lv++;
                }
                JsonObject info = new JsonObject();
                info.addProperty("vipLv", lv);
                info.addProperty("disCount", 1.0);
                info.addProperty("vipGradeRuleUrl", base + "/vip?platform=android");
                info.addProperty("vipUpGradeProgress", lv + 1 < levels.size() ? spent + "/" + levels.get(lv + 1).getAsInt() : "max");
                return wrap("info", info);
            }
            case "charge/order/delete":
            case "monthly/delete": {
                // an unpaid order of the account goes: the one named, or (monthly) those of the monthly plan
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonArray kept = new JsonArray();
                int removed = 0;
                for (JsonElement e : u.charges) {
                    JsonObject c = e.getAsJsonObject();
                    boolean named = r.path.startsWith("monthly") ? s(c, "productId").startsWith("monthly")
                            : s(c, "orderId").equals(r.p.get("orderId"));
                    if (named && "unpaid".equals(s(c, "status"))) {
                        removed++;
                    } else {
                        kept.add(c);
                    }
                }
                if (removed == 0) {
                    throw new Failed("ORDER_NOT_FOUND", "没有可删除的订单");
                }
                while (u.charges.size() > 0) {   // JsonArray has no clear(): empty it, then refill
                    u.charges.remove(0);
                }
                u.charges.addAll(kept);
                return null;
            }
            case "user/recommend-preference": {
                // RecommendUserPreference: per gender the major categories its books have
                Map<String, JsonArray> byGender = new LinkedHashMap<>();
                for (JsonObject b : s.books) {
                    JsonArray cats = byGender.computeIfAbsent(group(s(b, "gender")), k -> new JsonArray());
                    JsonObject cat = new JsonObject();
                    cat.addProperty("name", s(b, "majorCate"));
                    cat.addProperty("majorCate", s(b, "majorCate"));
                    if (!cats.contains(cat)) {
                        cats.add(cat);
                    }
                }
                JsonArray out = new JsonArray();
                byGender.forEach((gender, cats) -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("gender", gender);
                    d.add("cats", cats);
                    out.add(d);
                });
                JsonObject o = wrap("data", out);
                o.addProperty("maxSelect", s.data.get("maxPreferences").getAsInt());
                return o;
            }
            case "book/recommend-by-gender": {
                // BookGenderRecommend: the books of that gender in the chosen categories (all of the gender when none)
                List<String> cats = new ArrayList<>();
                for (String c : r.p.getOrDefault("cats", "").split(",")) {
                    if (!c.trim().isEmpty()) {
                        cats.add(c.trim());
                    }
                }
                String gender = r.p.getOrDefault("gender", "");   // "" (not chosen yet): either
                JsonArray books = new JsonArray();
                for (JsonObject b : s.books) {
                    if ((gender.isEmpty() || group(s(b, "gender")).equals(group(gender)))
                            && (cats.isEmpty() || cats.contains(s(b, "majorCate")))) {
                        JsonObject o = s.info(b);   // with its rating, as the book info path
                        o.addProperty("icon", ReaderBStore.cover(b));
                        books.add(o);
                    }
                }
                return wrap("books", books);
            }
            case "book/request": {
                // a reader asks for a book the search did not find: stored; a book already here is refused
                r.only("POST");
                String title = r.p.getOrDefault("title", "").trim();
                if (title.isEmpty()) {
                    throw new Failed("TITLE_EMPTY", "请填写书名");
                }
                if (!s.search(title, "title").isEmpty()) {
                    throw new Failed("BOOK_EXISTS", "这本书已经有了");
                }
                JsonObject wish = new JsonObject();
                wish.addProperty("path", r.path);
                wish.addProperty("title", title);
                wish.addProperty("author", r.p.getOrDefault("author", ""));
                s.errorLogs.add(wish);
                return null;
            }
            case "post/topic-entry": {
                // TopicEntrty: the forum's blocks (data.json), icons made here
                JsonArray blocks = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("forumBlocks")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("icon", base + "/agent/icons/" + s(b, "block") + ".png");
                    blocks.add(b);
                }
                JsonObject o = wrap("data", blocks);
                o.addProperty("version", blocks.toString().hashCode() & 0x7fffffff);
                return o;
            }
            case "post/topic-summary": {
                // TopicSummary (read only for ok): the post count of each block
                JsonObject counts = new JsonObject();
                for (JsonObject p : s.posts.values()) {
                    counts.addProperty(s(p, "block"), counts.has(s(p, "block")) ? counts.get(s(p, "block")).getAsInt() + 1 : 1);
                }
                return wrap("summary", counts);
            }
            case "user/fav-topics": {
                // TopicPost[]: the posts the account liked, newest first
                User u = s.byToken(r.p.get("token"));
                List<JsonObject> liked = new ArrayList<>();
                for (JsonObject p : s.posts.values()) {
                    if (p.getAsJsonArray("likes").contains(new JsonPrimitive(u.id()))) {
                        liked.add(p);
                    }
                }
                liked.sort((x, y) -> s(y, "created").compareTo(s(x, "created")));
                JsonArray out = new JsonArray();
                for (JsonObject p : ReaderBStore.page(liked, r.num("start", 0), r.num("limit", 20))) {
                    out.add(post(p));
                }
                return out;
            }
            case "user/bind-platform": {
                // binds a QQ / WeChat / Weibo account to the signed-in one, unless another account has it
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                String code = r.p.getOrDefault("platform_code", "");
                if (code.isEmpty() || r.p.getOrDefault("platform_uid", "").isEmpty() || r.p.getOrDefault("platform_token", "").isEmpty()) {
                    throw new Failed("INVALID_PARAMS", "参数错误");
                }
                String key = code + ":" + r.p.get("platform_uid");
                for (User other : s.users.values()) {
                    if (other != u && key.equals(other.str("platform"))) {
                        throw new Failed("PLATFORM_USED", "该账号已绑定其他用户");
                    }
                }
                u.seed.addProperty("platform", key);
                return null;
            }
            case "user/detail-info": {
                User u = s.byToken(r.p.get("token"));
                JsonObject o = s.profile(u);
                o.addProperty("stateType", 0);
                if (u.seed.has("nicknameUpdated")) {
                    o.add("nicknameUpdated", u.seed.get("nicknameUpdated"));
                }
                return o;
            }
            case "account/balance":
            case "user/account":
                return s.balance(s.byToken(r.p.get("token")));
            case "user/loginBind": {
                User u = s.byToken(r.p.get("token"));
                JsonObject bind = new JsonObject();
                bind.addProperty("mobile", u.str("mobile"));
                String platform = u.str("platform");
                for (String key : new String[]{"qq", "weixin", "weibo"}) {
                    bind.addProperty(key, platform.startsWith(key + ":") || platform.startsWith(key.toUpperCase() + ":")
                            ? platform.substring(platform.indexOf(':') + 1) : "");
                }
                return wrap("bind", bind);
            }
            case "user/change-nickname": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                String name = r.p.getOrDefault("nickname", "").trim();
                if (name.isEmpty() || name.length() > 12) {
                    throw new Failed("NICKNAME_INVALID", "昵称需为1-12个字");
                }
                u.seed.addProperty("nickname", name);
                u.seed.addProperty("nicknameUpdated", ReaderBStore.now());
                return null;
            }
            case "user/change-avatar": {
                // a JPEG or PNG picture (Base64), kept under a new name per upload; the profile
                // gives that path from then on
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                byte[] picture;
                try {
                    picture = Base64.getDecoder().decode(r.p.getOrDefault("avatar", ""));
                } catch (IllegalArgumentException notBase64) {
                    picture = new byte[0];
                }
                boolean jpeg = picture.length > 3 && (picture[0] & 0xff) == 0xff && (picture[1] & 0xff) == 0xd8 && (picture[2] & 0xff) == 0xff;
                boolean png = picture.length > 8 && (picture[0] & 0xff) == 0x89 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
                if (!jpeg && !png) {
                    throw new Failed("AVATAR_INVALID", "头像图片无效");
                }
                u.avatarUploads++;
                u.avatar = "avatars/" + u.id() + "-" + u.avatarUploads + (jpeg ? ".jpg" : ".png");
                s.avatarFiles.put(u.avatar, picture);
                return wrap("avatar", new JsonPrimitive(u.avatar));
            }
            case "user/change-gender": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                String gender = r.p.getOrDefault("gender", "");
                if (!gender.equals("male") && !gender.equals("female")) {
                    throw new Failed("GENDER_INVALID", "性别不正确");
                }
                u.seed.addProperty("gender", gender);
                return null;
            }
            case "user/bind-mobile": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                if (r.p.getOrDefault("mobile", "").isEmpty()) {
                    throw new Failed("INVALID_PARAMS", "请填写手机号");
                }
                JsonObject check = s.loginByMobile(r.p.get("mobile"), r.p.get("smsCode"));
                String owner = check.getAsJsonObject("user").get("_id").getAsString();
                if (!owner.equals(u.id()) && !check.get("isRegister").getAsBoolean()) {
                    throw new Failed("MOBILE_USED", "该手机号已绑定其他账号");
                }
                if (check.get("isRegister").getAsBoolean()) {   // the check made a user for the number: not wanted
                    s.users.remove(owner);
                }
                u.seed.addProperty("mobile", r.p.get("mobile"));
                return null;
            }
            // ---- charge and purchase
            case "charge/monthly-types": {
                // MonthChargeTypes: the monthly plan of data.json for each channel code MonthlyPaymentActivity reads
                s.byToken(r.p.get("token"));
                JsonObject monthly = s.data.getAsJsonObject("monthly");
                JsonObject plan = new JsonObject();
                plan.addProperty("_id", "monthly" + monthly.get("days").getAsInt());
                plan.addProperty("price", monthly.get("coins").getAsInt());   // fen: 100 coins = 1 yuan
                plan.addProperty("priceDsc", String.valueOf(monthly.get("coins").getAsInt() / 100));
                plan.addProperty("currency", 0);
                plan.addProperty("voucher", 0);
                plan.addProperty("monthly", Math.max(1, monthly.get("days").getAsInt() / 30));
                plan.addProperty("des", monthly.get("days").getAsInt() + "天");
                JsonArray plans = new JsonArray();
                plans.add(plan);
                JsonArray products = new JsonArray();
                for (String[] t : new String[][]{{"indandroidAliMonthly", "支付宝"}, {"indandroidWeixinMonthly", "微信"}}) {
                    JsonObject type = new JsonObject();
                    type.addProperty("type", t[0]);
                    type.addProperty("name", t[1]);
                    type.add("plan", plans);
                    products.add(type);
                }
                JsonObject out = wrap("products", products);
                out.addProperty("activity", false);
                return out;
            }
            case "book-city/pages": {
                // BookCityPageBean: one tab per gender of the books, then the free and vip zones if any book fits
                JsonArray pages = new JsonArray();
                List<String> genders = new ArrayList<>();
                boolean free = false, vip = false;
                for (JsonObject b : s.books) {
                    if (!genders.contains(group(s(b, "gender")))) {
                        genders.add(group(s(b, "gender")));
                    }
                    free |= b.get("price").getAsInt() == 0;
                    vip |= b.get("price").getAsInt() > 0;
                }
                List<String[]> tabs = new ArrayList<>();
                for (String gd : genders) {
                    tabs.add(new String[]{"bc-" + gd, gd.equals("female") ? "女生" : "男生", gd, "bookcity"});
                }
                if (free) tabs.add(new String[]{"bc-free", "免费", "", "free"});
                if (vip) tabs.add(new String[]{"bc-vip", "VIP", "", "vip"});
                StringBuilder version = new StringBuilder();
                for (String[] t : tabs) {
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", t[0]);
                    o.addProperty("title", t[1]);
                    o.addProperty("gender", t[2]);
                    o.addProperty("order", pages.size());
                    o.addProperty("url", base + "/" + t[3] + "?platform=android" + (t[2].isEmpty() ? "" : "&gender=" + t[2]));
                    o.addProperty("canEdit", pages.size() > 0);
                    pages.add(o);
                    version.append(t[0]).append(',');
                }
                JsonObject out = wrap("pages", pages);
                out.addProperty("version", Integer.toHexString(version.toString().hashCode()));
                return out;
            }
            case "charge/types": {
                JsonArray plans = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("chargePlans")) {
                    JsonObject plan = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", "plan" + plan.get("yuan").getAsInt());
                    o.addProperty("price", plan.get("yuan").getAsInt() * 100);   // fen, as AccountUtils.formatPrice reads it
                    o.addProperty("priceDsc", String.valueOf(plan.get("yuan").getAsInt()));
                    o.addProperty("currency", plan.get("coins").getAsInt());
                    o.addProperty("voucher", 0);
                    o.addProperty("des", plan.get("coins").getAsInt() + "书币");
                    plans.add(o);
                }
                JsonArray types = new JsonArray();
                for (String[] t : new String[][]{{"alipay", "支付宝"}, {"weixinpay", "微信"}}) {   // PaySheetItem codes
                    JsonObject type = new JsonObject();
                    type.addProperty("type", t[0]);
                    type.addProperty("name", t[1]);
                    type.add("plan", plans);
                    types.add(type);
                }
                return wrap("types", types);
            }
            case "charge/alipay/order":
            case "charge/weixin/order":
                return chargeOrder(r);
            case "user/charge-record":
            case "user/consume-record": {
                // PayChargeRecord / PayConsumeRecord: {orders}, newest first, one page of start/limit
                User u = s.byToken(r.p.get("token"));
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : r.path.endsWith("charge-record") ? u.charges : u.consumes) {
                    all.add(0, r.path.endsWith("charge-record") ? chargeRecord(e.getAsJsonObject()) : e.getAsJsonObject());
                }
                JsonArray orders = new JsonArray();
                ReaderBStore.page(all, r.num("start", 0), r.num("limit", 20)).forEach(orders::add);
                return wrap("orders", orders);
            }
            case "purchase/batch-levels": {
                // BatchResponse: the batch sizes on offer (data.json); buying applies no discount, so each says 1
                JsonArray levels = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("batchLevels")) {
                    int n = e.getAsInt();
                    JsonObject level = new JsonObject();
                    level.addProperty("num", String.valueOf(n));   // the app names them "后N章" and adds "本章" itself
                    level.addProperty("discount", 1);
                    level.addProperty("canClick", true);
                    levels.add(level);
                }
                return wrap("levels", levels);
            }
            case "purchase/batchInfo": {
                // signed out (no token): the price of all the book's VIP chapters
                User u = r.p.getOrDefault("token", "").isEmpty() ? null : s.byToken(r.p.get("token"));
                // startSeqId / chapterNum (the reader's pay page): only the chapters [start, start + num)
                JsonObject b = s.book(r.need("bookId"));
                int unbought = 0;
                int from = r.num("startSeqId", 0);
                int to = from + r.num("chapterNum", ReaderBStore.chapters(b).size());
                for (int i = Math.max(0, from); i < Math.min(to, ReaderBStore.chapters(b).size()); i++) {
                    if (ReaderBStore.isVip(b, i) && (u == null || !s.bought(u, s(b, "_id")).contains(i))) {
                        unbought++;
                    }
                }
                int price = unbought * b.get("price").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("price", String.valueOf(price));
                o.addProperty("realPrice", String.valueOf(price));
                o.addProperty("discount", 1);
                o.addProperty("allowVoucher", b.get("price").getAsInt() > 0);
                // offers: the ways this purchase can be paid (coins; vouchers for a paid book)
                JsonArray offers = new JsonArray();
                for (String[] way : b.get("price").getAsInt() > 0 ? new String[][]{{"currency", "书币"}, {"voucher", "追书券"}}
                        : new String[][]{{"currency", "书币"}}) {
                    JsonObject offer = new JsonObject();
                    offer.addProperty("type", way[0]);
                    offer.addProperty("title", way[1]);
                    offers.add(offer);
                }
                o.add("offers", offers);
                JsonObject doc = new JsonObject();   // BookPriceInfo (ApiService.getBookPrice): no discount
                doc.addProperty("originalPrice", price);
                doc.addProperty("realPrice", price);
                doc.addProperty("realPriceText", price + "追书币");
                o.add("doc", doc);
                return o;
            }
            case "v2/purchase/buy": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonObject o = s.buy(u, r.need("bookId"), r.num("order", -1), 1);
                JsonArray keys = o.getAsJsonArray("keys");
                o.addProperty("order", r.num("order", -1));
                o.add("key", keys.size() == 0 ? null : keys.get(0).getAsJsonObject().get("key"));
                return o;
            }
            case "v2/purchase/batchBuy": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                return s.buy(u, r.need("bookId"), r.num("startSeqId", -1), r.num("chapterNum", 0));
            }
            case "purchase/freeBuy":
            case "purchase/activityBuy":
            case "purchase/monthly/freeBuy": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                if (r.path.startsWith("purchase/monthly") && (u.monthlyUntil <= System.currentTimeMillis()
                        || !s.inPlan(s.book(r.need("bookId"))))) {
                    throw new Failed("NOT_MONTHLY", "不是包月用户");
                }
                if (!r.path.startsWith("purchase/monthly") && !u.freeLimitBooks.contains(r.need("bookId"))) {
                    throw new Failed("NOT_FREE", "这本书不在限免中");
                }
                JsonObject b = s.book(r.need("bookId"));
                for (int i = 0; i < ReaderBStore.chapters(b).size(); i++) {
                    s.bought(u, s(b, "_id")).add(i);
                }
                return s.buy(u, s(b, "_id"), 0, ReaderBStore.chapters(b).size());
            }
            case "free-limit/status": {
                JsonObject d = new JsonObject();
                d.addProperty("free", r.p.get("token") != null && s.tokens.containsKey(r.p.get("token"))
                        && !s.byToken(r.p.get("token")).freeLimitBooks.isEmpty());
                return wrap("data", d);
            }
            case "free-limit/purchase": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonObject b = s.book(r.need("bookId"));
                if (b.get("price").getAsInt() == 0) {
                    throw new Failed("NOT_VIP_BOOK", "这本书本来就免费");
                }
                if (!s.freeLimitBooks.contains(s(b, "_id"))) {
                    throw new Failed("NOT_FREE", "这本书不在限免中");
                }
                if (!u.freeLimitBooks.isEmpty() && !u.freeLimitBooks.contains(s(b, "_id"))) {
                    throw new Failed("FREE_LIMIT_USED", "限免机会已用完");
                }
                u.freeLimitBooks.add(s(b, "_id"));
                JsonObject done = new JsonObject();   // FreeLimitBuyModel: code "success"
                done.addProperty("code", "success");
                return done;
            }
            // ---- community
            case "post": {
                r.only("POST");
                User u = s.byToken(r.p.get("token"));
                JsonObject b = body(r);
                String book = s(b, "book");
                if (!book.isEmpty()) {
                    s.book(book);
                }
                if (s(b, "title").trim().isEmpty() || s(b, "content").trim().isEmpty()) {
                    throw new Failed("CONTENT_EMPTY", "标题和内容不能为空");
                }
                int rating = b.has("rating") ? b.get("rating").getAsInt() : 0;
                if (rating < 0 || rating > 5) {
                    throw new Failed("RATING_INVALID", "评分为0-5");
                }
                JsonObject p = new JsonObject();
                p.addProperty("_id", s.newId("p"));
                p.addProperty("book", book);
                p.addProperty("block", b.has("block") ? s(b, "block") : (rating > 0 ? "review" : "ramble"));
                p.addProperty("author", u.id());
                p.addProperty("title", s(b, "title").trim());
                p.addProperty("content", s(b, "content").trim());
                p.addProperty("rating", rating);
                p.addProperty("created", ReaderBStore.now());
                p.add("likes", new JsonArray());
                s.posts.put(s(p, "_id"), p);
                s.postComments.put(s(p, "_id"), new JsonArray());
                return wrap("post", post(p));
            }
            case "post/short-review":
            case "post/review/best":
                return postsOfBook(r);
            case "post/count":
                return wrap("postCount", new JsonPrimitive(s.postsOfBook(s(s.book(r.need("book")), "_id")).size()));
            default:
                return routeWithIds(r);
        }
    }

    /** Paths that hold ids: /book/{id}..., /atoc/{id}, /chapter/{link}, /book-list/{id}..., /post/{id}... */
    private Object routeWithIds(Req r) {
        ReaderBStore s = store;
        String[] g = r.seg;
        if (g[0].equals("book") && g.length == 2) {
            return s.info(s.book(g[1]));
        }
        if (g[0].equals("book") && g.length == 3 && g[2].equals("recommend")) {
            // RelateBookRoot: the other books for the same readers (the book's gender)
            JsonObject book = s.book(g[1]);
            JsonArray out = new JsonArray();
            s.books.stream().filter(b -> b != book && s(b, "gender").equals(s(book, "gender"))).forEach(b -> out.add(s.summary(b)));
            return wrap("books", out);
        }
        if (g[0].equals("charge") && g.length == 3 && g[1].equals("order")) {
            // PayResult: whether the account's order is paid (the payment stand-ins never pay)
            User u = s.byToken(r.p.get("token"));
            for (JsonElement e : u.charges) {
                if (s(e.getAsJsonObject(), "orderId").equals(g[2])) {
                    JsonObject order = new JsonObject();
                    order.addProperty("_id", g[2]);
                    order.addProperty("completed", "paid".equals(s(e.getAsJsonObject(), "status")));
                    return wrap("chargeOrder", order);
                }
            }
            throw new Refused(404, "no such order");
        }
        if (g[0].equals("picture") && g.length == 2) {
            // CartoonImages of a chapter link "<book>:<order>": one page picture per 100 characters of the
            // chapter (at least one); a VIP chapter's list goes out encrypted with the chapter key
            JsonObject c = s.chapter(g[1]);
            String book = g[1].substring(0, g[1].lastIndexOf(':'));
            int order = parseInt(g[1].substring(g[1].lastIndexOf(':') + 1), 0);
            String text = s(ReaderBStore.chapters(s.book(book)).get(order).getAsJsonObject(), "text");
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < Math.max(1, (text.length() + 99) / 100); i++) {
                images.append(i == 0 ? "" : ",").append(base).append("/agent/pictures/").append(book).append('-')
                        .append(order).append('-').append(i).append(".png");
            }
            boolean vip = c.get("isVip").getAsBoolean();
            JsonObject chapter = new JsonObject();
            chapter.addProperty("images", vip ? ReaderBStore.encrypt(s.key(null, book, order), images.toString()) : images.toString());
            chapter.addProperty("vip", vip);
            return wrap("chapter", chapter);
        }
        if (g[0].equals("book") && g.length == 5 && g[2].equals("chapters") && g[4].equals("key")) {
            User u = s.byToken(r.p.get("token"));
            JsonObject b = s.book(g[1]);
            int order = parseInt(g[3], -1);
            if (order < 0 || order >= ReaderBStore.chapters(b).size()) {
                throw new Refused(404, "no such chapter");
            }
            if (ReaderBStore.isVip(b, order) && !s.bought(u, g[1]).contains(order)
                    && (u.monthlyUntil <= System.currentTimeMillis() || !s.inPlan(b))) {
                throw new Failed("NOT_BOUGHT", "章节未购买");
            }
            JsonObject o = new JsonObject();
            o.addProperty("order", order);
            // AdvertBuyKeyBean: the app opens this key with CryptoUtil.decrypt(<its key secret>, key)
            o.addProperty("key", ReaderBStore.encrypt("CHAPTER_KEY_SECRET_PLACEHOLDER", s.key(u, g[1], order)));
            return o;
        }
        if (g[0].equals("books") && g.length == 3 && g[2].equals("editor-comments")) {
            JsonObject b = s.book(g[1]);
            JsonArray out = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("_id", g[1] + "-editor");
            c.addProperty("nickname", "编辑");
            c.addProperty("comment", s(b, "shortIntro"));
            out.add(c);
            return wrap("docs", r.num("n", 1) < 1 ? new JsonArray() : out);
        }
        if ((g[0].equals("atoc") || g[0].equals("mix-atoc")) && g.length == 2) {
            // MixTocRoot {"mixToc": toc} for mix-atoc (ApiService.getMixToc); atoc stays the bare Toc
            return g[0].equals("mix-atoc") ? wrap("mixToc", s.toc(g[1])) : s.toc(g[1]);
        }
        if (g[0].equals("chapter") && g.length == 2) {
            return wrap("chapter", s.chapter(g[1]));
        }
        if (g[0].equals("v2") && g.length >= 6 && g[1].equals("purchase") && g[g.length - 1].equals("bought")) {
            User u = s.byToken(r.p.get("token"));
            String bookId = g[g.length - 3];
            JsonObject b = s.book(bookId);
            JsonArray keys = new JsonArray();
            boolean monthly = g[2].equals("monthly");
            if (monthly && (u.monthlyUntil <= System.currentTimeMillis() || !s.inPlan(b))) {
                throw new Failed("NOT_MONTHLY", "不是包月用户");
            }
            for (int i = 0; i < ReaderBStore.chapters(b).size(); i++) {
                if (ReaderBStore.isVip(b, i) && (monthly || s.bought(u, bookId).contains(i))) {
                    JsonObject k = new JsonObject();
                    k.addProperty("order", i);
                    k.addProperty("key", s.key(u, bookId, i));
                    keys.add(k);
                }
            }
            return wrap("keys", keys);
        }
        if (g[0].equals("free-limit") && g.length == 3 && g[1].equals("recommend")) {
            s.book(g[2]);
            JsonArray out = new JsonArray();
            int count = r.num("count", 3);
            for (JsonObject b : s.books) {
                if (!s(b, "_id").equals(g[2]) && s.freeLimitBooks.contains(s(b, "_id")) && out.size() < count) {
                    JsonObject o = s.summary(b);
                    o.addProperty("free", true);
                    o.addProperty("freeNum", ReaderBStore.chapters(b).size());
                    o.addProperty("comment", s(b, "shortIntro"));
                    out.add(o);
                }
            }
            return wrap("books", out);
        }
        if (g[0].equals("ranking") && g.length == 2) {
            return ranking(g[1]);
        }
        if (g[0].equals("book-list") || (g[0].equals("user") && g.length == 4 && g[1].equals("book-list"))) {
            return bookList(r);
        }
        if (g[0].equals("post") && g.length == 3 && g[1].equals("short-review")) {
            // ReEditShortComment: the writer's own short review, to edit it again
            User u = s.byToken(r.p.get("token"));
            JsonObject p = s.posts.get(g[2]);
            if (p == null || p.get("rating").getAsInt() == 0) {
                throw new Refused(404, "no such short review");
            }
            if (!s(p, "author").equals(u.id())) {
                throw new Failed("NOT_AUTHOR", "只能编辑自己的短评");
            }
            JsonObject o = new JsonObject();
            o.add("rating", p.get("rating"));
            o.add("content", p.get("content"));
            return o;
        }
        if (g[0].equals("post") && g.length >= 2) {
            return postById(r);
        }
        if (g[0].equals("reward")) {
            return reward(r);
        }
        if (g[0].equals("bookAid") && g.length == 4 && g[1].equals("answer") && g[3].equals("upvote")) {
            // PriseAnswerResult: an answer's upvote, once per user
            r.only("POST");
            User u = s.byToken(r.p.get("token"));
            for (JsonElement q : s.questions) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                    if (s(a.getAsJsonObject(), "id").equals(g[2])) {
                        JsonArray upvotes = a.getAsJsonObject().getAsJsonArray("upvotes");
                        if (upvotes.contains(new JsonPrimitive(u.id()))) {
                            throw new Failed("ALREADY_UPVOTED", "已经赞过了");
                        }
                        upvotes.add(u.id());
                        return null;
                    }
                }
            }
            throw new Refused(404, "no such answer");
        }
        throw new Refused(404, "no such path: " + r.path);
    }

    // ---------------------------------------------------------------- families

    /** The search filters of BookFilterPresenter: cat, tag, isserial, price (free / paid); sort 2 newest. */
    private static List<JsonObject> filter(List<JsonObject> books, Req r) {
        String cat = r.p.getOrDefault("cat", "");
        String tag = r.p.getOrDefault("tag", "");
        String serial = r.p.getOrDefault("isserial", "");
        String price = r.p.getOrDefault("price", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) {
            int cost = b.get("price").getAsInt();
            if ((cat.isEmpty() || cat.equals(s(b, "majorCate")) || cat.equals(s(b, "minorCate")))
                    && (tag.isEmpty() || b.get("tags").toString().contains("\"" + tag + "\""))
                    && (serial.isEmpty() || String.valueOf(b.get("isSerial").getAsBoolean()).equals(serial)
                        || (serial.equals("1") == b.get("isSerial").getAsBoolean() && serial.matches("[01]")))
                    && (price.isEmpty() || (price.equals("free") || price.equals("0") ? cost == 0 : cost > 0))) {
                out.add(b);
            }
        }
        if ("2".equals(r.p.get("sort"))) {
            out.sort((x, y) -> s(y, "updated").compareTo(s(x, "updated")));
        }
        return out;
    }

    private JsonArray summaries(List<JsonObject> books) {
        JsonArray out = new JsonArray();
        for (JsonObject b : books) {
            out.add(store.summary(b));
        }
        return out;
    }

    /** An answer of the captcha service: {"status":..,"data":..} as it is (not in the app's {"ok":..} shape). */
    private static Blob raw(String status, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("data", data);
        return new Blob("application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonObject body(Req r) {
        if (r.body == null) {
            throw new Refused(400, "JSON body is missing");
        }
        return r.body;
    }

    private static String group(String gender) {
        return gender.equals("female") ? "female" : "male";
    }

    /** CategoryHomePageModel (with covers) or CategoryRoot: the minor categories by gender, counted. */
    private JsonObject categories(boolean withCovers) {
        Map<String, Map<String, List<JsonObject>>> byGender = new LinkedHashMap<>();
        byGender.put("male", new LinkedHashMap<>());
        byGender.put("female", new LinkedHashMap<>());
        for (JsonObject b : store.books) {
            byGender.get(group(s(b, "gender"))).computeIfAbsent(s(b, "majorCate"), k -> new ArrayList<>()).add(b);
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Map<String, List<JsonObject>>> g : byGender.entrySet()) {
            JsonArray cats = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> c : g.getValue().entrySet()) {
                JsonObject cat = new JsonObject();
                cat.addProperty("name", c.getKey());
                cat.addProperty("alias", c.getKey());
                cat.addProperty("gender", g.getKey());
                cat.addProperty("bookCount", c.getValue().size());
                if (withCovers) {
                    JsonArray covers = new JsonArray();
                    for (JsonObject b : c.getValue()) {
                        covers.add(ReaderBStore.cover(b));
                    }
                    cat.add("bookCover", covers);
                }
                cats.add(cat);
            }
            o.add(g.getKey(), cats);
        }
        // publisher categories: the "press" of the books that have one
        Map<String, Integer> press = new LinkedHashMap<>();
        for (JsonObject b : store.books) {
            if (!s(b, "press").isEmpty()) {
                press.merge(s(b, "press"), 1, Integer::sum);
            }
        }
        JsonArray presses = new JsonArray();
        press.forEach((name, count) -> {
            JsonObject cat = new JsonObject();
            cat.addProperty("name", name);
            cat.addProperty("alias", name);
            cat.addProperty("gender", "press");
            cat.addProperty("bookCount", count);
            presses.add(cat);
        });
        o.add("press", presses);
        return o;
    }

    /** CategoryCatsModel / CategoryLevelRoot: each major category with its minor ones. */
    private JsonObject categoryLevels() {
        Map<String, Map<String, List<String>>> byGender = new LinkedHashMap<>();
        byGender.put("male", new LinkedHashMap<>());
        byGender.put("female", new LinkedHashMap<>());
        for (JsonObject b : store.books) {
            List<String> mins = byGender.get(group(s(b, "gender"))).computeIfAbsent(s(b, "majorCate"), k -> new ArrayList<>());
            if (!mins.contains(s(b, "minorCate"))) {
                mins.add(s(b, "minorCate"));
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Map<String, List<String>>> g : byGender.entrySet()) {
            JsonArray levels = new JsonArray();
            for (Map.Entry<String, List<String>> m : g.getValue().entrySet()) {
                JsonObject level = new JsonObject();
                level.addProperty("major", m.getKey());
                level.addProperty("gender", g.getKey());
                JsonArray mins = new JsonArray();
                m.getValue().forEach(mins::add);
                level.add("mins", mins);
                levels.add(level);
            }
            o.add(g.getKey(), levels);
        }
        // publisher categories: the "press" of the books that have one
        Map<String, Integer> press = new LinkedHashMap<>();
        for (JsonObject b : store.books) {
            if (!s(b, "press").isEmpty()) {
                press.merge(s(b, "press"), 1, Integer::sum);
            }
        }
        JsonArray presses = new JsonArray();
        press.forEach((name, count) -> {
            JsonObject cat = new JsonObject();
            cat.addProperty("name", name);
            cat.addProperty("alias", name);
            cat.addProperty("gender", "press");
            cat.addProperty("bookCount", count);
            presses.add(cat);
        });
        o.add("press", presses);
        return o;
    }

    /**
     * The books of a category, as CategoryDetailPresenter asks: alias (major category), tags
     * ("a,b": each a tag or the minor category), words ("true" serial / "false" finished), status
     * (pay type: "1" free, "2"/"3" paid), scope (updated within that many days), onlyFree "1",
     * gender; sortType 1 followers, 2 newest, 3 rating, 4 words; start + limit.
     */
    private JsonObject categoryBooks(Req r) {
        String major = r.p.getOrDefault("alias", r.p.getOrDefault("major", ""));
        String tags = r.p.getOrDefault("tags", r.p.getOrDefault("minor", ""));
        String gender = r.p.getOrDefault("gender", "");
        String serial = r.p.getOrDefault("words", "");
        String pay = r.p.getOrDefault("status", "");
        int days = r.num("scope", 0);
        String since = LocalDateTime.now(ZoneOffset.UTC).minusDays(days).format(ReaderBStore.TIME);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.books) {
            int price = b.get("price").getAsInt();
            boolean byPress = gender.equals("press");   // a publisher category: major names the book's press
            boolean keep = (major.isEmpty() || major.equals(s(b, byPress ? "press" : "majorCate")))
                    && (gender.isEmpty() || byPress || gender.equals(s(b, "gender")))
                    && (serial.isEmpty() || serial.equals(String.valueOf(b.get("isSerial").getAsBoolean())))
                    && (pay.isEmpty() || (pay.equals("1") ? price == 0 : price > 0))
                    && (days <= 0 || s(b, "updated").compareTo(since) >= 0)
                    && (!"1".equals(r.p.get("onlyFree")) || price == 0);
            for (String tag : tags.isEmpty() ? new String[0] : tags.split(",")) {
                keep &= tag.equals(s(b, "minorCate")) || b.get("tags").toString().contains("\"" + tag + "\"");
            }
            if (keep) {
                found.add(b);
            }
        }
        switch (r.p.getOrDefault("sort", "1")) {
            case "2":
                found.sort((x, y) -> s(y, "updated").compareTo(s(x, "updated")));
                break;
            case "3":
                found.sort((x, y) -> Double.compare(y.get("rating").getAsDouble(), x.get("rating").getAsDouble()));
                break;
            case "4":
                found.sort((x, y) -> ReaderBStore.words(y) - ReaderBStore.words(x));
                break;
            default:
                found.sort((x, y) -> y.get("latelyFollower").getAsInt() - x.get("latelyFollower").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.add("books", summaries(ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))));
        o.addProperty("total", found.size());
        return o;
    }

    /** BookRankRoot: the rankings by gender. */
    private JsonObject rankings() {
        JsonObject o = new JsonObject();
        o.add("male", new JsonArray());
        o.add("female", new JsonArray());
        for (JsonElement e : store.data.getAsJsonArray("rankings")) {
            JsonObject rank = e.getAsJsonObject();
            JsonObject sum = new JsonObject();
            sum.add("_id", rank.get("_id"));
            sum.add("title", rank.get("title"));
            sum.addProperty("cover", "covers/" + s(rank, "_id") + ".png");
            sum.addProperty("collapse", false);
            o.getAsJsonArray(s(rank, "gender")).add(sum);
        }
        return o;
    }

    /** BookRankDetailRoot: the books of the ranking's gender, ordered by its field. */
    private JsonObject ranking(String id) {
        for (JsonElement e : store.data.getAsJsonArray("rankings")) {
            JsonObject rank = e.getAsJsonObject();
            if (s(rank, "_id").equals(id)) {
                String by = s(rank, "by");
                List<JsonObject> books = new ArrayList<>();
                for (JsonObject b : store.books) {
                    if (s(b, "gender").equals(s(rank, "gender"))) {
                        books.add(b);
                    }
                }
                books.sort((x, y) -> Double.compare(y.get(by).getAsDouble(), x.get(by).getAsDouble()));
                JsonObject list = new JsonObject();
                list.add("_id", rank.get("_id"));
                list.add("title", rank.get("title"));
                JsonArray out = summaries(books);
                for (JsonElement b : out) {
                    b.getAsJsonObject().addProperty("retentionRatio", b.getAsJsonObject().get("retentionRatio").getAsString());
                }
                list.add("books", out);
                return wrap("ranking", list);
            }
        }
        throw new Refused(404, "no such ranking: " + id);
    }

    /** The user's published, collected or draft book lists (MyBooKListDataModel), paged. */
    private JsonObject myBookLists(Req r) {
        User u = store.byToken(r.p.get("token"));
        String kind = r.seg[2];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : kind.equals("draft") ? store.drafts.values() : store.bookLists.values()) {
            boolean mine = s(l, "author").equals(u.id());
            boolean collected = l.getAsJsonArray("collectors").toString().contains("\"" + u.id() + "\"");
            if (kind.equals("collect") ? collected : mine) {
                found.add(l);
            }
        }
        found.sort((x, y) -> s(y, "updated").compareTo(s(x, "updated")));
        JsonArray out = new JsonArray();
        for (JsonObject l : ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))) {
            out.add(store.bookListSummary(l));
        }
        JsonObject o = wrap("data", out);
        o.addProperty("total", found.size());
        return o;
    }

    /** Published book lists (MyBooKListDataModel shape), optionally of one tag, most collected first. */
    private JsonObject allBookLists(Req r) {
        String tag = r.p.getOrDefault("tag", "");
        String book = r.p.getOrDefault("book", "");   // the lists that hold this book (RecommendUgcRoot)
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : store.bookLists.values()) {
            if ((tag.isEmpty() || l.getAsJsonArray("tags").toString().contains("\"" + tag + "\""))
                    && (book.isEmpty() || l.getAsJsonArray("books").toString().contains("\"" + book + "\""))) {
                found.add(l);
            }
        }
        found.sort((x, y) -> y.getAsJsonArray("collectors").size() - x.getAsJsonArray("collectors").size());
        JsonArray out = new JsonArray();
        JsonArray ugc = new JsonArray();
        for (JsonObject l : ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))) {
            JsonObject summary = store.bookListSummary(l);
            out.add(summary);
            JsonObject u = summary.deepCopy();   // RecommendUgcRoot.RecommendUGC: id, one cover
            u.add("id", summary.get("_id"));
            u.add("cover", summary.getAsJsonArray("covers").size() == 0 ? null : summary.getAsJsonArray("covers").get(0));
            ugc.add(u);
        }
        JsonObject o = wrap("data", out);
        o.add("bookLists", out);
        o.add("booklists", ugc);
        o.addProperty("total", found.size());
        return o;
    }

    /** /book-list/{id}[...] and /user/book-list/draft/{id}. */
    private Object bookList(Req r) {
        ReaderBStore s = store;
        String[] g = r.seg;
        if (g[0].equals("user")) {
            User u = s.byToken(r.p.get("token"));
            JsonObject d = s.drafts.get(g[3]);
            if (d == null || !s(d, "author").equals(u.id())) {
                throw new Refused(404, "no such draft");
            }
            if (r.method.equals("PUT")) {
                s.writeBookList(d, u, body(r));
                return wrap("bookListId", d.get("_id"));
            }
            return wrap("data", s.bookListDetail(d));
        }
        if (g.length == 4 && g[1].equals("comment") && g[3].equals("like")) {
            r.only("POST");
            User u = s.byToken(r.p.get("token"));
            for (JsonArray comments : s.bookListComments.values()) {
                for (JsonElement e : comments) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "_id").equals(g[2])) {
                        JsonArray likes = c.getAsJsonArray("likes");
                        if (likes.toString().contains("\"" + u.id() + "\"")) {
                            throw new Failed("ALREADY_LIKED", "已经赞过了");
                        }
                        likes.add(u.id());
                        return null;
                    }
                }
            }
            throw new Refused(404, "no such comment");
        }
        JsonObject l = s.bookLists.get(g[1]);
        if (l == null) {
            throw new Refused(404, "no such book list");
        }
        if (g.length == 2 && r.method.equals("PUT")) {
            s.writeBookList(l, s.byToken(r.p.get("token")), body(r));
            return wrap("bookListId", l.get("_id"));
        }
        if (g.length == 2) {
            return wrap("data", s.bookListDetail(l));
        }
        if (g[2].equals("comments")) {
            List<JsonObject> all = list(s.bookListComments.get(g[1]));
            JsonArray out = new JsonArray();
            String viewer = r.p.get("token") != null && s.tokens.containsKey(r.p.get("token")) ? s.byToken(r.p.get("token")).id() : "";
            for (JsonObject c : ReaderBStore.page(all, r.num("start", 0), r.num("limit", 20))) {
                User author = s.user(s(c, "userId"));
                JsonObject o = new JsonObject();
                o.add("_id", c.get("_id"));
                o.addProperty("userId", author.id());
                o.addProperty("nickname", author.str("nickname"));
                o.addProperty("avatar", ReaderBStore.avatar(author));
                o.addProperty("lv", author.seed.get("lv").getAsInt());
                o.addProperty("praiseCount", c.getAsJsonArray("likes").size());
                o.addProperty("isPraise", c.getAsJsonArray("likes").toString().contains("\"" + viewer + "\"") && !viewer.isEmpty());
                o.addProperty("booklistOwner", author.id().equals(s(l, "author")));
                o.add("created", c.get("created"));
                o.add("content", c.get("content"));
                for (JsonObject parent : all) {
                    if (s(parent, "_id").equals(s(c, "to"))) {
                        User pu = s.user(s(parent, "userId"));
                        o.addProperty("parentuserId", pu.id());
                        o.addProperty("parentNickname", pu.str("nickname"));
                        o.add("parentContent", parent.get("content"));
                    }
                }
                out.add(o);
            }
            return wrap("data", out);
        }
        if (g[2].equals("report")) {
            r.only("POST");
            s.byToken(r.p.get("token"));
            if (s(body(r), "reason").trim().isEmpty()) {
                throw new Failed("REASON_EMPTY", "请填写举报原因");
            }
            return null;
        }
        if (g[2].equals("collect")) {
            User u = s.byToken(r.p.get("token"));
            JsonArray collectors = l.getAsJsonArray("collectors");
            JsonArray kept = new JsonArray();
            for (JsonElement e : collectors) {
                if (!e.getAsString().equals(u.id())) {
                    kept.add(e);
                }
            }
            if (r.method.equals("POST")) {
                kept.add(u.id());
            }
            l.add("collectors", kept);
            return null;
        }
        throw new Refused(404, "no such path: " + r.path);
    }

    /** A post as SearchPost / TopicPost / BookReview / ShortComment.DocsBean read it. */
    private JsonObject post(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "title", "content", "block", "book", "rating", "created"}) {
            o.add(key, p.get(key));
        }
        o.add("updated", p.get("created"));
        o.addProperty("state", "normal");
        o.add("author", store.author(s(p, "author")));
        int likes = p.getAsJsonArray("likes").size();
        o.addProperty("likeCount", likes);
        JsonObject helpful = new JsonObject();
        helpful.addProperty("yes", likes);
        helpful.addProperty("no", 0);
        helpful.addProperty("total", likes);
        o.add("helpful", helpful);
        o.addProperty("commentCount", store.postComments.get(s(p, "_id")).size());
        return o;
    }

    /**
     * Rewards of posts: GET reward/plans (data.json), POST reward (token, post, plan, message: the coins
     * of the plan leave the giver's balance, or BALANCE_NOT_ENOUGH), GET reward/{post}/records
     * (RewardRecordRoot, newest first, praised for the asking user), POST reward/{record}/agree (once a user).
     */
    private JsonObject reward(Req r) {
        ReaderBStore s = store;
        String[] g = r.seg;
        if (g.length == 2 && g[1].equals("plans")) {
            return wrap("plans", s.data.getAsJsonArray("rewardPlans"));
        }
        if (g.length == 1) {
            r.only("POST");
            User u = s.byToken(r.p.get("token"));
            JsonObject post = s.posts.get(r.need("post"));
            if (post == null) {
                throw new Refused(404, "no such post");
            }
            for (JsonElement e : s.data.getAsJsonArray("rewardPlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (s(plan, "_id").equals(r.need("plan"))) {
                    int coins = plan.get("currency").getAsInt();
                    if (u.balance < coins) {
                        throw new Failed("BALANCE_NOT_ENOUGH", "余额不足");
                    }
                    u.balance -= coins;
                    JsonObject d = new JsonObject();
                    d.addProperty("_id", s.newId("rw"));
                    d.addProperty("post", s(post, "_id"));
                    d.addProperty("from", u.id());
                    d.addProperty("created", ReaderBStore.now());
                    String message = r.p.getOrDefault("message", "").trim();
                    d.addProperty("advice", message.isEmpty() ? s(plan, "advice") : message);
                    d.addProperty("currency", coins);
                    d.add("praisers", new JsonArray());
                    s.rewards.add(d);
                    return null;
                }
            }
            throw new Failed("PLAN_NOT_FOUND", "没有这个打赏项");
        }
        if (g.length == 3 && g[2].equals("records")) {
            String viewer = r.p.getOrDefault("token", "").isEmpty() || !s.tokens.containsKey(r.p.get("token")) ? ""
                    : s.byToken(r.p.get("token")).id();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.rewards) {
                if (s(e.getAsJsonObject(), "post").equals(g[1])) {
                    found.add(0, e.getAsJsonObject());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"_id", "created", "advice", "currency"}) {
                    o.add(key, d.get(key));
                }
                o.add("from", s.author(s(d, "from")));
                o.addProperty("praises", d.getAsJsonArray("praisers").size());
                o.addProperty("praised", d.getAsJsonArray("praisers").contains(new JsonPrimitive(viewer)));
                out.add(o);
            }
            JsonObject o = wrap("donates", out);
            o.addProperty("total", found.size());
            return o;
        }
        if (g.length == 3 && g[2].equals("agree")) {
            r.only("POST");
            User u = s.byToken(r.p.get("token"));
            for (JsonElement e : s.rewards) {
                JsonObject d = e.getAsJsonObject();
                if (s(d, "_id").equals(g[1])) {
                    if (d.getAsJsonArray("praisers").contains(new JsonPrimitive(u.id()))) {
                        throw new Failed("ALREADY_LIKED", "已经赞过了");
                    }
                    d.getAsJsonArray("praisers").add(u.id());
                    return null;
                }
            }
            throw new Refused(404, "no such reward");
        }
        throw new Refused(404, "no such path: " + r.path);
    }

    /** Posts of a book: short reviews (rated), best reviews (rated, most liked). */
    private JsonObject postsOfBook(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.postsOfBook(s(store.book(r.need("book")), "_id"))) {
            if (p.get("rating").getAsInt() > 0) {
                found.add(p);
            }
        }
        if (r.path.equals("post/review/best")) {
            found.sort((x, y) -> y.getAsJsonArray("likes").size() - x.getAsJsonArray("likes").size());
        } else {
            found.sort((x, y) -> s(y, "created").compareTo(s(x, "created")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : ReaderBStore.page(found, r.num("start", 0), r.num("limit", 20))) {
            out.add(post(p));
        }
        JsonObject o = new JsonObject();
        o.add(r.path.equals("post/short-review") ? "docs" : r.path.equals("post/review/best") ? "reviews" : "posts", out);
        o.addProperty("total", found.size());
        return o;
    }

    /** /post/{id}, /post/{id}/agree, /post/{id}/comment(s). */
    private Object postById(Req r) {
        String[] g = r.seg;
        JsonObject p = store.posts.get(g[1]);
        if (p == null) {
            throw new Refused(404, "no such post");
        }
        if (g.length == 2) {
            return wrap("post", post(p));
        }
        switch (g[2]) {
            case "agree":
            case "like": {
                r.only("POST");
                User u = store.byToken(r.p.get("token"));
                if (p.getAsJsonArray("likes").toString().contains("\"" + u.id() + "\"")) {
                    throw new Failed("ALREADY_LIKED", "已经赞过了");
                }
                p.getAsJsonArray("likes").add(u.id());
                return wrap("likeCount", new JsonPrimitive(p.getAsJsonArray("likes").size()));
            }
            case "comment": {
                r.only("POST");
                User u = store.byToken(r.p.get("token"));
                String content = r.body != null ? s(r.body, "content") : r.p.getOrDefault("content", "");
                if (content.trim().isEmpty()) {
                    throw new Failed("CONTENT_EMPTY", "评论不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("_id", store.newId("c"));
                c.add("author", store.author(u.id()));
                c.addProperty("content", content.trim());
                c.addProperty("created", ReaderBStore.now());
                store.postComments.get(g[1]).add(c);
                return wrap("comment", c);
            }
            case "comments": {
                JsonArray out = new JsonArray();
                for (JsonObject c : ReaderBStore.page(list(store.postComments.get(g[1])), r.num("start", 0), r.num("limit", 20))) {
                    out.add(c);
                }
                JsonObject o = wrap("comments", out);
                o.addProperty("total", store.postComments.get(g[1]).size());
                return o;
            }
            default:
                throw new Refused(404, "no such path: " + r.path);
        }
    }

    /** The chapter comment server (ChapterCommentApi): blog list, add, praise; JSON bodies. */
    private JsonObject chapterComments(Req r) {
        if (r.path.equals("blog/blogdelete")) {
            // form userId, blogId (ApiService.deleteChapterComment): only the comment's own writer deletes it
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonArray> e : store.postComments.entrySet()) {
                for (JsonElement c : e.getKey().startsWith("chapter:") ? e.getValue() : new JsonArray()) {
                    if (s(c.getAsJsonObject(), "id").equals(r.need("blogId"))) {
                        boolean own = s(c.getAsJsonObject(), "userid").equals(r.p.get("userId"));
                        if (own) {
                            e.getValue().remove(c);
                        }
                        o.addProperty("sucess", own);
                        o.addProperty("msg", own ? "ok" : "只能删除自己的评论");
                        return o;
                    }
                }
            }
            throw new Refused(404, "no such comment");
        }
        JsonObject b = body(r);
        String key = s(b, "bookid") + "/" + s(b, "chapterid");
        JsonArray comments = store.postComments.computeIfAbsent("chapter:" + key, k -> new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("sucess", true);
        switch (r.path) {
            case "blog/bloglist": {
                int size = b.has("pagesize") ? b.get("pagesize").getAsInt() : 20;
                int pageNo = b.has("pageno") ? b.get("pageno").getAsInt() : 1;
                List<JsonObject> all = list(comments);
                if (b.has("ordertype") && b.get("ordertype").getAsInt() == 1) {
                    all.sort((x, y) -> y.get("praisecount").getAsInt() - x.get("praisecount").getAsInt());
                }
                JsonArray out = new JsonArray();
                for (JsonObject c : ReaderBStore.page(all, Math.max(0, pageNo - 1) * size, size)) {
                    JsonObject shown = c.deepCopy();   // ispraised: whether the asking user praised it
                    shown.remove("praisedBy");
                    shown.addProperty("ispraised", c.getAsJsonArray("praisedBy").contains(b.get("userid")));
                    out.add(shown);
                }
                JsonObject info = new JsonObject();
                info.addProperty("blogcount", all.size());
                info.add("list", out);
                o.add("info", info);
                return o;
            }
            case "blog/blogadd": {
                User u = store.user(s(b, "userid"));
                if (s(b, "content").trim().isEmpty()) {
                    o.addProperty("sucess", false);
                    o.addProperty("msg", "评论不能为空");
                    return o;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", store.newId("cc"));
                c.addProperty("chapterid", s(b, "chapterid"));
                c.addProperty("userid", u.id());
                c.addProperty("screenname", u.str("nickname"));
                c.addProperty("profileimageurl", base + "/" + ReaderBStore.avatar(u));
                c.addProperty("content", s(b, "content").trim());
                c.addProperty("createtime", ReaderBStore.now());
                c.addProperty("praisecount", 0);
                c.add("praisedBy", new JsonArray());
                comments.add(c);
                o.addProperty("msg", "ok");
                return o;
            }
            case "blog/blogpraise":
                for (JsonObject c : list(comments)) {
                    if (s(c, "id").equals(s(b, "chapterblogid"))) {
                        JsonElement who = new JsonPrimitive(store.user(s(b, "userid")).id());
                        if (c.getAsJsonArray("praisedBy").contains(who)) {
                            o.addProperty("sucess", false);
                            o.addProperty("msg", "已经赞过了");
                            return o;
                        }
                        c.getAsJsonArray("praisedBy").add(who);
                        c.addProperty("praisecount", c.get("praisecount").getAsInt() + 1);
                        return o;
                    }
                }
                throw new Refused(404, "no such comment");
            default:
                throw new Refused(404, "no such path: " + r.path);
        }
    }

    /**
     * A charge order for a plan. The payment stand-ins (Alipay PayTask, WeChat) never pay, so the
     * order stays unpaid and adds no coins.
     */
    /** PayChargeRecord.Order of a charge order: coins only once paid (the payment stand-ins never pay). */
    private JsonObject chargeRecord(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("_id", c.get("orderId"));
        o.add("payType", c.get("payType"));
        o.addProperty("price", c.get("yuan").getAsInt() * 100);
        o.addProperty("currency", "paid".equals(s(c, "status")) ? c.get("coins").getAsInt() : 0);
        o.addProperty("voucher", 0);
        o.add("created", c.get("created"));
        o.addProperty("timeflag", s(c, "created").substring(0, 7));
        return o;
    }

    /** An unpaid charge order of the account for this product (the payment stand-ins never pay it). */
    private JsonObject order(Req r, User u, String productId, int yuan, int coins) {
        String orderId = store.newId("o");
        JsonObject rec = new JsonObject();
        rec.addProperty("orderId", orderId);
        rec.addProperty("productId", productId);
        rec.addProperty("yuan", yuan);
        rec.addProperty("coins", coins);
        // the pay type codes PayChargeActivity shows (a monthly order: androidAliMonthly / androidWeixinMonthly)
        boolean weixin = r.path.contains("weixin");
        rec.addProperty("payType", productId.startsWith("monthly") ? (weixin ? "androidWeixinMonthly" : "androidAliMonthly")
                : weixin ? "weixinpay" : "alipay");
        rec.addProperty("status", "unpaid");
        rec.addProperty("created", ReaderBStore.now());
        u.charges.add(rec);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        // The same unsigned string goes out for Alipay and WeChat orders alike, which the real
        // services would not accept: an Alipay order string also carries a signature and its sign
        // type, and WeChat Pay takes a signed set of fields built around a prepay id rather than a
        // query string.
        order.addProperty("payString", "out_trade_no=" + orderId + "&total_fee=" + yuan + "&subject=" + productId);
        JsonObject o = wrap("payOrder", order);
        o.add("payString", order.get("payString"));
        return o;
    }

    private JsonObject chargeOrder(Req r) {
        r.only("POST");
        User u = store.byToken(r.p.get("token"));
        String productId = r.need("productId");
        for (JsonElement e : store.data.getAsJsonArray("chargePlans")) {
            JsonObject plan = e.getAsJsonObject();
            if (productId.equals("plan" + plan.get("yuan").getAsInt())) {
                return order(r, u, productId, plan.get("yuan").getAsInt(), plan.get("coins").getAsInt());
            }
        }
        JsonObject monthly = store.data.getAsJsonObject("monthly");
        if (productId.equals("monthly" + monthly.get("days").getAsInt())) {
            // the monthly plan of charge/monthly-types: an order of its price (coins are fen: 100 = 1 yuan)
            return order(r, u, productId, monthly.get("coins").getAsInt() / 100, 0);
        }
        throw new Failed("PRODUCT_NOT_FOUND", "没有这个充值项");
    }

    /** The web pages (AppConfig.h5Url and the help page); null for other paths. */
    private Page webPage(Req r) {
        String[] g = r.seg;
        String gender = r.p.getOrDefault("gender", "");
        switch (g[0]) {
            case "bookcity":
            case "recommend":
            case "free":
            case "vip":
            case "comic":
            case "rank":
            case "category": {
                if (g.length > 1) {
                    return null;
                }
                StringBuilder body = new StringBuilder();
                for (JsonObject b : store.books) {
                    int price = b.get("price").getAsInt();
                    boolean keep = (gender.isEmpty() || gender.equals(s(b, "gender")))
                            && (!g[0].equals("free") || price == 0) && (!g[0].equals("vip") || price > 0)
                            && !g[0].equals("comic");
                    if (keep) {
                        body.append("<p><a href=\"").append(bookLink(s(b, "_id"))).append("\">").append(s(b, "title"))
                                .append("</a> ").append(s(b, "author")).append(" · ").append(s(b, "majorCate")).append("</p>");
                    }
                }
                if (body.length() == 0) {
                    body.append("<p>暂无内容</p>");
                }
                String title = g[0].equals("free") ? "免费专区" : g[0].equals("vip") ? "VIP专区" : g[0].equals("comic") ? "漫画"
                        : g[0].equals("rank") ? "排行榜" : g[0].equals("category") ? "分类" : "书城";
                return page(title, body.toString());
            }
            case "booklist":
            case "ugc": {
                JsonObject l = g.length > 1 ? store.bookLists.get(g[1]) : null;
                if (l == null) {
                    throw new Refused(404, "no such book list");
                }
                StringBuilder body = new StringBuilder("<p>" + s(l, "desc") + "</p>");
                for (JsonElement e : l.getAsJsonArray("books")) {
                    JsonObject b = store.book(s(e.getAsJsonObject(), "book"));
                    body.append("<p><a href=\"").append(bookLink(s(b, "_id"))).append("\">").append(s(b, "title"))
                            .append("</a> ").append(s(e.getAsJsonObject(), "comment")).append("</p>");
                }
                return page(s(l, "title"), body.toString());
            }
            case "community":
            case "post": {
                // the forum pages of the web views: a post (GET post?id=), a block's or a book's posts
                if (g[0].equals("post") && (g.length > 1 || !r.method.equals("GET"))) {
                    return null;
                }
                List<JsonObject> shown = new ArrayList<>();
                String title;
                if (g[0].equals("post")) {
                    JsonObject p = store.posts.get(r.need("id"));
                    if (p == null) {
                        throw new Refused(404, "no such post");
                    }
                    StringBuilder body = new StringBuilder("<p>" + s(p, "content") + "</p>");
                    for (JsonElement c : store.postComments.get(s(p, "_id"))) {
                        body.append("<p>").append(s(c.getAsJsonObject(), "content")).append("</p>");
                    }
                    return page(s(p, "title"), body.toString());
                } else if (r.path.equals("community/block")) {
                    title = r.need("block");
                    for (JsonElement e : store.data.getAsJsonArray("forumBlocks")) {
                        title = s(e.getAsJsonObject(), "block").equals(r.p.get("block")) ? s(e.getAsJsonObject(), "title") : title;
                    }
                    store.posts.values().stream().filter(p -> s(p, "block").equals(r.p.get("block"))).forEach(shown::add);
                } else if (r.path.equals("community/book")) {
                    title = s(store.book(r.need("bookId")), "title");
                    shown.addAll(store.postsOfBook(r.p.get("bookId")));
                } else {
                    return null;
                }
                StringBuilder body = new StringBuilder();
                for (JsonObject p : shown) {
                    body.append("<p><a href=\"").append(base).append("/post?id=").append(s(p, "_id")).append("\">")
                            .append(s(p, "title")).append("</a></p>");
                }
                return page(title, body.length() == 0 ? "<p>暂无帖子</p>" : body.toString());
            }
            case "agreement":
                return page("用户协议", "<p>使用本应用即表示同意本协议。</p>");
            case "privacy":
                return page("隐私政策", "<p>本应用只在本机保存你的阅读记录。</p>");
            case "new-user":
                return page("新人福利", "<p>新用户首次充值赠送书券。</p>");
            case "public":
                if (r.path.equals("public/jumpToWechat/index.html")) {
                    return page("微信公众号", "<p>在微信中搜索公众号即可关注。</p>");
                }
                return r.path.equals("public/faq/index.html") ? page("帮助", "<p>书架同步：登录后自动同步。</p><p>购买章节：书币不足时请先充值。</p>") : null;
            case "publicPay":
            case "share":
                if (g[0].equals("share")) {
                    return page("分享", "<p>" + r.p.getOrDefault("id", "") + "</p>");
                }
                User u = store.byToken(r.p.get("token"));
                JsonObject plan = store.data.getAsJsonObject("monthly");
                return page("开通包月", "<p>余额：" + u.balance + "书币</p><p>包月" + plan.get("days").getAsInt() + "天："
                        + plan.get("coins").getAsInt() + "书币</p>");
            default:
                return null;
        }
    }

    /**
     * A link that opens a book's details: H5BaseWebViewActivity reads "bookDetail" and bookId, the
     * book city (BookCityWebViewFragment) reads the native entity in braces.
     */
    private static String bookLink(String id) {
        try {
            return "jsbridge://native/bookDetail?bookId=" + id + "&param=" + URLEncoder.encode(
                    "{\"jumpType\":\"native\",\"pageType\":\"bookDetail\",\"id\":\"" + id + "\"}", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Page page(String title, String body) {
        return new Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>");
    }

    /** BookRecordNew: the books on the shelf (type "0") and fed (type "1"), as BookShelfSync reads them. */
    private JsonObject shelfRecord(User u) {
        JsonArray out = new JsonArray();
        for (String type : new String[]{"0", "1"}) {
            for (String id : type.equals("0") ? u.shelf : u.feeding) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", id);
                o.addProperty("type", type);
                o.addProperty("updated", s(store.book(id), "updated"));
                o.addProperty("modifyTime", u.shelfUpdated);
                JsonObject rec = u.readRecords.get(id);
                o.addProperty("recordUpdated", rec == null ? u.shelfUpdated : s(rec, "updated"));
                out.add(o);
            }
        }
        JsonObject o = wrap("bookShelfs", out);
        o.addProperty("_id", u.id());
        o.addProperty("modifyTime", u.shelfUpdated);
        o.addProperty("updated", u.shelfUpdated);
        return o;
    }

    /** RemoteBookShelf: the books of the ids given (all shelf books when none), with read records. */
    private JsonObject shelfBooks(User u, String ids) {
        List<String> wanted = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        if (wanted.isEmpty()) {
            wanted.addAll(u.shelf);
        }
        JsonArray books = new JsonArray();
        JsonArray shelf = new JsonArray();
        JsonArray feeding = new JsonArray();
        for (String id : wanted) {
            JsonObject b = store.book(id);
            JsonObject o = store.summary(b);
            o.addProperty("chaptersCount", ReaderBStore.chapters(b).size());
            o.addProperty("hasCp", b.get("price").getAsInt() > 0);
            o.addProperty("allowVoucher", b.get("price").getAsInt() > 0);
            JsonObject rec = u.readRecords.get(id);
            if (rec != null) {
                JsonObject rr = rec.deepCopy();
                rr.addProperty("title", s(b, "title"));
                rr.addProperty("tocName", "本站");
                o.add("readRecord", rr);
            }
            books.add(o);
            if (u.shelf.contains(id)) {
                shelf.add(o);
            }
            if (u.feeding.contains(id)) {
                feeding.add(o);
            }
        }
        JsonObject o = wrap("books", books);
        o.add("bookShelfs", shelf);
        o.add("feedingBooks", feeding);
        JsonArray all = new JsonArray();
        u.shelf.forEach(all::add);
        JsonArray allFeeding = new JsonArray();
        u.feeding.forEach(allFeeding::add);
        o.add("allBookIds", all);
        o.add("allFeedingIds", allFeeding);
        o.addProperty("needSync", false);
        return o;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** Query parameters, then urlencoded form fields or a JSON body (its plain fields also as parameters). */
    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
        String[] raw = path.isEmpty() ? new String[]{""} : path.split("/+");
        r.seg = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            r.seg[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), "UTF-8");
        }
        r.path = String.join("/", r.seg);
        decode(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") && (type == null || type.contains("json") || !type.contains("form"))) {
            r.body = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    r.p.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (body.length > 0) {
            decode(text, r.p);
        }
        for (Map.Entry<String, String> e : new ArrayList<>(r.p.entrySet())) {
            if (e.getKey().startsWith("model.")) {   // the search screens' "model.query", "model.start", ...
                r.p.putIfAbsent(e.getKey().substring(6), e.getValue());
            }
        }
        return r;
    }

    private static void decode(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A font of the reader's font list (data.json "fonts": the app's file name -> the real TrueType
     * font answered for it), read from the class path's "fonts/<name>" (the fonts of the
     * nativeruntime-dist-compat jar); where that is missing, the font of that name under
     * /usr/share/fonts, else the first .ttf there.
     */
    private Blob font(String file) {
        JsonObject fonts = store.data.getAsJsonObject("fonts");
        if (fonts == null || !fonts.has(file)) {
            throw new Refused(404, "no such font: " + file);
        }
        String name = fonts.get(file).getAsString();
        try {
            try (InputStream in = ReaderBServer.class.getClassLoader().getResourceAsStream("fonts/" + name)) {
                if (in != null) {
                    return new Blob("font/ttf", readAll(in));
                }
            }
            Path dir = Paths.get("/usr/share/fonts");
            List<Path> ttfs = new ArrayList<>();
            if (Files.isDirectory(dir)) {
                try (Stream<Path> all = Files.walk(dir)) {
                    all.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".ttf")).sorted().forEach(ttfs::add);
                }
            }
            for (Path p : ttfs) {
                if (p.getFileName().toString().equals(name)) {
                    return new Blob("font/ttf", Files.readAllBytes(p));
                }
            }
            if (ttfs.isEmpty()) {
                throw new Refused(404, "no TrueType font on this machine for " + file);
            }
            return new Blob("font/ttf", Files.readAllBytes(ttfs.get(0)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A 60x80 placeholder picture: one colour from the seed with a darker band across the middle. */
    static byte[] png(int seed) {
        int w = 60, h = 80;
        int red = 80 + (seed & 0x7f), green = 80 + ((seed >> 8) & 0x7f), blue = 80 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean band = y >= 30 && y < 50;
            for (int x = 0; x < w; x++) {
                raw.write(band ? red / 2 : red);
                raw.write(band ? green / 2 : green);
                raw.write(band ? blue / 2 : blue);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
