/*
 * Robolectric tests of the book detail page against a local stub server. Each test starts a fresh
 * ReaderBServer, points the API at it through a system property and refreshes ApiService's host.
 * Network replies arrive on background threads, so the tests poll: they sleep in real time and
 * then run the main looper, until a condition holds or about fifteen seconds have passed.
 * showDetail and waitFor share this pattern. Some tests reach the page the way a user would
 * through Launcher, with sign-in and payment first; others build NewBookInfoActivity directly from
 * its intent.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The book detail page shows the server's book, adds it to the shelf and opens it in the reader. */
@RunWith(RobolectricTestRunner.class)
public class NewBookInfoActivityTest {

    /**
     * A new stub per test, started in startServer and stopped in stopServer.
     */
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        // The property must be set before updateHost, which then picks up the stub's URL for later
        // API calls.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /**
     * Opens b1001's detail page and waits for the server's title to appear. It then lets the
     * double-tap window run out, so the first tap a test makes is not dropped.
     */
    private NewBookInfoActivity showDetail() throws Exception {
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "b1001")).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.book_title);
        // At most 300 rounds of 50 ms, about 15 s. The sleep gives the background request time to
        // finish, and idleMainLooper runs the callbacks it posted; contentEquals compares the
        // CharSequence without building a String.
        for (int i = 0; i < 300 && !"雨巷书店".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the title never came within the polling window, the failure is reported here.
        assertEquals("雨巷书店", title.getText().toString());
        // Taps within half a second of the last one are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void showsTheBookAndAddsItToTheShelf() throws Exception {
        NewBookInfoActivity detail = showDetail();
        UserTap.tap(detail, R.id.book_detail_info_add);
        // A non-null record means the tap stored b1001 as a shelf book.
        assertNotNull(BookReadRecordHelper.getInstance().getOnShelf("b1001"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDownloadLabelFollowsTheBooksDownload() throws Exception {
        // launcher -> home, signed in and the monthly plan paid from the mine tab -> 发现's search: the book's detail
        HomeActivity home = Launcher.home();
        Launcher.signIn(home, server, "13800138000");
        Launcher.payMonthly(home, server);
        NewBookInfoActivity detail = Launcher.bookDetail(home, "雨巷", "雨巷书店");
        // Sign-in and payment settle asynchronously, so the VIP state is awaited before the label
        // is watched.
        waitFor(() -> AccountUtils.isVipUser(RuntimeEnvironment.getApplication()));
        TextView label = (TextView) detail.findViewById(R.id.book_detail_info_download_text);
        // Every text the label takes is recorded, so the short-lived busy label is caught even if
        // it is gone before the test looks.
        List<String> shown = new ArrayList<>();
        label.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // 下载 opens the reader, which caches the whole book while the page stays open behind it
        UserTap.tap(detail, R.id.book_detail_info_download);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Building the reader from the started intent is what begins caching the book; the detail
        // page stays alive behind it.
        Robolectric.buildActivity(ReaderNewActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // Holds only once the label has been busy and has come back to its idle text as its latest
        // value.
        waitFor(() -> shown.contains("下载中...") && "下载".equals(shown.get(shown.size() - 1)));
        UserTap.screenshot(detail, "detail-download-done");
        assertTrue("the label never showed 下载中...", shown.contains("下载中..."));
        assertEquals("下载", label.getText().toString());
        // After the download the button is enabled again, so a second download can start.
        assertTrue(detail.findViewById(R.id.book_detail_info_download).isEnabled());
    }

    @Test
    public void showsTheRelatedBooksAndOpensOne() throws Exception {
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "b1004")).setup().get();
        // the related books come once the page has its book from the server
        waitFor(() -> detail.findViewById(R.id.content_frame_recommend).findViewById(R.id.books) != null);
        ViewGroup related = (ViewGroup) detail.findViewById(R.id.content_frame_recommend).findViewById(R.id.books);
        // The rows come in a later reply, so a second poll waits for two children.
        for (int i = 0; i < 300 && related.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The server relates the other books for the same readers.
        assertEquals(2, related.getChildCount());
        TextView first = (TextView) related.getChildAt(0).findViewById(R.id.title);
        assertEquals("星海归途", first.getText().toString());
        assertEquals("青云剑心", ((TextView) related.getChildAt(1).findViewById(R.id.title)).getText().toString());

        UserTap.tap(related.getChildAt(0).findViewById(R.id.container));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewBookInfoActivity.class.getName(), opened.getComponent().getClassName());
        // b1002 is the id of the first related book, passed as the new detail page's book_id
        // extra.
        assertEquals("b1002", opened.getStringExtra("book_id"));
    }

    @Test
    public void scrollingDownKeepsOneRowPerRelatedBook() throws Exception {
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "b1004")).setup().get();
        waitFor(() -> detail.findViewById(R.id.content_frame_recommend).findViewById(R.id.books) != null);
        ViewGroup related = (ViewGroup) detail.findViewById(R.id.content_frame_recommend).findViewById(R.id.books);
        // The listener is added only once both rows exist, so it counts only the rows the scroll's
        // reload adds.
        waitFor(() -> related.getChildCount() >= 2);
        List<android.view.View> added = new ArrayList<>();
        related.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(android.view.View parent, android.view.View child) {
                added.add(child);
            }

            public void onChildViewRemoved(android.view.View parent, android.view.View child) {
            }
        });
        // the user scrolls down to the related books, which loads them again
        detail.findViewById(R.id.main_scroll_view).scrollBy(0, 400);
        waitFor(() -> added.size() >= 2);
        // Exactly two added and two present means the reload replaced the rows instead of
        // appending a second set.
        assertEquals(2, added.size());
        assertEquals(2, related.getChildCount());
    }

    @Test
    public void oneTapOnReadOpensTheReader() throws Exception {
        NewBookInfoActivity detail = showDetail();
        UserTap.tap(detail, R.id.book_detail_info_search);
        // the sources come back from the server within the same half second as the tap
        for (int i = 0; i < 300 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the reader was not started", reader);
        assertEquals(ReaderNewActivity.class.getName(), reader.getComponent().getClassName());
    }

    @Test
    public void aPaidBookShowsItsIntroAndContents() throws Exception {
        // launcher -> home -> 发现 -> search: the paid book's detail
        NewBookInfoActivity detail = Launcher.bookDetail(Launcher.home(), "青云", "青云剑心");
        assertEquals("青云剑心", ((TextView) detail.findViewById(R.id.book_title)).getText().toString());
        // the contents row names the book's latest chapter once its source has come
        TextView latest = (TextView) detail.findViewById(R.id.toc_chapter_title);
        // The chapter title arrives with the book's source, after the title is already set.
        waitFor(() -> "第三章 问心".contentEquals(latest.getText()));
        // a paid book the server serves is readable: no 本书暂不可读, but its intro, 下载 and contents
        assertFalse(detail.findViewById(R.id.tv_banned).isShown());
        org.junit.Assert.assertTrue(((TextView) detail.findViewById(R.id.short_intro_desc)).getText().toString().contains("问心"));
        org.junit.Assert.assertTrue(detail.findViewById(R.id.book_detail_info_download).isShown());
        UserTap.tap(detail, R.id.book_info_toc_container);
        // The contents dialog is a framework DialogFragment, so it is found through
        // getFragmentManager, not the support manager.
        android.app.DialogFragment toc = (android.app.DialogFragment) detail.getFragmentManager()
                .findFragmentByTag("NewBookInfoTocDialog");
        android.widget.ListView chapters = (android.widget.ListView) toc.getView().findViewById(R.id.toc_list);
        // Chapters load into the list asynchronously; three is the count the stub serves for this
        // book.
        for (int i = 0; i < 300 && chapters.getCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, chapters.getCount());
    }


    @Test
    public void turningThePhoneWithTheContentsOpenKeepsThePage() throws Exception {
        NewBookInfoActivity detail = showDetail();
        // 目录 opens once the book's source has come
        waitFor(() -> detail.findViewById(R.id.book_info_toc_container).isEnabled());
        UserTap.tap(detail, R.id.book_info_toc_container);
        assertNotNull(detail.getFragmentManager().findFragmentByTag("NewBookInfoTocDialog"));
        // Nothing is asserted after the rebuild: the test passes as long as recreating with the
        // dialog open and idling afterwards throw nothing.
        detail.recreate();
        ShadowLooper.idleMainLooper();
    }


    /**
     * Polls every 50 ms for up to 300 rounds, about 15 s, running the main looper between checks.
     * It returns quietly on timeout, so the caller's following assertion reports the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
