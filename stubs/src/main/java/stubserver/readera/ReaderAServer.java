/*
 * Stands in for Reader A's HTTP API server (the book server of com.ixverix.read.remote.NovelApi
 * and ReaderApi, plus the signed web pages of the recharge screens): a small working replacement
 * on 127.0.0.1 that answers the paths the app calls from the books and users in data.json (see
 * ReaderAStore), computing each answer from the request. start() gives the base URL the app's
 * setting "reader.api.url" is pointed at; main() runs it until killed and prints that URL.
 *
 * Replies: lists as {"code":0,"data":[...]}, texts as {"code":0,"msg":"..."}; a refusal is
 * {"code":1,"msg":reason} with a 4xx status, which the app's client reads as a failed request.
 */
package stubserver.readera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReaderAServer {
    private final ReaderAStore store = new ReaderAStore();
    private HttpServer server;
    private ExecutorService pool;
    private String base;

    /** Starts on 127.0.0.1 at a free port; answers the base URL ("http://127.0.0.1:port/"). */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::handle);
            pool = Executors.newFixedThreadPool(4);
            server.setExecutor(pool);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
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

    /** A Java call only (no HTTP path): adds coins and their record to a user, as a paid recharge would. */
    public void credit(String userName, int coins) {
        synchronized (store) {
            ReaderAStore.Account a = store.account(userName);
            a.profile.addProperty("coins", String.valueOf(a.num("coins") + coins));
            a.payments.add(ReaderAStore.record("充值" + coins + "书币", LocalDate.now().format(ReaderAStore.DASHED),
                    String.valueOf(coins / 100)));
        }
    }

    /** A Java call only (no HTTP path): the SMS code last issued for the phone, as the phone receives it. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ReaderAServer().start());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = params(ex);
            Object answer;
            synchronized (store) {
                answer = route(ex.getRequestMethod(), path, p);
            }
            if (answer instanceof byte[]) {
                String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                send(ex, 200, type, (byte[]) answer);
            } else if (answer instanceof Page) {
                send(ex, 200, "text/html; charset=utf-8", ((Page) answer).html.getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                sendJson(ex, 200, ((Raw) answer).object);
            } else if (answer instanceof String && path.endsWith(".action")) {
                send(ex, 200, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 0);
                if (answer instanceof String) {
                    reply.addProperty("msg", (String) answer);
                } else if (answer instanceof JsonElement) {
                    reply.add("data", (JsonElement) answer);
                }
                sendJson(ex, 200, reply);
            }
        } catch (ReaderAStore.Refused r) {
            if (ex.getRequestURI().getPath().endsWith(".action")) {
                send(ex, r.status, "text/html; charset=utf-8", page("未完成", r.getMessage()).html.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 1);
                reply.addProperty("msg", r.getMessage());
                sendJson(ex, r.status, reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private static Page page(String title, String body) {
        return new Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>");
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new ReaderAStore.Refused(400, key + " is missing");
        }
        return v;
    }

    private static void only(String method, String want) {
        if (!method.equals(want)) {
            throw new ReaderAStore.Refused(405, "use " + want);
        }
    }

    /** The answer of one request: a JsonElement (data), a String (msg), bytes, or a Page. */
    private Object route(String method, String path, Map<String, String> p) {
        ReaderAStore s = store;
        if (path.startsWith("covers/") && path.endsWith(".png")) {
            String id = path.substring("covers/".length(), path.length() - 4);
            s.book(id);
            return png(id.hashCode());
        }
        if (path.startsWith("media/") && method.equals("GET")) {
            byte[] file = s.media.get(path.substring("media/".length()));
            if (file == null) {
                throw new ReaderAStore.Refused(404, "no such file");
            }
            return file;
        }
        if (path.startsWith("apk/")) {
            if (!path.substring(4).equals(s.data.getAsJsonObject("version").get("filename").getAsString())) {
                throw new ReaderAStore.Refused(404, "no such file");
            }
            return apk();
        }
        switch (path) {
            case "novels": {
                JsonArray out = new JsonArray();
                for (JsonObject b : s.novels(p)) {
                    out.add(s.novel(b, base));
                }
                return out;
            }
            case "novels/updates": {
                only(method, "POST");
                JsonArray out = new JsonArray();
                for (String id : p.getOrDefault("ids", "").split(",")) {
                    if (!id.isEmpty()) {
                        out.add(s.novel(s.book(id), base));
                    }
                }
                return out;
            }
            case "novels/open":
                only(method, "POST");
                s.open(need(p, "articleId"));
                return "ok";
            case "chapters":
                return s.chapters(need(p, "articleId"), ReaderAStore.intParam(p, "start", 0),
                        ReaderAStore.intParam(p, "size", 100), base);
            case "chapters/content": {
                JsonObject reply = s.content(need(p, "articleId"), need(p, "chapterId"));
                reply.addProperty("code", 0);
                return new Raw(reply);
            }
            case "sorts":
                return s.sorts();
            case "banners":
                return s.banners(base);
            case "version": {
                JsonObject v = s.data.getAsJsonObject("version").deepCopy();
                v.addProperty("loadUrl", base + "apk/" + v.get("filename").getAsString());
                v.addProperty("filesize", apk().length);
                return new Raw(v);
            }
            case "search/hot":
                if (method.equals("POST")) {
                    String name = need(p, "articleName");
                    s.hotWords.merge(name, 1, Integer::sum);
                    return "ok";
                }
                JsonArray words = new JsonArray();
                for (String w : s.hotWords()) {
                    words.add(w);
                }
                return words;
            case "user/login":
                only(method, "POST");
                return s.user(s.login(need(p, "userName"), p.get("channel"), p.get("loginType")));
            case "user/sms":
                only(method, "POST");
                s.sendSms(p.get("phone"));
                return "发送成功";
            case "user/verify":
                only(method, "POST");
                if (!s.verify(p.get("phone"), p.get("code"), p.get("channel"))) {
                    throw new ReaderAStore.Refused(403, "验证码错误");
                }
                return "success!";
            case "user/update":
                only(method, "POST");
                s.update(s.account(p.get("userName")), p, "like", "nickName", "sex", "birthday", "city");
                return "success!";
            case "user/photo":
                only(method, "POST");
                s.update(s.account(p.get("userName")), p, "photo");
                return "success!";
            case "user/record": {
                ReaderAStore.Account a = s.account(p.get("userName"));
                if (method.equals("POST")) {
                    a.readRecords.put(need(p, "articleId"), need(p, "chapterId"));
                    return "ok";
                }
                JsonArray out = new JsonArray();
                for (Map.Entry<String, String> r : a.readRecords.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("articleId", r.getKey());
                    o.addProperty("chapterId", r.getValue());
                    out.add(o);
                }
                return out;
            }
            case "media/upload": {
                only(method, "POST");
                s.account(p.get("userName"));
                String name = need(p, "file.name");
                if (!name.matches("[\\w.-]+")) {
                    throw new ReaderAStore.Refused(400, "bad file name");
                }
                s.media.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                return base + "media/" + name;
            }
            case "welfare/sign":
                only(method, "POST");
                return s.signIn(s.account(p.get("userName")));
            case "welfare/signdays":
                return s.signDays(s.account(p.get("userName")));
            case "welfare/tasks":
                return s.tasks(s.account(p.get("userName")), p.get("kind"));
            case "welfare/receive":
                only(method, "POST");
                return s.receive(p.get("taskId"));
            case "welfare/report":
                only(method, "POST");
                s.report(s.account(p.get("userName")), p.get("task"));
                // the welfare list's share task takes an empty answer as done, the reader's reports "success!"
                return "normal_share".equals(p.get("task")) ? null : "success!";
            case "welfare/history":
                return s.account(p.get("userName")).history;
            case "wallet/records":
                return s.account(p.get("userName")).payments;
            case "getServerTime.action":
                return String.valueOf(System.currentTimeMillis());
            case "coinslist.action":
            case "viplist.action":
            case "kfviplist.action":
            case "alipay.action":
                return walletPage(path, p);
            case "advertapi.php":
                return advert(p.get("json"));
            case "ads/count":
            case "ads/click":
            case "ads/event":
            case "ad.html": {
                // an ad counts once shown; a click counts only on a shown ad; the landing page names the ad's book
                int[] counts = ads.get(p.getOrDefault("key", ""));
                JsonObject reply = new JsonObject();
                boolean ok = counts != null && (!path.equals("ads/click") || counts[0] > 0);
                if (ok && !path.equals("ad.html")) {
                    counts[path.equals("ads/count") ? 0 : path.equals("ads/click") ? 1 : 2]++;
                }
                if (path.equals("ad.html")) {
                    if (!ok) {
                        throw new ReaderAStore.Refused(404, "no such ad");
                    }
                    JsonObject b = s.books.get(counts[3]);
                    return page(b.get("articlename").getAsString(), "<p>" + b.get("author").getAsString() + "</p><p>"
                            + b.get("info").getAsString() + "</p>");
                }
                reply.addProperty("succ", ok ? 1 : 0);
                return new Raw(reply);
            }
            default:
                throw new ReaderAStore.Refused(404, "no such path: " + path);
        }
    }

    /** Ads handed out: key -> {shown, clicked, download events, index of the advertised book}. */
    private final Map<String, int[]> ads = new LinkedHashMap<>();

    /**
     * The ad API (AdRequester.requestAd, JSON body {app:{appkey}, device:{sw, sh}, adsimp:{adsz}}): not an
     * ad network, only a plain placeholder ad for one of the server's own books, sized as asked, with
     * count/click/landing URLs on this server; no appkey -> no ad (succ 0, no "ads").
     */
    private Raw advert(String json) {
        JsonObject req = json == null ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
        JsonObject app = req.has("app") ? req.getAsJsonObject("app") : new JsonObject();
        JsonObject device = req.has("device") ? req.getAsJsonObject("device") : new JsonObject();
        String appKey = app.has("appkey") ? app.get("appkey").getAsString() : "";
        JsonObject reply = new JsonObject();
        reply.addProperty("apiversion", "1");
        reply.addProperty("succ", appKey.isEmpty() ? "0" : "1");
        reply.addProperty("code", appKey.isEmpty() ? "1001" : "0");
        if (appKey.isEmpty()) {
            return new Raw(reply);
        }
        String key = Integer.toHexString((appKey + ads.size()).hashCode());
        int bookIndex = Math.floorMod(appKey.hashCode() + ads.size(), store.books.size());
        ads.put(key, new int[]{0, 0, 0, bookIndex});
        JsonObject b = store.books.get(bookIndex);
        JsonObject ad = new JsonObject();
        ad.addProperty("imgurl", base + "covers/" + b.get("articleid").getAsString() + ".png");
        ad.addProperty("wenzi", b.get("articlename").getAsString());
        ad.addProperty("wenzi2", b.get("author").getAsString());
        ad.addProperty("width", device.has("sw") ? device.get("sw").getAsInt() : 0);
        ad.addProperty("height", device.has("sh") ? device.get("sh").getAsInt() : 0);
        ad.addProperty("mediaid", app.has("pkgname") ? app.get("pkgname").getAsString() : "");
        ad.addProperty("planid", appKey + "-" + (req.has("adsimp") ? req.getAsJsonObject("adsimp").get("adsz").getAsString() : "0"));
        ad.addProperty("gotourl", base + "ad.html?key=" + key);
        ad.addProperty("key", key);
        JsonArray count = new JsonArray();
        count.add(base + "ads/count?key=" + key);
        JsonArray click = new JsonArray();
        click.add(base + "ads/click?key=" + key);
        ad.add("count_url", count);
        ad.add("click_url", click);
        for (String event : new String[]{"sdown", "edown", "finish"}) {
            ad.addProperty(event + "_url", base + "ads/event?key=" + key + "&e=" + event + "&t={dev_time}");
        }
        ad.addProperty("is_link", "1");
        reply.add("ads", ad);
        return new Raw(reply);
    }

    /** A JSON object sent as the whole reply (no "data" wrapper). */
    private static final class Raw {
        final JsonObject object;

        Raw(JsonObject object) {
            this.object = object;
        }
    }

    /** The recharge and VIP pages the app's web screens open with message={username:"..."}. */
    private Page walletPage(String path, Map<String, String> p) {
        String userName = p.get("username");
        if (userName == null && p.get("message") != null) {
            JsonElement message = new JsonParser().parse(p.get("message"));
            userName = message.getAsJsonObject().get("username").getAsString();
        }
        ReaderAStore.Account a = store.account(userName);
        String who = "<p>" + a.get("userName") + " 余额：" + a.get("coins") + "书币</p>";
        StringBuilder body = new StringBuilder(who);
        switch (path) {
            case "coinslist.action":
                for (JsonElement e : store.data.getAsJsonArray("coinPackages")) {
                    JsonObject pack = e.getAsJsonObject();
                    body.append("<p><a href=\"").append(base).append("alipay.action?username=").append(a.get("userName"))
                            .append("&yuan=").append(pack.get("yuan").getAsInt()).append("\">")
                            .append(pack.get("yuan").getAsInt()).append("元 = ").append(pack.get("coins").getAsInt())
                            .append("书币</a></p>");
                }
                return page("书币充值", body.toString());
            case "alipay.action":
                // Payment stand-in: nothing is ever paid here, so no coins are added.
                return page("支付未完成", who + "<p>未支付</p>");
            default:
                for (JsonElement e : store.data.getAsJsonArray("vipPlans")) {
                    JsonObject plan = e.getAsJsonObject();
                    body.append("<p><a href=\"").append(base).append("alipay.action?username=").append(a.get("userName"))
                            .append("&plan=").append(plan.get("id").getAsString()).append("\">")
                            .append(plan.get("name").getAsString()).append(" ").append(plan.get("yuan").getAsInt())
                            .append("元</a></p>");
                }
                return page("开通会员", body.toString());
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** Query parameters, then urlencoded or multipart form fields (a file part as "name" and "name.name"). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else if (body.length > 0 && body[0] == '{') {
            p.put("json", new String(body, StandardCharsets.UTF_8));   // a JSON body (the ad request)
        } else if (body.length > 0) {
            decode(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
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

    /** Splits a multipart body; bytes are kept as ISO-8859-1 text so files survive unchanged. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                p.put(name.group(1) + ".name", file.group(1));
                p.put(name.group(1), value);
            } else {
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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

    // ---------------------------------------------------------------- files made in code

    /** A 60x80 cover: one colour from the seed with a darker band across the middle. */
    static byte[] png(int seed) {
        int w = 60, h = 80;
        int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 8) & 0x7f), b = 80 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean band = y >= 30 && y < 50;
            for (int x = 0; x < w; x++) {
                raw.write(band ? r / 2 : r);
                raw.write(band ? g / 2 : g);
                raw.write(band ? b / 2 : b);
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

    /** The update package: a zip that names the version it stands for. */
    private byte[] apk() {
        JsonObject v = store.data.getAsJsonObject("version");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((v.get("pkg").getAsString() + " " + v.get("versionName").getAsString() + " ("
                        + v.get("versionCode").getAsInt() + ")\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
