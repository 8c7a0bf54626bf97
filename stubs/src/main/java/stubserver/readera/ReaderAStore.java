/*
 * Stands in for the data and rules behind Reader A's book server (the server that
 * com.ixverix.read.remote.NovelApi / ReaderApi talk to): books, chapters, categories, users with
 * their SMS codes, sign-in days, welfare tasks, tickets and coins. Seeded from data.json next to
 * this class; everything posted is kept in memory for the life of the server.
 */
package stubserver.readera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class ReaderAStore {
    /** A refusal: the HTTP status and the reason the client gets as "msg". */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DASHED = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final long SMS_LIFE_MS = 5 * 60 * 1000L;
    private static final String[] PROFILE = {"userId", "userName", "nickName", "sex", "loginType", "phoneNumber",
            "birthday", "level", "city", "loginTime", "createAt", "forbidden", "tickets", "photo", "channel", "userType",
            "isVip", "stase", "vipStarTile", "expirytime", "paytimes", "coins", "like", "experience", "readingTime"};

    /** What the server knows about one user beyond the profile the app sees. */
    static class Account {
        final JsonObject profile = new JsonObject();
        final TreeSet<String> signDays = new TreeSet<>();
        final Map<String, String> reports = new HashMap<>();   // task -> last day reported
        final Set<String> claimed = new HashSet<>();
        final JsonArray history = new JsonArray();
        final JsonArray payments = new JsonArray();
        final Map<String, String> readRecords = new LinkedHashMap<>();

        String get(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int num(String key) {
            String s = get(key);
            return s.isEmpty() ? 0 : Integer.parseInt(s);
        }
    }

    final JsonObject data;
    final List<JsonObject> books = new ArrayList<>();
    final Map<String, Account> users = new LinkedHashMap<>();
    final Map<String, Integer> hotWords = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, issued millis}
    private final Map<String, String> verified = new HashMap<>();   // phone -> channel its last code was checked on
    final Map<String, byte[]> media = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    ReaderAStore() {
        try (Reader in = new InputStreamReader(ReaderAStore.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("data.json of the Reader A server can't be read", e);
        }
        for (JsonElement b : data.getAsJsonArray("books")) {
            books.add(b.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> w : data.getAsJsonObject("hotWords").entrySet()) {
            hotWords.put(w.getKey(), w.getValue().getAsInt());
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject seed = u.getAsJsonObject();
            Account a = newAccount(seed.get("userName").getAsString(), "mobile");
            for (String key : PROFILE) {
                if (seed.has(key)) {
                    a.profile.add(key, seed.get(key));
                }
            }
        }
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    private Account newAccount(String userName, String loginType) {
        Account a = new Account();
        a.profile.addProperty("userId", String.valueOf(nextUserId++));
        a.profile.addProperty("userName", userName);
        a.profile.addProperty("nickName", "");
        a.profile.addProperty("sex", "1");
        a.profile.addProperty("loginType", loginType);
        a.profile.addProperty("level", "1");
        a.profile.addProperty("createAt", LocalDate.now().format(DASHED));
        a.profile.addProperty("forbidden", "0");
        a.profile.addProperty("tickets", "0");
        a.profile.addProperty("coins", "0");
        a.profile.addProperty("isVip", "0");
        a.profile.addProperty("expirytime", 0L);
        a.profile.addProperty("paytimes", "0");
        users.put(userName, a);
        return a;
    }

    Account account(String userName) {
        Account a = users.get(userName == null ? "" : userName);
        if (a == null) {
            throw new Refused(404, "没有这个用户");
        }
        return a;
    }

    static JsonObject record(String name, String desc, String amount) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("reward", desc);
        r.addProperty("rewardUnit", amount);
        return r;
    }

    // ---------------------------------------------------------------- books

    JsonObject book(String id) {
        for (JsonObject b : books) {
            if (b.get("articleid").getAsString().equals(id)) {
                return b;
            }
        }
        throw new Refused(404, "没有这本书");
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static String chapterId(JsonObject book, int order) {
        return s(book, "articleid") + String.format("%03d", order);
    }

    /** The book as the app's NovelModel, its cover served by this server. */
    JsonObject novel(JsonObject b, String base) {
        JsonObject n = new JsonObject();
        for (String key : new String[]{"articleid", "articlename", "author", "Sortid", "gender", "fullflag", "isvip",
                "hitNum", "fullScore", "scorerCount", "lastupdate", "keywords", "info"}) {
            n.add(key, b.get(key));
        }
        JsonArray chapters = b.getAsJsonArray("chapters");
        int words = 0;
        for (JsonElement c : chapters) {
            words += c.getAsJsonObject().get("text").getAsString().length();
        }
        n.addProperty("wordCount", words);
        n.addProperty("wordCountStr", words < 10000 ? words + "字" : String.format("%.1f万字", words / 10000.0));
        int last = chapters.size();
        String lastName = s(chapters.get(last - 1).getAsJsonObject(), "name");
        n.addProperty("lastupdateChapter", chapterId(b, last) + "|" + last + "|" + lastName);
        n.addProperty("freeChapterCount", "1".equals(s(b, "isvip")) ? 1 : last);
        n.addProperty("cover", base + "covers/" + s(b, "articleid") + ".png");
        return n;
    }

    /** One page of a list; see NovelApi's fetchNovels, getNovelsByType and getNovelsByFilter. */
    List<JsonObject> novels(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        String sortId = p.getOrDefault("sortId", "");
        String keyword = p.getOrDefault("keyword", "").trim();
        int page = intParam(p, "page", 1);
        int size = intParam(p, "size", 20);
        if (page < 1 || size < 1 || size > 200) {
            throw new Refused(400, "page/size out of range");
        }
        List<JsonObject> list = new ArrayList<>();
        Comparator<JsonObject> order = byNumber("lastupdate", true);
        for (JsonObject b : books) {
            boolean keep;
            switch (type) {
                case "popularity":
                case "competitive":
                case "all":
                    keep = true;
                    break;
                case "finished":
                    keep = "1".equals(s(b, "fullflag"));
                    break;
                case "search":
                    keep = !keyword.isEmpty();
                    break;
                case "shelves":
                    String like = p.getOrDefault("like", "");
                    keep = like.isEmpty() || Arrays.asList(like.split(",")).contains(s(b, "Sortid"));
                    break;
                case "sort":
                    if ("boy".equals(sortId)) {
                        keep = "1".equals(s(b, "gender"));
                    } else if ("girl".equals(sortId)) {
                        keep = "0".equals(s(b, "gender"));
                    } else if ("sort".equals(sortId)) {
                        keep = s(b, "Sortid").equals(p.getOrDefault("subSort", ""));
                    } else {
                        keep = s(b, "Sortid").equals(sortId);
                    }
                    break;
                case "filter":
                    keep = matches(p, "sortId", s(b, "Sortid")) && matches(p, "fullflag", s(b, "fullflag"))
                            && matches(p, "gender", s(b, "gender"));
                    break;
                default:
                    throw new Refused(400, "unknown type " + type);
            }
            if (keep && !keyword.isEmpty()) {
                keep = s(b, "articleid").equals(keyword) || s(b, "articlename").contains(keyword)
                        || s(b, "author").contains(keyword) || s(b, "keywords").contains(keyword);
            }
            if (keep) {
                list.add(b);
            }
        }
        if (type.equals("popularity") || "1".equals(p.get("order"))) {
            order = byNumber("hitNum", false);
        } else if (type.equals("competitive") || "2".equals(p.get("order"))) {
            order = byNumber("fullScore", false);
        }
        list.sort(order);
        int from = Math.min((page - 1) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    private static boolean matches(Map<String, String> p, String key, String value) {
        String want = p.getOrDefault(key, "");
        return want.isEmpty() || want.equals(value);
    }

    /** Newest / biggest first; ties by id. lastupdate is compared as text (yyyy-MM-dd sorts). */
    private static Comparator<JsonObject> byNumber(final String key, boolean text) {
        Comparator<JsonObject> c = text
                ? Comparator.comparing((JsonObject b) -> s(b, key)).reversed()
                : Comparator.comparingInt((JsonObject b) -> b.get(key).getAsInt()).reversed();
        return c.thenComparing(b -> s(b, "articleid"));
    }

    static int intParam(Map<String, String> p, String key, int fallback) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refused(400, key + " is not a number");
        }
    }

    void open(String articleId) {
        JsonObject b = book(articleId);
        b.addProperty("hitNum", b.get("hitNum").getAsInt() + 1);
    }

    /** size chapters of a book after chapter number start, as the app's ChapterModel. */
    JsonArray chapters(String articleId, int start, int size, String base) {
        JsonObject b = book(articleId);
        JsonArray chapters = b.getAsJsonArray("chapters");
        JsonArray out = new JsonArray();
        for (int order = Math.max(start, 0) + 1; order <= chapters.size() && out.size() < size; order++) {
            JsonObject c = chapters.get(order - 1).getAsJsonObject();
            JsonObject m = new JsonObject();
            String id = chapterId(b, order);
            boolean paid = "1".equals(s(b, "isvip")) && order > 1;
            m.addProperty("articleid", articleId);
            m.addProperty("chapterId", id);
            m.addProperty("chapterName", s(c, "name"));
            m.addProperty("chapterorder", order);
            m.addProperty("chapterNum", order);
            m.addProperty("words", String.valueOf(s(c, "text").length()));
            m.addProperty("isVip", paid ? "1" : "0");
            m.addProperty("saleprice", paid ? "10" : "0");
            m.addProperty("lastupdate", s(b, "lastupdate"));
            m.addProperty("contentUrl", base + "chapters/content?articleId=" + articleId + "&chapterId=" + id);
            out.add(m);
        }
        return out;
    }

    JsonObject content(String articleId, String chapterId) {
        JsonObject b = book(articleId);
        JsonArray chapters = b.getAsJsonArray("chapters");
        for (int order = 1; order <= chapters.size(); order++) {
            if (chapterId(b, order).equals(chapterId)) {
                JsonObject c = chapters.get(order - 1).getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("chapterName", s(c, "name"));
                out.addProperty("content", s(c, "text"));
                return out;
            }
        }
        throw new Refused(404, "没有这一章");
    }

    JsonArray sorts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sorts")) {
            JsonObject sort = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject b : books) {
                if (s(b, "Sortid").equals(s(sort, "sortId"))) {
                    count++;
                }
            }
            sort.addProperty("sortCount", String.valueOf(count));
            out.add(sort);
        }
        return out;
    }

    JsonArray banners(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            book(s(banner, "novelId"));
            banner.addProperty("imgUrl", base + "covers/" + s(banner, "novelId") + ".png");
            banner.addProperty("isAvailable", true);
            out.add(banner);
        }
        return out;
    }

    List<String> hotWords() {
        List<String> words = new ArrayList<>(hotWords.keySet());
        words.sort(Comparator.comparing((String w) -> -hotWords.get(w)).thenComparing(w -> w));
        return words.subList(0, Math.min(10, words.size()));
    }

    // ---------------------------------------------------------------- users

    /** The profile as the app's MissUser. */
    JsonObject user(Account a) {
        return a.profile.deepCopy();
    }

    /** "yk" makes a guest on first use; "mobile" signs in only a phone whose issued code was checked on that channel. */
    Account login(String userName, String channel, String loginType) {
        Account a = users.get(userName == null ? "" : userName);
        if ("yk".equals(loginType)) {
            if (userName == null || userName.isEmpty()) {
                throw new Refused(400, "userName is empty");
            }
            if (a == null) {
                a = newAccount(userName, "yk");
            }
        } else if ("mobile".equals(loginType)) {
            String checked = verified.get(userName == null ? "" : userName);
            if (a == null || checked == null || !checked.equals(channel == null ? "" : channel)) {
                throw new Refused(403, "验证码未通过");
            }
        } else {
            throw new Refused(400, "unknown loginType " + loginType);
        }
        a.profile.addProperty("loginTime", System.currentTimeMillis());
        a.profile.addProperty("channel", channel == null ? "" : channel);
        return a;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Issues a new 4-digit code for the phone (replacing any earlier one). */
    void sendSms(String phone) {
        if (!isPhone(phone)) {
            throw new Refused(400, "手机号格式错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
    }

    String smsCode(String phone) {
        String[] issued = smsCodes.get(phone);
        return issued == null ? null : issued[0];
    }

    /** True when the code is the one issued for the phone and still fresh; a used code is gone. */
    boolean verify(String phone, String code, String channel) {
        String[] issued = smsCodes.get(phone);
        if (issued == null || System.currentTimeMillis() - Long.parseLong(issued[1]) > SMS_LIFE_MS
                || !issued[0].equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        Account a = users.get(phone);
        if (a == null) {
            a = newAccount(phone, "mobile");
        }
        a.profile.addProperty("phoneNumber", phone);
        a.profile.addProperty("loginType", "mobile");
        verified.put(phone, channel == null ? "" : channel);
        return true;
    }

    /** Sets the given profile values; empty ones leave the stored value as it was. */
    void update(Account a, Map<String, String> p, String... keys) {
        for (String key : keys) {
            String v = p.get(key);
            if (v != null && !v.isEmpty()) {
                a.profile.addProperty(key, v);
            }
        }
    }

    // ---------------------------------------------------------------- welfare

    /** Consecutive signed days ending at the given day. */
    private static int streakEndingAt(Set<String> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n).format(DAY))) {
            n++;
        }
        return n;
    }

    private static int longestStreak(TreeSet<String> days) {
        int best = 0;
        for (String d : days) {
            best = Math.max(best, streakEndingAt(days, LocalDate.parse(d, DAY)));
        }
        return best;
    }

    /** Signs today: "0" when done now, "1" when today was already signed. */
    String signIn(Account a) {
        String today = today();
        if (a.signDays.contains(today)) {
            return "1";
        }
        int streak = Math.min(streakEndingAt(a.signDays, LocalDate.now().minusDays(1)), 7);
        int reward = data.getAsJsonArray("signRewards").get(streak).getAsInt();
        a.signDays.add(today);
        addTickets(a, "签到", reward);
        return "0";
    }

    JsonArray signDays(Account a) {
        JsonArray out = new JsonArray();
        for (String d : a.signDays.descendingSet()) {
            JsonObject o = new JsonObject();
            o.addProperty("signdate", d);
            out.add(o);
        }
        return out;
    }

    private void addTickets(Account a, String why, int amount) {
        a.profile.addProperty("tickets", String.valueOf(a.num("tickets") + amount));
        a.history.add(record(why, LocalDate.now().format(DASHED), String.valueOf(amount)));
    }

    void report(Account a, String task) {
        if (!Arrays.asList("add_shelf", "share", "normal_share", "read_time").contains(task)) {
            throw new Refused(400, "unknown task " + task);
        }
        a.reports.put(task, today());
    }

    private boolean done(Account a, String code) {
        String today = today();
        switch (code) {
            case "3001": return !a.get("phoneNumber").isEmpty();
            case "3002": return !a.get("photo").isEmpty();
            case "3003": return !a.get("birthday").isEmpty() && !a.get("city").isEmpty();
            case "3004": return a.reports.containsKey("add_shelf");
            case "3005": return !a.signDays.isEmpty();
            case "3006": return longestStreak(a.signDays) >= 3;
            case "3007": return longestStreak(a.signDays) >= 5;
            case "3008": return longestStreak(a.signDays) >= 7;
            case "2001": return today.equals(a.reports.get("normal_share")) || today.equals(a.reports.get("share"));
            case "2002": return today.equals(a.reports.get("read_time"));
            case "2003":
            case "2004": return "1".equals(a.get("isVip")) && a.profile.get("expirytime").getAsLong() > System.currentTimeMillis();
            default: return false;
        }
    }

    /** New-user tasks are claimed once; daily ones once a day, the weekly one once a week. */
    private static String claimKey(String code) {
        LocalDate now = LocalDate.now();
        if (code.startsWith("3")) {
            return code;
        }
        return code + "@" + ("2004".equals(code) ? now.get(IsoFields.WEEK_BASED_YEAR) + "w" + now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                : now.format(DAY));
    }

    private JsonObject taskDef(String code) {
        for (String kind : new String[]{"newTasks", "normalTasks"}) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                if (s(e.getAsJsonObject(), "code").equals(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Refused(404, "没有这个任务");
    }

    /** The tasks as the app's TaskItem: status "1" claimed, "0" done and claimable, "-1" to do. */
    JsonArray tasks(Account a, String kind) {
        if (!"new".equals(kind) && !"normal".equals(kind)) {
            throw new Refused(400, "unknown kind " + kind);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind + "Tasks")) {
            JsonObject def = e.getAsJsonObject();
            String code = s(def, "code");
            JsonObject t = new JsonObject();
            t.addProperty("taskId", a.get("userName") + "#" + code);
            t.addProperty("name", s(def, "name"));
            t.addProperty("reward", "+" + def.get("reward").getAsInt() + "书券奖励");
            t.addProperty("rewardUnit", "书券");
            t.addProperty("status", a.claimed.contains(claimKey(code)) ? "1" : done(a, code) ? "0" : "-1");
            t.addProperty("code", code);
            out.add(t);
        }
        return out;
    }

    /** Claims a done task's tickets: "success", or a refusal. */
    String receive(String taskId) {
        int cut = taskId == null ? -1 : taskId.lastIndexOf('#');
        if (cut < 0) {
            throw new Refused(400, "bad taskId");
        }
        Account a = account(taskId.substring(0, cut));
        String code = taskId.substring(cut + 1);
        JsonObject def = taskDef(code);
        String key = claimKey(code);
        if (a.claimed.contains(key)) {
            throw new Refused(409, "已领取");
        }
        if (!done(a, code)) {
            throw new Refused(409, "任务未完成");
        }
        a.claimed.add(key);
        addTickets(a, s(def, "name"), def.get("reward").getAsInt());
        return "success";
    }
}
