/*
 * Robolectric tests of the end-of-book page against a stub server that also marks two books as
 * free-limit. Two tests check the recommended books on the end page and on the more-related page.
 * Two others follow a signed-in reader through the update-notice prompts. The longest drives
 * Launcher, settings, detail page, reader and table of contents, then a synthetic swipe past the
 * last page. It moves the system clock to check the prompt's two-day wait and finishes on the
 * slide end page. The notice choice persists between activity instances, which a second instance
 * built from the same intent reads back.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivityOnlineTest;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderTocListView;
import com.sollalix.zhuishushenqi.ui.ReaderSlideEndPageActivity;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import stubserver.readerb.ReaderBServer;

/** The page after a book's last chapter recommends other books from the server and offers update notices. */
@RunWith(RobolectricTestRunner.class)
public class ReaderEndPageActivityTest {

    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        // Both books are flagged on the stub before it starts serving.
        server.addFreeLimitBook("b1002");
        server.addFreeLimitBook("b1003");
        // The URL is set before updateHost reads it, so API calls go to this test's stub.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void recommendsOtherBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderEndPageActivity.class);
        intent.putExtra("extra_book_id", "b1001");
        ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        RecyclerView books = (RecyclerView) end.findViewById(R.id.rv_recommend_book);
        // Recommendations come in a background reply, so the adapter is polled until it holds at
        // least one item.
        for (int i = 0; i < 300 && books.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(books.getAdapter().getItemCount() > 0);
    }

