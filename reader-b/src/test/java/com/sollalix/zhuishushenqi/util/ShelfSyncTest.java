/*
 * Tests BookShelfSync between a ReaderBServer stub's cloud shelf and the local
 * BookReadRecordHelper shelf. Each test points the API at a fresh stub, and most sign in by phone
 * code first. The tests cover a download into an empty shelf, a refused token, a stopped server,
 * and a book added on the details screen then uploaded. onCloudShelf reads the stub's shelf
 * through the program's own API to check uploads.
 */
package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.readerb.ReaderBServer;

/** The home shelf's sync takes the signed-in user's cloud shelf into the local one. */
@RunWith(RobolectricTestRunner.class)
public class ShelfSyncTest {
    private static final String PHONE = "13800138000";
    private final ReaderBServer server = new ReaderBServer();

    @Before
    public void startServer() throws Exception {
        // start() returns the stub's base URL, which becomes the API host.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of 50 ms, about 15 s. It returns without failing, so the assertions
        // after each call report a timeout.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Same phone-code flow as UserServer.login: wait for the SMS call to answer, log in with the
     * stub's last code, and save the account.
     */
    private Account login() throws Exception {
        final Object[] sent = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, PHONE, new ApiCallback() {
            public void OnSuccess(Object result) {
                sent[0] = result;
            }

            public void onFailure(Object error) {
                sent[0] = error;
            }
        });
        waitUntil(() -> sent[0] != null);
        Account account = ApiClient.getApi().loginByPhone(PHONE, server.lastSmsCode(PHONE));
        ZSReaderSDK.instance().saveAccount(account);
        return account;
    }

    @Test
    public void cloudShelfBooksArriveOnTheLocalShelf() throws Exception {
        Account account = login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The local shelf starts without b1001, so finding it later shows it came from the cloud.
        assertNull(BookReadRecordHelper.getInstance().getOnShelf("b1001"));

        new BookShelfSync(activity, account.getToken()).startSyncInBackground();
        // The wait ends on b1003 only; the other books are checked once it has arrived.
        waitUntil(() -> BookReadRecordHelper.getInstance().getOnShelf("b1003") != null);

        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1001"));
        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1003"));
        // b1002 is not on this user's cloud shelf, so the sync must not create it locally.
        assertNull(BookReadRecordHelper.getInstance().getOnShelf("b1002"));
    }

    @Test
    public void aRefusedTokenChangesNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the sync task runs to its end on this thread: nothing is left to wait for
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new BookShelfSync(activity, "no-such-token").startSyncInBackground();
        ShadowLooper.idleMainLooper();
        // A refused token must leave the local shelf with no records that are not deleted.
        assertEquals(0, BookReadRecordHelper.getInstance().getAllNotDeleted().size());
    }

    @Test
    public void aSyncWithoutNetworkSaysItFailed() throws Exception {
        Account account = login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stub is stopped after login, so the sync's request cannot connect.
        server.stop();
        new BookShelfSync(activity, account.getToken()).startSync(false);
        // Any toast ends the wait; the text is then checked against the failure message.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("同步失败，请检查网络或稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the account's cloud shelf holds the book, as the program's API reads it. */
    private static boolean onCloudShelf(Account account, String bookId) throws Exception {
        // Counts a book only when its id matches and its type is "0".
        for (BookRecordNew.BookV3 book : ApiClient.getService().fetchBookRecord(account.getToken()).getBookShelfs()) {
            if (bookId.equals(book.getId()) && "0".equals(book.getType())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBookAddedWhileSignedInIsUploadedAndStays() throws Exception {
        Account account = login();
        assertTrue(!onCloudShelf(account, "b1002"));
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "b1002")).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.book_title);
        // Waits for the details to load, then advances the main looper clock by one second so
        // delayed work runs before the add button is tapped.
        waitUntil(() -> title.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(detail, R.id.book_detail_info_add);
        // The tap must put b1002 on the local shelf before any sync.
        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1002"));

        new BookShelfSync(detail, account.getToken()).startSyncInBackground();
        // Success means b1002 is now on the cloud shelf, while b1001 from the cloud stays next to
        // it locally.
        waitUntil(() -> onCloudShelf(account, "b1002"));
        assertTrue(onCloudShelf(account, "b1002"));
        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1001"));
        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1002"));
    }
}
