/*
 * Exercises ApiService, ApiClient, ChapterCommentApi, the end-page Retrofit helper and
 * SearchRequester against a ReaderBServer stub that is started fresh for each test. start points
 * the API and image base URLs at the stub through system properties and calls
 * ApiService.updateHost before getApi, so the client is built for the stub. Blocking calls are
 * asserted directly. Callback calls go through answer or search, which poll the main looper until
 * a callback fires. Most tests first sign in with a phone number and the SMS code the stub
 * recorded.
 */
package com.sollalix.zhuishushenqi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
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
        // Both properties must be set before updateHost rereads them, and getApi is called after
        // it so that it targets the stub.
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
    static Object[] answer(Consumer<ApiCallback> call) throws Exception {
        // Callbacks may be posted to the main looper, which only runs when idled, so the result
        // goes into an atomic reference that the poll loop can read.
        final AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
        call.accept(new ApiCallback() {
            public void OnSuccess(Object result) {
                answer.set(new Object[]{true, result});
            }

            public void onFailure(Object error) {
                answer.set(new Object[]{false, error});
            }
        });
        // Polls up to 300 times, 50 ms apart (about 15 s), idling the main looper each round so
        // posted callbacks run, and stops as soon as either callback has set the answer.
        for (int i = 0; i < 300 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails here instead of returning null, so callers can index the array directly.
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /** Asks for an SMS code through the client and returns what the phone got. */
    private String smsCode() throws Exception {
        Object[] sent = answer(callback -> ApiClient.getInstance().getPhoneCode(null, PHONE, callback));
        assertTrue(String.valueOf(sent[1]), (Boolean) sent[0]);
        // The stub keeps the code it sent for each phone, so the test reads it back instead of
        // receiving an SMS.
        return server.lastSmsCode(PHONE);
    }

    /** Signs PHONE in and keeps the account in the app, as the login screen does. */
    private Account signIn() throws Exception {
        Account account = api.loginByPhone(PHONE, smsCode());
        // Saving the account makes later app-level calls, such as ChapterCommentApi, see a
        // signed-in user.
        ZSReaderSDK.instance().saveAccount(account);
        return account;
    }

    @Test
    public void batchBuyBeyondTheBalanceIsRefused() throws Exception {
        String token = signIn().getToken();
        // b1002: chapters 2 and 3 cost 24; the account holds no coins
        BatchPayResponse refused = api.batchPay(token, "b1002", "", "0", "4");
        assertFalse(refused.isOk());
        // The balance still reads 0 after the refusal, so the failed purchase charged nothing.
        assertEquals(0, api.getPayBalance(token, false).getBalance());
    }

    /** What BookSyncUploadTask sends: the account's cloud shelf follows the adds and removes. */
    @Test
    public void shelfSyncAddsAndRemovesBooksOfTheAccount() throws Exception {
        String token = signIn().getToken();
        assertTrue(api.syncShelfAdd(token, "b1002,b1004").isOk());
        assertTrue(api.syncShelfRemove(token, "b1001").isOk());
        RemoteBookShelf shelf = api.fetchBooksByIds(token, Arrays.asList("b1002"));
        // The expected list shows that b1003, already on the account's shelf, stays first, the
        // added books follow in the order sent, and the removed b1001 is gone; the single id
        // passed in does not limit what getAllBookIds returns.
        assertEquals(Arrays.asList("b1003", "b1002", "b1004"), shelf.getAllBookIds());
    }

    /** The comment dialog's praise and delete (sending and listing go through ReaderNewActivityOnlineTest). */
    @Test
    public void chapterCommentIsPraisedAndDeleted() throws Exception {
        final Account account = signIn();
        // Index [0] of the answer is the succeeded flag.
        assertTrue((Boolean) answer(cb -> ChapterCommentApi.sendComment(account, "结尾很妙", 0, "b1001", cb))[0]);
        final ChapterCommentParams query = new ChapterCommentParams();
        query.setBookid("b1001");
        query.setChapterid("b1001_1");
        query.setUserid(account.getUser().getId());
        query.setPageno(1);
        query.setPagesize(20);
        // The first entry of page 1 (size 20) for chapter b1001_1 is taken to be the comment just
        // sent, since the account made no other comment.
        final ChapterCommentBean.ChapterInfo.CommentBean comment =
                ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getList().get(0);

        assertTrue(((SendChapterCommentRespone) answer(cb -> ChapterCommentApi.praiseComment("b1001_1", comment.getId(), "b1001", cb))[1]).isSucess());
        // The praise count comes back as a string and must read "1" after one praise.
        assertEquals("1", ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getList().get(0).getPraisecount());
        // The delete's own answer is not checked; a comment count of 0 on the next listing is the
        // proof.
        answer(cb -> ChapterCommentApi.deleteComment(comment.getId(), cb));
        assertEquals(0, ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getBlogcount());
    }

    /** Vouchers come only from what the server was given: a redeem code and the share offer; they then buy chapters. */
    @Test
    public void vouchersComeOnlyFromTheServersOffers() throws Exception {
        String token = signIn().getToken();
        // Before the stub is given a code or a share offer, both sources are refused and the
        // voucher balance stays 0.
        assertFalse(api.redeemVoucherCode(token, "ZSREAD2026").isOk());
        assertFalse(api.sendShareVoucher(token).isOk());
        assertEquals(0, api.getPayBalance(token, false).getVoucherBalance());

        server.addVoucherCode("ZSREAD2026", 20);
        // The share offer is registered for user u3001, which must be the id the phone login
        // gives, for 5 vouchers.
        server.offerShareVoucher("u3001", 5);
        assertTrue(api.redeemVoucherCode(token, "ZSREAD2026").isOk());
        assertTrue(api.sendShareVoucher(token).isOk());
        assertFalse(api.sendShareVoucher(token).isOk());   // once a day
        // 20 from the code plus 5 from the one accepted share makes 25; the refused second share
        // adds nothing.
        assertEquals(25, api.getPayBalance(token, false).getVoucherBalance());
        // b1002: chapters 2 and 3 cost 24, paid with vouchers
        assertTrue(api.batchPay(token, "b1002", "", "0", "4").isOk());
        // 25 minus the 24 that the two chapters cost leaves 1, so the purchase was paid from
        // vouchers.
        assertEquals(1, api.getPayBalance(token, false).getVoucherBalance());
    }

    /** The end page's limited-free books are only those the server was given, and only they are freed. */
    @Test
    public void onlyTheServersLimitedFreeBooksAreFreed() throws Exception {
        String token = signIn().getToken();
        // The end-page helper comes from the app's component graph and returns RxJava observables,
        // read here with blockingFirst.
        ReaderEndPageRetrofitHelper endPage = AppComponentHolder.getAppComponent().getReaderEndPageRetrofitHelper();
        // Before addFreeLimitBook the stub offers no limited-free books, and buying a book it
        // never offered is refused.
        assertTrue(endPage.getFreeLimitRecommend("b1001", "3", "p", "charge").blockingFirst().getBooks().isEmpty());
        FreeLimitBuyModel refused = endPage.purchaseFreeLimitBook("d", "b1003", "android", token).blockingFirst();
        assertFalse(refused.isOk());

        server.addFreeLimitBook("b1003");
        FreeLimitRecommendModel offered = endPage.getFreeLimitRecommend("b1001", "3", "p", "charge").blockingFirst();
        assertEquals(1, offered.getBooks().size());
        assertEquals("b1003", offered.getBooks().get(0).getId());
        // b1005 was never offered, so it is still refused even once the offer list is no longer
        // empty.
        assertFalse(endPage.purchaseFreeLimitBook("d", "b1005", "android", token).blockingFirst().isOk());
        FreeLimitBuyModel freed = endPage.purchaseFreeLimitBook("d", "b1003", "android", token).blockingFirst();
        assertTrue(freed.isOk());
        // Success shows both through isOk and as the code string success.
        assertEquals("success", freed.getCode());
    }

    /** The search tabs' posts and book lists come page by page (start/limit), as their "more" pages ask. */
    @Test
    public void postAndBookListSearchesPage() throws Exception {
        // first asks for one result with no start; second copies it and adds start=1, so the two
        // pages must hold different items.
        Map<String, String> first = new HashMap<String, String>();
        first.put("query", "的");
        first.put("limit", "1");
        final Map<String, String> second = new HashMap<String, String>(first);
        second.put("start", "1");
        // search returns Object, so the result is cast; an error answer would be a String, and the
        // cast would fail.
        SearchPostModel posts = (SearchPostModel) search(cb -> SearchRequester.getInstance().searchPosts(first, cb));
        SearchPostModel morePosts = (SearchPostModel) search(cb -> SearchRequester.getInstance().searchPosts(second, cb));
        assertEquals(1, posts.getPosts().size());
        assertEquals(1, morePosts.getPosts().size());
        // Different ids show that start moved the window instead of repeating the first result.
        assertFalse(posts.getPosts().get(0).get_id().equals(morePosts.getPosts().get(0).get_id()));
        SearchListModel lists = (SearchListModel) search(cb -> SearchRequester.getInstance().searchBookLists(first, cb));
        SearchListModel moreLists = (SearchListModel) search(cb -> SearchRequester.getInstance().searchBookLists(second, cb));
        assertEquals(1, lists.getUgcbooklists().size());
        assertEquals(1, moreLists.getUgcbooklists().size());
        assertFalse(lists.getUgcbooklists().get(0).get_id().equals(moreLists.getUgcbooklists().get(0).get_id()));
    }

    /** Runs a search request of the app, idling the main looper until its callback answers: the result. */
    private static Object search(Consumer<SearchCallback> call) throws Exception {
        // Unlike answer, an error message is returned as if it were the result, and a timeout
        // returns null without failing.
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        call.accept(new SearchCallback() {
            public void onSuccess(Object... objects) {
                // Only the first success value is kept.
                answer.set(objects[0]);
            }

            public void onError(String msg) {
                answer.set(msg);
            }
        });
        for (int i = 0; i < 300 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }
}