    @Test
    public void moreRelatedBooksListsThemAll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderEndPageActivity.class);
        intent.putExtra("extra_book_id", "b1001");
        ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        UserTap.tap(end, R.id.tv_recommend_more);
        // The tap only records an intent; the next page is built from that intent so its extras
        // reach MoreRelatedBookActivity.
        Intent next = shadowOf(end).getNextStartedActivity();
        assertEquals(MoreRelatedBookActivity.class.getName(), next.getComponent().getClassName());
        MoreRelatedBookActivity more = Robolectric.buildActivity(MoreRelatedBookActivity.class, next).setup().get();
        RecyclerView books = (RecyclerView) more.findViewById(R.id.rv_more_recommend_book);
        for (int i = 0; i < 300 && books.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(books.getAdapter().getItemCount() > 0);
    }

    /**
     * 750 rounds of 20 ms, about 15 s in all, with a finer step than the 50 ms loops. It returns
     * quietly on timeout and leaves reporting to the caller's assertion.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 750 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A signed-in reader with update notices switched off reads b1001 from the shelf to its end: the end page's
     * 添加更新 asks to switch notices on; once answered it asks again only after two days. (The prompt's clock is
     * Robolectric's, instrumented in the util package.)
     */
    @Test
    @Config(instrumentedPackages = "com.sollalix.zhuishushenqi.util")
    public void addUpdatePromptWaitsTwoDaysOnceAnswered() throws Exception {
        // launcher -> home, signed in from the mine tab -> its 设置: update notices on (its hint dismissed), then off again
        HomeActivity home = Launcher.home();
        Launcher.signIn(home, server, "13800138000");
        // the shelf merges the account's cloud shelf, which holds b1001, a few seconds after signing in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> BookReadRecordHelper.getInstance().getOnShelf("b1001") != null);
        UserTap.tap(home, R.id.setting_normal);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The first tap turns notices on and shows a hint, the negative button dismisses it, and
        // the second tap turns notices off.
        UserTap.tap(settings, R.id.settings_update_notice);
        UserTap.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        UserTap.tap(settings, R.id.settings_update_notice);

        // 发现's search -> the book's detail: read; 目录 -> the last chapter, and a swipe turns past its last page
        final NewBookInfoActivity detail = Launcher.bookDetail(home, "雨巷", "雨巷书店");
        UserTap.tap(detail, R.id.book_detail_info_search);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The reader is built from the intent the read button started.
        final ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // A non-empty page list means the first chapter has been laid out.
        waitFor(() -> reader.txtReaderView.getTotalPages() != null && !reader.txtReaderView.getTotalPages().isEmpty());
        ReaderNewActivityOnlineTest.tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_read_opt_toc);
        ReaderTocDialog toc = (ReaderTocDialog) reader.getFragmentManager().findFragmentByTag("ReaderTocDialog");
        // Adapter position 2 is the third row of the contents list, and the wait below checks for
        // chapterIndex 2, the same zero-based index.
        UserTap.tap(((ReaderTocListView) toc.getView().findViewById(R.id.toc_list_view)).recyclerView
                .findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> reader.txtReaderView.viewLayout.getCurrentPage() != null
                && reader.txtReaderView.viewLayout.getCurrentPage().chapter.chapterIndex == 2);
        View page = reader.txtReaderView;
        // All three events share one down time at mid height. On a 1000 px wide view the finger
        // goes down at x 800, moves to 500 and lifts at 200 over 100 ms, a right-to-left drag that
        // turns forward past the last page.
        long now = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * 0.8f, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, page.getWidth() * 0.5f, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, page.getWidth() * 0.2f, y, 0));
        // Half a second on the looper lets the page turn finish and the end page's intent be
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReaderEndPageActivity.class.getName(), next.getComponent().getClassName());
        final ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, next).setup().get();
        waitFor(() -> end.findViewById(R.id.tv_update_notification).isShown());

        UserTap.tap(end, R.id.tv_update_notification);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertEquals("添加更新 第一时间获取书籍更新动态", shadowOf(first).getMessage().toString());
        UserTap.tap(first.getButton(DialogInterface.BUTTON_NEGATIVE));

        // 添加更新 again asks nothing, until two days have passed
        UserTap.tap(end, R.id.tv_update_notification);
        // The same latest dialog means the second tap built no new prompt.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        // Three days is past the two-day wait, so the next tap prompts again.
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        UserTap.tap(end, R.id.tv_update_notification);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // and off again
        UserTap.tap(end, R.id.tv_update_notification);

        // the slide end page (nothing in the program opens it: started with its own intent for the book):
        // 更新通知我 turns the notice on and says 添加成功
        final ReaderSlideEndPageActivity slide = Robolectric.buildActivity(ReaderSlideEndPageActivity.class,
                new Intent(end, ReaderSlideEndPageActivity.class).putExtra("book_id", "b1001")).setup().get();
        // The label appears only once the page has loaded the book, hence the wait.
        final TextView notice = (TextView) slide.findViewById(R.id.chapter_update_notification);
        waitFor(() -> notice.isShown());
        assertEquals("更新通知我", notice.getText().toString());
        UserTap.tap(notice);
        assertEquals("已开启更新通知", notice.getText().toString());
        AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog confirms the tap, distinct from the end page's last prompt.
        assertNotSame(second, added);
        assertTrue(added.isShowing());
        assertEquals("添加成功", shadowOf(added).getTitle().toString());
        // opened again, the slide end page keeps the choice
        final TextView again = (TextView) Robolectric.buildActivity(ReaderSlideEndPageActivity.class,
                new Intent(end, ReaderSlideEndPageActivity.class).putExtra("book_id", "b1001")).setup().get()
                .findViewById(R.id.chapter_update_notification);
        waitFor(() -> again.isShown());
        assertEquals("已开启更新通知", again.getText().toString());
    }

    /** A signed-in reader with b1001 on the shelf turns its update notice on at the end page, then off: the page opened again shows each choice. */
    @Test
    public void updateNoticeChoiceIsKept() throws Exception {
        // Each helper call toggles b1001's notice, so the first returns the switched-on label and
        // the second the label before it, showing both choices persist.
        HomeActivity home = Launcher.home();
        Launcher.signIn(home, server, "13800138000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> BookReadRecordHelper.getInstance().getOnShelf("b1001") != null);
        assertEquals("已开启更新通知", tapUpdateNoticeAndOpenAgain());
        assertEquals("更新通知我", tapUpdateNoticeAndOpenAgain());
    }

    /** Taps b1001's end page's update notice; answers what the end page opened again shows. */
    private static String tapUpdateNoticeAndOpenAgain() throws Exception {
        // Builds the end page, taps its notice once, then builds a second instance from the same
        // intent and returns the label that instance shows after loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderEndPageActivity.class)
                .putExtra("extra_book_id", "b1001");
        final ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        waitFor(() -> end.findViewById(R.id.tv_update_notification).isShown());
        UserTap.tap(end, R.id.tv_update_notification);
        final TextView notice = (TextView) Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get()
                .findViewById(R.id.tv_update_notification);
        waitFor(() -> notice.isShown());
        return notice.getText().toString();
    }
}
