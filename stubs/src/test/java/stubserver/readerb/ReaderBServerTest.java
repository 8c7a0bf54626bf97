package stubserver.readerb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

public class ReaderBServerTest {
    private ReaderBServer server;
    private String base;
    private int status;

    @Before
    public void setUp() throws Exception {
        server = new ReaderBServer();
        base = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** GET when body is null; else the method with a JSON body ("{...}") or url-encoded form pairs. */
    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json; charset=utf-8"
                    : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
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

    private JsonObject get(String path) throws Exception {
        return new JsonParser().parse(call("GET", path, null)).getAsJsonObject();
    }

    private JsonObject send(String method, String path, String body) throws Exception {
        return new JsonParser().parse(call(method, path, body)).getAsJsonObject();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    /** Signs in 13800138000 (30 coins, 5 vouchers) with the code the server sent it; answers the token. */
    private String login(String mobile) throws Exception {
        assertTrue(send("POST", "/v2/sms/samton/sendSms", "mobile=" + mobile + "&type=login").get("ok").getAsBoolean());
        JsonObject account = send("POST", "/user/login", "mobile=" + mobile + "&smsCode=" + server.lastSmsCode(mobile));
        assertTrue(account.get("ok").getAsBoolean());
        return account.get("token").getAsString();
    }

    @Test
    public void bookTocAndChapterFollowTheIds() throws Exception {
        JsonObject info = get("/book/b1002?t=0&useNewCat=true");
        assertEquals("星海归途", str(info, "title"));
        assertEquals(4, info.get("chaptersCount").getAsInt());
        // the app's models read times with a default Gson
        assertTrue(new com.google.gson.Gson().fromJson(info.get("updated"), java.util.Date.class).getTime() > 0);
        JsonArray sources = new JsonParser().parse(call("GET", "/atoc?view=summary&platform=android&book=b1002", null)).getAsJsonArray();
        String tocId = str(sources.get(0), "_id");
        JsonArray chapters = get("/atoc/" + tocId + "?view=chapters").getAsJsonArray("chapters");
        assertFalse(chapters.get(1).getAsJsonObject().get("vip").getAsBoolean());
        assertTrue(chapters.get(2).getAsJsonObject().get("vip").getAsBoolean());
        JsonObject chapter = get("/chapter/" + enc(str(chapters.get(1), "link")) + "?bookType=0").getAsJsonObject("chapter");
        assertEquals("第二章 信号", str(chapter, "title"));
        assertTrue(str(chapter, "body").contains("通讯室"));
        get("/book/nope");
        assertEquals(404, status);
        assertEquals("image/png", new URL(base + "/agent/" + str(info, "cover")).openConnection().getContentType());
    }

    @Test
    public void searchFiltersByKeywordAndPages() throws Exception {
        JsonObject all = get("/book/fuzzy-search?query=" + enc("剑"));
        assertEquals(1, all.get("total").getAsInt());
        assertEquals("b1003", str(all.getAsJsonArray("books").get(0), "_id"));
        assertEquals(0, get("/books/fuzzy-search?query=" + enc("没有这个词")).get("total").getAsInt());
        JsonObject byAuthor = get("/books/accurate-search-author?author=" + enc("周野"));
        assertEquals("b1002", str(byAuthor.getAsJsonArray("books").get(0), "_id"));
        JsonObject paged = get("/books/fuzzy-search?model.query=" + enc("长") + "&model.start=1&model.limit=1");
        assertEquals(2, paged.get("total").getAsInt());
        assertEquals(1, paged.getAsJsonArray("books").size());
        assertEquals(0, get("/books/fuzzy-search?model.query=" + enc("林墨") + "&model.onlyTitle=true").get("total").getAsInt());
        assertEquals("[\"历史\"]", get("/books/fuzzy-search-category?query=" + enc("长安")).getAsJsonArray("list").toString());
        JsonArray words = get("/book/auto-complete?query=" + enc("长安")).getAsJsonArray("keywords");
        assertEquals("长安旧事", str(words.get(0), "text"));
        get("/book/fuzzy-search?query=" + enc("星海"));
        get("/books/fuzzy-search?query=" + enc("星海"));
        JsonObject top = get("/hotword/list").getAsJsonArray("searchHotWords").get(0).getAsJsonObject();
        assertEquals("星海", str(top, "word"));
        assertEquals("b1002", str(top, "bookId"));
    }

    @Test
    public void categoriesAndRankingsComeFromTheBooks() throws Exception {
        JsonArray male = get("/category/home-page?node=1").getAsJsonArray("male");
        int maleBooks = 0;
        for (JsonElement c : male) {
            maleBooks += c.getAsJsonObject().get("bookCount").getAsInt();
        }
        assertEquals(3, maleBooks);
        JsonObject books = get("/category/books?alias=" + enc("仙侠") + "&sort=1&onlyFree=0&limit=50");
        assertEquals(1, books.getAsJsonArray("books").size());
        assertEquals(0, get("/category/books?alias=" + enc("仙侠") + "&words=false").getAsJsonArray("books").size());
        JsonArray free = get("/category/books?status=1&sort=2&limit=50").getAsJsonArray("books");
        assertEquals("[\"b1001\",\"b1004\"]", "[\"" + str(free.get(0), "_id") + "\",\"" + str(free.get(1), "_id") + "\"]");
        JsonArray hot = get("/ranking/r-hot").getAsJsonObject("ranking").getAsJsonArray("books");
        assertEquals("b1003", str(hot.get(0), "_id"));
        JsonArray keep = get("/ranking/r-keep").getAsJsonObject("ranking").getAsJsonArray("books");
        assertEquals("b1002", str(keep.get(0), "_id"));
        assertEquals(2, get("/ranking/gender").getAsJsonArray("male").size());
    }

    @Test
    public void bookListsArePublishedCommentedAndListed() throws Exception {
        String token = login("13900139000");
        assertEquals(1, get("/user/book-list/publish?token=" + token + "&start=0&limit=10").get("total").getAsInt());
        JsonObject made = send("POST", "/book-list?token=" + token,
                "{\"title\":\"新书单\",\"desc\":\"d\",\"books\":[{\"book\":\"b1005\",\"comment\":\"甜\"}]}");
        String id = made.get("bookListId").getAsString();
        JsonObject detail = get("/book-list/" + id).getAsJsonObject("data");
        assertEquals("b1005", str(detail.getAsJsonArray("books").get(0).getAsJsonObject().get("book"), "_id"));
        assertEquals(2, get("/user/book-list/publish?token=" + token + "&start=0&limit=10").get("total").getAsInt());
        assertEquals(1, get("/user/book-list/publish?token=" + token + "&start=1&limit=10").getAsJsonArray("data").size());
        assertFalse(send("POST", "/book-list?token=" + token, "{\"title\":\" \"}").get("ok").getAsBoolean());
        send("POST", "/book-list/comment?token=" + token, "{\"bookListId\":\"" + id + "\",\"content\":\"好\"}");
        JsonArray comments = get("/book-list/" + id + "/comments?start=0&limit=5").getAsJsonArray("data");
        assertEquals("好", str(comments.get(0), "content"));
        assertEquals("夜航船", str(comments.get(0), "nickname"));
    }

    @Test
    public void shelfSyncKeepsWhatIsAddedAndRemoved() throws Exception {
        String token = login("13800138000");
        assertEquals(2, get("/v3/user/bookshelf?token=" + token).getAsJsonArray("bookShelfs").size());
        send("POST", "/v3/user/bookshelf/add", "token=" + token + "&type=0&books=b1005,b1002");
        send("POST", "/v3/user/bookshelf/remove", "token=" + token + "&type=0&books=b1001");
        JsonObject shelf = get("/v3/user/bookshelf/books?token=" + token + "&ids=");
        assertEquals("[\"b1003\",\"b1005\",\"b1002\"]", shelf.getAsJsonArray("allBookIds").toString());
        assertEquals(404, (call("POST", "/v3/user/bookshelf/add", "token=" + token + "&type=0&books=nope") != null ? status : 0));
        send("POST", "/v3/user/bookshelf/add", "token=" + token + "&type=1&books=b1004");
        JsonArray record = get("/v3/user/bookshelf?token=" + token).getAsJsonArray("bookShelfs");
        assertEquals("1", str(record.get(record.size() - 1), "type"));
        assertEquals(1, get("/v3/user/bookshelf/books?token=" + token + "&ids=b1004,b1005").getAsJsonArray("feedingBooks").size());
        assertEquals("TOKEN_INVALID", str(get("/v3/user/bookshelf?token=bad"), "code"));
    }

    @Test
    public void loginChecksTheIssuedCodeOnce() throws Exception {
        send("POST", "/v2/sms/sendSms", "mobile=13700137000&type=login");
        String code = server.lastSmsCode("13700137000");
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = send("POST", "/user/login", "mobile=13700137000&smsCode=" + wrong);
        assertFalse(refused.get("ok").getAsBoolean());
        JsonObject account = send("POST", "/user/login", "mobile=13700137000&smsCode=" + code);
        assertTrue(account.get("isRegister").getAsBoolean());
        assertFalse(send("POST", "/user/login", "mobile=13700137000&smsCode=" + code).get("ok").getAsBoolean());
        assertFalse(send("POST", "/v2/sms/sendSms", "mobile=123").get("ok").getAsBoolean());
        String wrongCaptcha = "captchaType=geetest&mobile=13700137000&geetest_challenge="
                + str(get("/captcha/register"), "challenge") + "&geetest_validate=x&geetest_seccode=x";
        assertEquals("CAPTCHA_ERROR", str(send("POST", "/v2/sms/samton/sendSms", wrongCaptcha), "code"));
        String challenge = str(get("/captcha/register"), "challenge");   // answered as the SDK's offline mode does
        String md5 = String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
        assertTrue(send("POST", "/v2/sms/samton/sendSms", "captchaType=geetest&mobile=13700137000&geetest_challenge="
                + challenge + "&geetest_validate=" + md5 + "&geetest_seccode=" + enc(md5 + "|jordan")).get("ok").getAsBoolean());
        String token = account.get("token").getAsString();
        send("POST", "/user/change-nickname", "token=" + token + "&nickname=" + enc("新名字"));
        assertEquals("新名字", str(get("/user/detail-info?token=" + token), "nickname"));
        String old = login("13800138000");
        assertEquals("读书的猫", str(get("/user/detail-info?token=" + old), "nickname"));
    }

    @Test
    public void purchaseLowersTheBalanceOrIsRefusedWhenShort() throws Exception {
        String token = login("13800138000");   // 30 coins + 5 vouchers; b1002 chapters 2,3 cost 12 each
        assertEquals("NOT_BOUGHT", str(get("/book/b1002/chapters/2/key?token=" + token), "code"));
        JsonObject bought = send("POST", "/v2/purchase/buy", "token=" + token + "&bookId=b1002&order=2&type=auto");
        assertEquals(5, bought.get("useVoucher").getAsInt());
        assertEquals(7, bought.get("useCurrency").getAsInt());
        assertEquals(23, get("/account/balance?token=" + token).get("balance").getAsInt());
        assertTrue(get("/book/b1002/chapters/2/key?token=" + token).has("key"));
        send("POST", "/v2/purchase/batchBuy", "token=" + token + "&bookId=b1003&startSeqId=0&chapterNum=3");
        assertEquals(8, get("/user/account?token=" + token).get("balance").getAsInt());
        JsonObject refused = send("POST", "/v2/purchase/buy", "token=" + token + "&bookId=b1002&order=3");
        assertEquals("BALANCE_NOT_ENOUGH", str(refused, "code"));
        assertEquals(8, get("/account/balance?token=" + token).get("balance").getAsInt());
        JsonObject order = send("POST", "/charge/alipay/order", "token=" + token + "&productId=plan6&platform=android");
        assertTrue(order.getAsJsonObject("payOrder").has("payString"));
        assertEquals(8, get("/account/balance?token=" + token).get("balance").getAsInt());
    }

    @Test
    public void postsAreStoredReadBackAndLiked() throws Exception {
        String token = login("13800138000");
        JsonObject made = send("POST", "/post?token=" + token,
                "{\"book\":\"b1002\",\"title\":\"好看\",\"content\":\"星空写得很美\",\"rating\":4}");
        String id = made.getAsJsonObject("post").get("_id").getAsString();
        JsonObject post = get("/post/" + id).getAsJsonObject("post");
        assertEquals("星空写得很美", str(post, "content"));
        assertEquals("读书的猫", str(post.get("author"), "nickname"));
        assertEquals(1, get("/post/short-review?book=b1002").get("total").getAsInt());
        assertTrue(send("POST", "/post/" + id + "/agree", "token=" + token).get("ok").getAsBoolean());
        assertEquals("ALREADY_LIKED", str(send("POST", "/post/" + id + "/agree", "token=" + token), "code"));
        send("POST", "/post/" + id + "/comment", "token=" + token + "&content=" + enc("同意"));
        assertEquals(1, get("/post/" + id + "/comments").get("total").getAsInt());
        assertEquals(1, get("/post/post-search?query=" + enc("星空")).getAsJsonArray("posts").size());
        String page = call("GET", "/vip?gender=male", null);
        assertTrue(page.contains("星海归途") && !page.contains("长安旧事"));
        assertNotEquals(page, call("GET", "/free?gender=male", null));
    }
}
