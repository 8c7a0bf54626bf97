package com.sollalix.zhuishushenqi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.readerb.ReaderBServer;

/** ApiService / ApiClient against the replacement server, for the API families no screen test reaches. */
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
        server.stop();
    }

    /** Runs an asynchronous call of the app, idling the main looper until its callback answers: {succeeded, value}. */
    static Object[] answer(Consumer<Callback2> call) throws Exception {
        final AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
        call.accept(new Callback2() {
            public void OnSuccess(Object result) {
                answer.set(new Object[]{true, result});
            }

            public void onFailure(Object error) {
                answer.set(new Object[]{false, error});
            }
        });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /** Asks for an SMS code through the client and returns what the phone got. */
    private String smsCode() throws Exception {
        Object[] sent = answer(callback -> ApiClient.getInstance().getPhoneCode(null, PHONE, callback));
        assertTrue(String.valueOf(sent[1]), (Boolean) sent[0]);
        return server.lastSmsCode(PHONE);
    }

    /** Signs PHONE in and keeps the account in the app, as the login screen does. */
    private Account signIn() throws Exception {
        Account account = api.loginByPhone(PHONE, smsCode());
        ZSReaderSDK.instance().saveAccount(account);
        return account;
    }

    @Test
    public void batchBuyBeyondTheBalanceIsRefused() throws Exception {
        String token = signIn().getToken();
        // b1002: chapters 2 and 3 cost 24; the account holds no coins
        BatchPayResponse refused = api.batchPay(token, "b1002", "", "0", "4");
        assertFalse(refused.isOk());
        assertEquals(0, api.getPayBalance(token, false).getBalance());
    }

    /** What BookSyncUploadTask sends: the account's cloud shelf follows the adds and removes. */
    @Test
    public void shelfSyncAddsAndRemovesBooksOfTheAccount() throws Exception {
        String token = signIn().getToken();
        assertTrue(api.syncShelfAdd(token, "b1002,b1004").isOk());
        assertTrue(api.syncShelfRemove(token, "b1001").isOk());
        RemoteBookShelf shelf = api.fetchBooksByIds(token, Arrays.asList("b1002"));
        assertEquals(Arrays.asList("b1003", "b1002", "b1004"), shelf.getAllBookIds());
    }

    /** The comment dialog's praise and delete (sending and listing go through ReaderNewActivityOnlineTest). */
    @Test
    public void chapterCommentIsPraisedAndDeleted() throws Exception {
        final Account account = signIn();
        assertTrue((Boolean) answer(cb -> ChapterCommentApi.sendComment(account, "结尾很妙", 0, "b1001", cb))[0]);
        final ChapterCommentParams query = new ChapterCommentParams();
        query.setBookid("b1001");
        query.setChapterid("b1001_1");
        query.setUserid(account.getUser().getId());
        query.setPageno(1);
        query.setPagesize(20);
        final ChapterCommentBean.ChapterInfo.CommentBean comment =
                ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getList().get(0);

        assertTrue(((SendChapterCommentRespone) answer(cb -> ChapterCommentApi.praiseComment("b1001_1", comment.getId(), "b1001", cb))[1]).isSucess());
        assertEquals("1", ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getList().get(0).getPraisecount());
        answer(cb -> ChapterCommentApi.deleteComment(comment.getId(), cb));
        assertEquals(0, ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getBlogcount());
    }
}
