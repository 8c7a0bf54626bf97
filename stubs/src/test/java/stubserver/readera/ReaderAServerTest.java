package stubserver.readera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ReaderAServerTest {
    private ReaderAServer server;
    private String base;
    private int status;

    @Before
    public void setUp() throws Exception {
        server = new ReaderAServer();
        base = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** GET (no form pairs) or POST of url-encoded pairs; the body as text, the status in status. */
    private String call(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            for (int b; in != null && (b = in.read()) >= 0; ) {
                bytes.write(b);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonObject json(String path, String... form) throws Exception {
        return new JsonParser().parse(call(path, form)).getAsJsonObject();
    }

    private JsonArray data(String path, String... form) throws Exception {
        return json(path, form).getAsJsonArray("data");
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void listsFollowTypeOrderAndPaging() throws Exception {
        JsonArray popular = data("novels?type=popularity&page=1&size=2");
        assertEquals(2, popular.size());
        assertEquals("1003", str(popular.get(0), "articleid"));
        assertEquals("1002", str(popular.get(1), "articleid"));
        assertEquals("1005", str(data("novels?type=popularity&page=2&size=2").get(0), "articleid"));
        assertEquals(0, data("novels?type=popularity&page=4&size=2").size());
        for (JsonElement b : data("novels?type=finished&page=1&size=50")) {
            assertEquals("1", str(b, "fullflag"));
        }
        JsonArray girls = data("novels?type=sort&sortId=girl&page=1&size=50");
        assertEquals(2, girls.size());
        assertEquals(1, data("novels?type=sort&sortId=sort&subSort=3&page=1&size=50").size());
        assertEquals(1, data("novels?type=filter&sortId=2&fullflag=1&gender=&order=0&page=1&size=20").size());
        call("novels?type=nothing");
        assertEquals(400, status);
        // Opening a book counts towards popularity.
        call("novels/open", "articleId", "1004");
        call("novels/open", "articleId", "1004");
        assertEquals(642, data("novels/updates", "ids", "1004").get(0).getAsJsonObject().get("hitNum").getAsInt());
        call("novels/open", "articleId", "9999");
        assertEquals(404, status);
    }

    @Test
    public void searchFiltersByKeywordAndCoverIsServed() throws Exception {
        JsonArray found = data("novels?type=search&page=1&size=20&keyword=" + URLEncoder.encode("剑", "UTF-8"));
        assertEquals(1, found.size());
        assertEquals("青云剑心", str(found.get(0), "articlename"));
        assertEquals("1002", str(data("novels?type=search&page=1&size=5&keyword=1002").get(0), "articleid"));
        assertEquals(0, data("novels?type=search&page=1&size=20&keyword=").size());
        String cover = str(found.get(0), "cover");
        assertTrue(cover.startsWith(base));
        HttpURLConnection c = (HttpURLConnection) new URL(cover).openConnection();
        assertEquals("image/png", c.getContentType());
        assertEquals(0x89, c.getInputStream().read());
        call("search/hot", "articleName", "晚风与你", "keyword", "晚风");
        assertEquals(200, status);
        JsonArray hot = data("search/hot");
        assertTrue(hot.toString().contains("晚风与你"));
    }

    @Test
    public void categoriesCountTheirBooksAndChaptersPageWithContent() throws Exception {
        JsonArray sorts = data("sorts");
        assertEquals("言情", str(sorts.get(1), "sortName"));
        assertEquals("2", str(sorts.get(1), "sortCount"));
        JsonArray chapters = data("chapters?articleId=1001&start=1&size=1");
        assertEquals(1, chapters.size());
        assertEquals(2, chapters.get(0).getAsJsonObject().get("chapterorder").getAsInt());
        String id = str(chapters.get(0), "chapterId");
        JsonObject content = json("chapters/content?articleId=1001&chapterId=" + id);
        assertTrue(content.get("content").getAsString().contains("林秋"));
        call("chapters/content?articleId=1001&chapterId=999");
        assertEquals(404, status);
        JsonObject novel = data("novels/updates", "ids", "1001").get(0).getAsJsonObject();
        assertEquals("3", str(novel, "lastupdateChapter").split("\\|")[1]);
    }

    @Test
    public void phoneLoginNeedsTheIssuedCode() throws Exception {
        String phone = "13712345678";
        call("user/login", "userName", phone, "channel", "c", "loginType", "mobile");
        assertEquals(404, status);
        String code = str(json("user/sms", "phone", phone), "msg");
        assertEquals(4, code.length());
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertFalse("success!".equals(str(json("user/verify", "phone", phone, "code", wrong), "msg")));
        assertEquals(403, status);
        assertEquals("success!", str(json("user/verify", "phone", phone, "code", code), "msg"));
        // A code works once.
        call("user/verify", "phone", phone, "code", code);
        assertEquals(403, status);
        JsonObject user = json("user/login", "userName", phone, "channel", "c", "loginType", "mobile").getAsJsonObject("data");
        assertEquals(phone, str(user, "phoneNumber"));
        assertEquals("0", str(user, "coins"));
        call("user/sms", "phone", "12345");
        assertEquals(400, status);
    }

    @Test
    public void profileUpdatesAreReadBack() throws Exception {
        json("user/login", "userName", "yk_guest", "channel", "c", "loginType", "yk");
        assertEquals("success", str(json("user/update", "userName", "yk_guest", "nickName", "小明", "sex", "0",
                "birthday", "2000-01-01", "city", "", "like", "2,5"), "msg"));
        JsonObject user = json("user/login", "userName", "yk_guest", "channel", "c", "loginType", "yk").getAsJsonObject("data");
        assertEquals("小明", str(user, "nickName"));
        assertEquals("2,5", str(user, "like"));
        assertFalse(user.has("city"));
        call("user/update", "userName", "nobody", "nickName", "x");
        assertEquals(404, status);
    }

    @Test
    public void signInOncePerDayAndTasksAreClaimedOnceDone() throws Exception {
        String u = "13800138000";
        assertEquals("0", str(json("welfare/sign", "userName", u), "msg"));
        assertEquals("1", str(json("welfare/sign", "userName", u), "msg"));
        assertEquals(ReaderAStore.today(), str(data("welfare/signdays?userName=" + u).get(0), "signdate"));
        JsonObject user = json("user/login", "userName", u, "channel", "c", "loginType", "mobile").getAsJsonObject("data");
        assertEquals("9", str(user, "tickets"));
        JsonArray daily = data("welfare/tasks?userName=" + u + "&kind=normal");
        assertEquals("-1", str(daily.get(0), "status"));
        call("welfare/receive", "taskId", str(daily.get(0), "taskId"));
        assertEquals(409, status);
        assertFalse(json("welfare/report", "userName", u, "task", "normal_share").has("msg"));
        assertEquals("0", str(data("welfare/tasks?userName=" + u + "&kind=normal").get(0), "status"));
        assertEquals("success", str(json("welfare/receive", "taskId", str(daily.get(0), "taskId")), "msg"));
        assertEquals("1", str(data("welfare/tasks?userName=" + u + "&kind=normal").get(0), "status"));
        JsonArray history = data("welfare/history?userName=" + u);
        assertEquals(2, history.size());
        assertEquals("2", str(history.get(1), "rewardUnit"));
        assertEquals("0", str(data("welfare/tasks?userName=" + u + "&kind=new").get(4), "status"));
    }

    @Test
    public void vipPurchaseLowersCoinsOrIsRefusedWhenShort() throws Exception {
        String msg = URLEncoder.encode("{username:\"13900139000\"}", "UTF-8");
        assertTrue(call("viplist.action?message=" + msg + "&sign=x&time=1").contains("vipbuy.action?username=13900139000&plan=month"));
        call("vipbuy.action?username=13900139000&plan=season");
        assertEquals(200, status);
        JsonObject user = json("user/login", "userName", "13900139000", "channel", "c", "loginType", "mobile").getAsJsonObject("data");
        assertEquals("100", str(user, "coins"));
        assertEquals("1", str(user, "isVip"));
        assertTrue(call("vipbuy.action?username=13900139000&plan=month").contains("余额不足"));
        assertEquals(402, status);
        assertEquals("100", str(json("user/login", "userName", "13900139000", "channel", "c", "loginType", "mobile")
                .getAsJsonObject("data"), "coins"));
        assertTrue(call("alipay.action?username=13800138000&yuan=6").contains("未支付"));
        assertEquals(1, data("wallet/records?userName=13800138000").size());
        assertTrue(Long.parseLong(call("getServerTime.action", "x", "")) > 0);
    }
}
