package com.sollalix.zhuishushenqi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookListRoot;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.TocSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.readerb.ReaderBServer;

/** ApiService / ApiClient against the replacement server, one test per API family. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceServerTest {
    private static final String PHONE = "13800138000";
    private ReaderBServer server;
    private ApiService api;

    @Before
    public void start() throws Exception {
        server = new ReaderBServer();
        String url = server.start();
        System.setProperty(ApiConfig.PROP_API_URL, url);
        System.setProperty(ApiConfig.PROP_IMAGE_URL, url);
        ApiService.updateHost();
        api = ApiClient.getApi();
    }

    @After
    public void stop() {
        System.clearProperty(ApiConfig.PROP_API_URL);
        System.clearProperty(ApiConfig.PROP_IMAGE_URL);
        ApiService.updateHost();
        server.stop();
    }

    /** Asks for an SMS code through the client (answer on the main thread) and returns what the phone got. */
    private String smsCode() throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        ApiClient.getInstance().getPhoneCode(null, PHONE, new Callback2() {
            public void OnSuccess(Object result) {
                answer.set(result);
            }

            public void onFailure(Object error) {
                answer.set(error);
            }
        });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(String.valueOf(answer.get()), answer.get() instanceof Exception);
        return server.lastSmsCode(PHONE);
    }

    @Test
    public void phoneLoginNeedsTheCodeThePhoneReceived() throws Exception {
        String code = smsCode();
        assertNotNull(code);

        Account refused = api.loginByPhone(PHONE, code.equals("000000") ? "111111" : "000000");
        assertNull(refused.getToken());

        Account account = api.loginByPhone(PHONE, code);
        assertNotNull(account.getToken());
        assertFalse(account.isRegister());
        assertEquals(30, api.getPayBalance(account.getToken(), false).getBalance());
    }

    @Test
    public void batchBuyLowersTheBalanceAndIsRefusedBeyondIt() throws Exception {
        String token = api.loginByPhone(PHONE, smsCode()).getToken();

        // b1003: chapter 2 costs 15; the 5 vouchers pay first, so 10 of the 30 coins go.
        assertTrue(api.batchPay(token, "b1003", "", "0", "3").isOk());
        assertEquals(20, api.getBalance(token, true).getBalance());

        // b1002: chapters 2 and 3 cost 24, more than the 20 left.
        BatchPayResponse refused = api.batchPay(token, "b1002", "", "0", "4");
        assertFalse(refused.isOk());
        assertEquals(20, api.getPayBalance(token, false).getBalance());
    }

    @Test
    public void bookInfoSourcesAndChapterText() throws Exception {
        BookInfo info = api.getBookInfo("b1002");
        assertEquals("b1002", info.getId());

        List<TocSummary> sources = api.getTocSummaries("b1002", false, false);
        assertFalse(sources.isEmpty());

        ChapterRoot chapter = api.getChapter("b1001:0", null);
        assertTrue(chapter.getChapter().getBody().length() > 0);
    }

    @Test
    public void categoryBooksFollowTheCategoryAndPaging() throws Exception {
        BookListRoot male = api.getCategoryBooks("male", "1", "科幻", "", 0, 50);
        assertEquals(1, male.getBooks().length);
        assertEquals(0, api.getCategoryBooks("male", "1", "科幻", "", 1, 50).getBooks().length);
        assertTrue(api.getRankingDetail("r-hot").isOk());
    }
}
