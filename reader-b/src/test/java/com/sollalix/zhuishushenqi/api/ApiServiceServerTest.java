package com.sollalix.zhuishushenqi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.PayConsumeRecord;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.Consumer;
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

        PayConsumeRecord.Order bought = api.getConsumeRecord(token, 0, 20).getOrders()[0];
        assertEquals(10, bought.getPrice());
        assertEquals(5, bought.getVoucher());
        assertEquals(0, api.getConsumeRecord(token, 1, 20).getOrders().length);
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

    @Test
    public void publishedBookListIsReadBackAndRecommendedForItsBooks() throws Exception {
        signIn();
        BookListRetrofitHelper lists = AppComponentHolder.getAppComponent().getBookListRetrofitHelper();
        BookListDetailBody body = new BookListDetailBody();
        body.setTitle("星海书单");
        body.setDesc("读过的科幻");
        body.getBooks().add(new BookListDetailBody.BookListItem("b1002", "好看", 0));
        String id = lists.publishBookList(body).blockingFirst().getBookListId();

        BookListDetailModel.DataBean detail = lists.getBookListDetail(id).blockingFirst().getData();
        assertEquals("星海书单", detail.getTitle());
        assertEquals("b1002", detail.getBooks().get(0).getId());
        assertEquals(id, lists.getPublishBookList(0, 20).blockingFirst().getData().get(0).get_id());

        boolean recommended = false;
        for (RecommendUgcRoot.RecommendUGC ugc : api.getRecommendBookLists("b1002", 10, 0).getBooklists()) {
            recommended |= id.equals(ugc.getId());
        }
        assertTrue(recommended);
        assertEquals(0, api.getRecommendBookLists("b1005", 10, 0).getBooklists().length);
    }

    @Test
    public void shelfSyncAddsAndRemovesBooksOfTheAccount() throws Exception {
        String token = signIn().getToken();
        assertTrue(api.syncShelfAdd(token, "b1002,b1004").isOk());
        assertTrue(api.syncShelfRemove(token, "b1001").isOk());
        assertTrue(api.syncFeedAdd(token, "b1005").isOk());

        RemoteBookShelf shelf = api.fetchBooksByIds(token, Arrays.asList("b1002", "b1005"));
        assertEquals(Arrays.asList("b1003", "b1002", "b1004"), shelf.getAllBookIds());
        assertEquals(Arrays.asList("b1005"), shelf.getAllFeedingIds());
        assertEquals(2, shelf.getBooks().length);
        assertEquals(4, api.fetchBookRecord(token).getBookShelfs().length);
        try {
            api.syncShelfAdd(token, "b9999");
            fail("an unknown book was taken");
        } catch (IOException refused) {
            assertEquals(4, api.fetchBookRecord(token).getBookShelfs().length);
        }
    }

    @Test
    public void chapterCommentsAreStoredPraisedOnceAndDeletedByTheirWriter() throws Exception {
        final Account account = signIn();
        assertTrue((Boolean) answer(cb -> ChapterCommentApi.sendComment(account, "结尾很妙", 0, "b1001", cb))[0]);
        assertFalse((Boolean) answer(cb -> ChapterCommentApi.sendComment(account, "  ", 0, "b1001", cb))[0]);

        final ChapterCommentParams query = new ChapterCommentParams();
        query.setBookid("b1001");
        query.setChapterid("b1001_1");
        query.setUserid(account.getUser().getId());
        query.setPageno(1);
        query.setPagesize(20);
        ChapterCommentBean.ChapterInfo info = ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo();
        assertEquals(1, info.getBlogcount());
        final ChapterCommentBean.ChapterInfo.CommentBean comment = info.getList().get(0);
        assertEquals("结尾很妙", comment.getContent());

        assertTrue(((SendChapterCommentRespone) answer(cb -> ChapterCommentApi.praiseComment("b1001_1", comment.getId(), "b1001", cb))[1]).isSucess());
        assertFalse(((SendChapterCommentRespone) answer(cb -> ChapterCommentApi.praiseComment("b1001_1", comment.getId(), "b1001", cb))[1]).isSucess());
        ChapterCommentBean.ChapterInfo.CommentBean praised = ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getList().get(0);
        assertEquals("1", praised.getPraisecount());
        assertTrue(praised.isIspraised());

        answer(cb -> ChapterCommentApi.deleteComment(comment.getId(), cb));
        assertEquals(0, ((ChapterCommentBean) answer(cb -> ChapterCommentApi.getComments(query, cb))[1]).getInfo().getBlogcount());
    }

    /** The program's search requester (answers on the main thread); the SearchResultRoot it delivers. */
    private static SearchResultRoot search(final String path, final Map<String, String> params) throws Exception {
        return (SearchResultRoot) answer(cb -> {
            SearchCallback search = new SearchCallback() {
                public void onSuccess(Object... results) {
                    cb.OnSuccess(results[0]);
                }

                public void onError(String msg) {
                    cb.onFailure(msg);
                }
            };
            if (path.equals("author")) {
                SearchRequester.getInstance().searchByAuthor(params, search);
            } else {
                SearchRequester.getInstance().fuzzySearch(params, search);
            }
        })[1];
    }

    @Test
    public void searchFindsBooksByTitleWordsAndByAuthor() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model.query", "星海");
        SearchResultRoot found = search("fuzzy", params);
        assertEquals(1, found.getTotal());
        assertEquals("b1002", found.getBooks().get(0).getId());

        params.put("model.query", "男");   // no title, author or tag holds it
        assertEquals(0, search("fuzzy", params).getTotal());

        params.clear();
        params.put("author", "苏念");
        assertEquals("晚风与你", search("author", params).getBooks().get(0).getTitle());
    }
}
