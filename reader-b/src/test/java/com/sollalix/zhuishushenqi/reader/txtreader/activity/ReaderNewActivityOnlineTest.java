/*
 * Runs the reader activity end to end against a local stub API: its base URL goes into the API
 * property and `ApiService.updateHost()` picks it up before each test. `openFromDetail` walks from
 * home to a book's detail page, takes the intent that the read button starts, builds the reader,
 * and waits until `ChapterManager` holds the expected chapter count and pages exist. `tapPage`
 * sends a down/up touch pair. The tests cover tap paging, the table of contents and its pay panel,
 * reading cached chapters offline, posting a chapter comment, buying a VIP chapter, and resuming
 * from the shelf and the read history. `ChapterManager`, stored preferences and the database are
 * process-wide, so each test uses a book chosen for it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.peltario.txtreader.lib.model.TextPage;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.ReadHistoryActivity;
import com.sollalix.zhuishushenqi.ui.user.NewBatchUIActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewChapterCommentDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderTocListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.readerb.ReaderBServer;

/** Book detail "read" -> ReaderLauncher -> ReaderNewActivity reads the server's book, chapter after chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderNewActivityOnlineTest {
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        // Granted before anything starts, so code that checks these permissions finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        // `start()` returns the server's base URL, which must be in the property before
        // `updateHost()` reads it.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Up to 750 tries 20 ms apart, about 15 s, idling the main looper before each sleep. On
        // timeout it returns without failing, so each caller asserts afterwards.
        for (int i = 0; i < 750 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** 雨巷书店 opened from the launcher: home, its detail page found by 发现's search, the read button. */
    private ReaderNewActivity openReader() throws Exception {
        // "雨巷书店" is the stub book with three chapters.
        return openFromDetail("雨巷书店", 3);
    }

    /** Started from the launcher, the book found by its title from home and opened by its detail page's read button. */
    public static ReaderNewActivity openFromDetail(String title, final int chapters) throws Exception {
        return openFromDetail(Launcher.home(), title, chapters);
    }

    /** From home: 发现's search for the title, its detail page's read button; the reader it starts, with the first chapter's pages. */
    public static ReaderNewActivity openFromDetail(HomeActivity home, String title, final int chapters) throws Exception {
        // The title serves as both the search text and the title of the book to open.
        final NewBookInfoActivity detail = Launcher.bookDetail(home, title, title);
        UserTap.tap(detail, R.id.book_detail_info_search);
        // The reader intent may come only after asynchronous work, so the test polls with `peek`,
        // which leaves the intent in place.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Unlike `peek`, this call removes the intent from the queue of started activities.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the reader was not started", intent);
        assertEquals(ReaderNewActivity.class.getName(), intent.getComponent().getClassName());

        // Only `create()` is run at first, so the layout listener is attached before the first
        // layout pass.
        ActivityController<ReaderNewActivity> opening = Robolectric.buildActivity(ReaderNewActivity.class, intent).create();
        final ReaderNewActivity reader = opening.get();
        // a device draws the window in the pass that lays it out; Robolectric lays out but draws nothing
        final View window = reader.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener frame = () -> window.draw(new Canvas(
                Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // On every layout the listener draws the whole window into a fresh bitmap, so code that
        // runs during drawing runs here as it would on a device.
        window.getViewTreeObserver().addOnGlobalLayoutListener(frame);
        opening.start().postCreate(null).resume().visible();
        // Both conditions are needed: the table of contents must hold `chapters` entries, and the
        // first chapter must be split into pages.
        waitFor(() -> ChapterManager.getInstance().getChapterCount() == chapters
                && reader.txtReaderView.getTotalPages() != null && !reader.txtReaderView.getTotalPages().isEmpty());
        // Removed so that later layouts stop allocating full-window bitmaps.
        window.getViewTreeObserver().removeOnGlobalLayoutListener(frame);
        return reader;
    }

    /** A user's tap in the middle of the page (the reader shows its menu on such a tap). */
    public static void tapPageMiddle(ReaderNewActivity reader) {
        tapPage(reader, 0.5f);
    }

    /** A user's tap on the page at this part of its width, half way down. */
    private static void tapPage(ReaderNewActivity reader, float across) {
        View page = reader.txtReaderView;
        long now = SystemClock.uptimeMillis();
        // For example, with `across` at 0.9 on a 480-pixel-wide page, the touch lands at x = 432,
        // half way down.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * across, page.getHeight() / 2f, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as a short tap
        // with no movement.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() * across, page.getHeight() / 2f, 0));
        // Moves the main looper's clock 500 ms forward, so messages delayed by up to that long,
        // such as deferred tap handling, run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int shownChapter(ReaderNewActivity reader) {
        TextPage page = reader.txtReaderView.viewLayout.getCurrentPage();
        // Returns -1 when there is no page or the page has no chapter, so waits for chapter 0 or 1
        // keep polling.
        return page == null || page.chapter == null ? -1 : page.chapter.chapterIndex;
    }

    /** b1004 is read by no other test: readers that earlier tests leave open share the process's event bus. */
    @Test
    public void readsTheBookFromTheServerAndTapsTurnItsPages() throws Exception {
        // "长安旧事" has two chapters; per the note above, no other test opens it.
        final ReaderNewActivity reader = openFromDetail("长安旧事", 2);
        assertEquals("第一章 西市", ChapterManager.getInstance().getChapterTitle(0).trim());
        assertEquals(0, shownChapter(reader));
        UserTap.screenshot(reader, "reader_first_page");

        // 点击屏幕翻页 switched on from the settings panel's 更多
        tapPageMiddle(reader);
        // Opened from the menu that the middle tap brought up.
        UserTap.tap(reader, R.id.ic_read_setting);
        UserTap.tap(reader, R.id.reader_set_more);
        // The options screen is built from the intent that the reader started, and then torn down
        // by hand after the back press.
        ActivityController<ReaderNewOptionActivity> options = Robolectric.buildActivity(ReaderNewOptionActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup();
        UserTap.tap(options.get(), R.id.flip_on_screen_click);
        options.get().onBackPressed();
        options.pause().stop().destroy();
        tapPageMiddle(reader);

        // taps at the right side turn forward into the next chapter, which comes from the server too
        for (int i = 0; i < 10 && shownChapter(reader) != 1; i++) {
            // 90% across the width is the right side, which turns forward. At most 10 taps are
            // tried until chapter 1 shows.
            tapPage(reader, 0.9f);
            // After each tap, the loop waits until no chapter is loading and the read status has
            // left START, so the next tap does not land mid-load.
            waitFor(() -> !reader.isLoadingChapter && reader.readStatus != com.peltario.txtreader.lib.reader.Status.START);
        }
        assertEquals(1, shownChapter(reader));
        // "龟兹" is text from the stub's second chapter, so it proves the page came from the server.
        assertTrue(reader.txtReaderView.viewLayout.getCurrentPage().chapter.content.contains("龟兹"));
        // a tap at the left side turns back
        tapPage(reader, 0.1f);
        // The 10% tap is on the left side and should turn back into chapter 0.
        waitFor(() -> shownChapter(reader) == 0);
        assertEquals(0, shownChapter(reader));
    }

    @Test
    public void tableOfContentsOpensTheChosenChapterWithoutTheLastPayPanel() throws Exception {
        // "星海归途" has four chapters, and at least the third is VIP.
        final ReaderNewActivity reader = openFromDetail("星海归途", 4);
        // a tap in the middle of the page shows the menu; its 目录 opens the table of contents
        tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_read_opt_toc);
        // The dialog is found by the tag it was added under; it is null if the tap did not open
        // it.
        ReaderTocDialog toc = (ReaderTocDialog) reader.getFragmentManager().findFragmentByTag("ReaderTocDialog");
        assertNotNull(toc);
        RecyclerView rows = ((ReaderTocListView) toc.getView().findViewById(R.id.toc_list_view)).recyclerView;
        // There is one row per chapter, so four rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        // a VIP chapter shows its pay panel
        UserTap.tap(rows.findViewHolderForAdapterPosition(2).itemView);
        // Checked for null first, because the pay panel view may not be inflated until a VIP
        // chapter is opened.
        waitFor(() -> reader.findViewById(R.id.ll_bug_info_page) != null && reader.findViewById(R.id.ll_bug_info_page).isShown());
        assertTrue("no pay panel", reader.findViewById(R.id.ll_bug_info_page).isShown());
        UserTap.screenshot(reader, "reader_pay_panel");

        // the first chapter, chosen from the table of contents, shows its text alone
        tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_read_opt_toc);
        toc = (ReaderTocDialog) reader.getFragmentManager().findFragmentByTag("ReaderTocDialog");
        rows = ((ReaderTocListView) toc.getView().findViewById(R.id.toc_list_view)).recyclerView;
        // Row 0 is the free first chapter, chosen while the pay panel is still up.
        UserTap.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The wait needs both the chapter switch and the panel to be hidden; either one alone
        // would pass too early.
        waitFor(() -> shownChapter(reader) == 0 && !reader.findViewById(R.id.ll_bug_info_page).isShown());
        assertEquals(0, shownChapter(reader));
        assertFalse("the pay panel is left over the chapter", reader.findViewById(R.id.ll_bug_info_page).isShown());
        tapPageMiddle(reader);
        UserTap.screenshot(reader, "reader_after_pay_panel");
    }

    @Test
    public void cachedChaptersReadWithoutTheServer() throws Exception {
        final ReaderNewActivity reader = openReader();
        final ChapterManager manager = ChapterManager.getInstance();
        // the cache menu's "all chapters"
        reader.downloadChaptersByOption(2);
        // Polls until the cache lookup for book "b1001" returns non-null for chapters 0, 1 and 2,
        // each keyed by its chapter link through `AccountUtils.getCacheKey`.
        waitFor(() -> {
            for (int i = 0; i < 3; i++) {
                if (null == a.loadCachedChapter("b1001", manager.getCp(),
                        AccountUtils.getCacheKey(manager.getChapterLink(i).getLink()))) {
                    return false;
                }
            }
            return true;
        });
        // With the server down, chapter 2 can only come from the cache.
        server.stop();
        reader.openChapter(2, reader.currentChapter, true);
        waitFor(() -> reader.txtReaderView.viewLayout.getCurrentPage() != null
                && reader.txtReaderView.viewLayout.getCurrentPage().chapter.chapterIndex == 2);
        // "桂花" appears in the third chapter's text.
        assertTrue(reader.txtReaderView.viewLayout.getCurrentPage().chapter.content.contains("桂花"));
    }

    @Test
    public void chapterCommentIsSentAndListed() throws Exception {
        HomeActivity home = Launcher.home();
        // A signed-in account is needed for the comment to be sent.
        Launcher.signIn(home, server, "13800138000");
        final ReaderNewActivity reader = openFromDetail(home, "雨巷书店", 3);
        reader.onBottomBarDiscussCountClick(null);
        // Idling runs the fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        final NewChapterCommentDialog dialog = (NewChapterCommentDialog) reader.getFragmentManager()
                .findFragmentByTag("NewChapterCommentDialog");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.send_content)).setText("这一章写得真好");
        UserTap.tap(dialog.getView().findViewById(R.id.commit));
        final android.widget.TextView count = (android.widget.TextView) dialog.getView().findViewById(R.id.chapter_comment_count);
        // Waits for the count to start with "1", then checks the whole label.
        waitFor(() -> count.getText().toString().startsWith("1"));
        assertEquals("1条评论", count.getText().toString());
    }

    @Test
    public void aVipChapterIsBoughtWithTheServersBalance() throws Exception {
        // launcher -> home, signed in from the mine tab -> 发现 -> search: a book outside the monthly plan
        HomeActivity home = com.sollalix.zhuishushenqi.Launcher.home();
        com.sollalix.zhuishushenqi.Launcher.signIn(home, server, "13800138000");
        // The token is kept so the balance can be asked of the API directly at the end.
        String token = ZSReaderSDK.instance().getAccount().getToken();
        // Searches for "青云" and opens the result titled "青云剑心".
        final NewBookInfoActivity detail = com.sollalix.zhuishushenqi.Launcher.bookDetail(home, "青云", "青云剑心");
        UserTap.tap(detail, R.id.book_detail_info_search);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        final ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> reader.txtReaderView.getTotalPages() != null && !reader.txtReaderView.getTotalPages().isEmpty());

        // 目录 -> the first VIP chapter: the pay page offers 购买本章, not the monthly plan
        tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_read_opt_toc);
        ReaderTocDialog toc = (ReaderTocDialog) reader.getFragmentManager().findFragmentByTag("ReaderTocDialog");
        // Row 2 is the first VIP chapter in this book's table of contents.
        UserTap.tap(((ReaderTocListView) toc.getView().findViewById(R.id.toc_list_view)).recyclerView
                .findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> reader.findViewById(R.id.btn_buy) != null && reader.findViewById(R.id.btn_buy).isShown());
        final TextView buyChapter = (TextView) reader.findViewById(R.id.btn_buy);
        assertEquals("购买本章", buyChapter.getText().toString());
        org.junit.Assert.assertFalse(reader.findViewById(R.id.btn_vip_read).isShown());

        // with 0 coins the purchase is refused
        UserTap.tap(buyChapter);
        // The purchase page is built from the intent that the buy tap started.
        ActivityController<NewBatchUIActivity> first = Robolectric.buildActivity(NewBatchUIActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup();
        final TextView pay = (TextView) first.get().findViewById(R.id.new_buy_config_pay_btn);
        // `contentEquals` compares the `CharSequence` as it stands, with no `toString()` on each
        // poll.
        waitFor(() -> "余额不足，请充值".contentEquals(pay.getText()));
        assertEquals("余额不足，请充值", pay.getText().toString());

        // the coins come; the user refreshes the balance and buys the chapter on the same page, which is then read
        server.credit("u3001", 20);
        UserTap.tap(first.get(), R.id.new_buy_config_refersh_layout);
        final TextView balance = (TextView) first.get().findViewById(R.id.new_buy_config_ban_tv);
        // The balance label and the pay button must both update before the buy tap is made.
        waitFor(() -> "20书币".contentEquals(balance.getText()) && "确认购买".contentEquals(pay.getText()));
        UserTap.screenshot(first.get(), "buy_after_refresh");
        assertEquals("确认购买", pay.getText().toString());
        UserTap.tap(pay);
        waitFor(() -> reader.txtReaderView.viewLayout.getCurrentPage() != null
                && reader.txtReaderView.viewLayout.getCurrentPage().chapter.chapterIndex == 2
                && reader.txtReaderView.viewLayout.getCurrentPage().chapter.content != null);
        // the server's VIP body is deciphered with the bought key and set as indented paragraphs
        String text = reader.txtReaderView.viewLayout.getCurrentPage().chapter.content;
        // The text is the assert message, so a failure shows what was decoded. Two U+3000
        // ideographic spaces mark an indented paragraph.
        assertTrue(text, text.startsWith("\u3000\u3000") && text.contains("青光"));
        // 20 coins credited from a zero balance, minus the chapter's price, leaves 5, so the
        // chapter cost 15.
        assertEquals(5, ApiClient.getApi().getPayBalance(token, false).getBalance());
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(reader.findViewById(R.id.ll_bug_info_page).isShown());
    }

    @Test
    public void reopenedFromTheShelfItStartsWhereItWasLeft() throws Exception {
        // Opens the detail page for book id "b1001" directly, without going through home.
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "b1001")).setup().get();
        waitFor(() -> "雨巷书店".contentEquals(((TextView) detail.findViewById(R.id.book_title)).getText()));
        // Lets delayed work on the detail page run before the read button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        UserTap.tap(detail, R.id.book_detail_info_search);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ActivityController<ReaderNewActivity> first = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final ReaderNewActivity reader = first.get();
        waitFor(() -> reader.txtReaderView.getTotalPages() != null && !reader.txtReaderView.getTotalPages().isEmpty());
        // Moves to chapter 2, so resuming can be told apart from opening at the start.
        reader.openChapter(2, reader.currentChapter, true);
        waitFor(() -> reader.txtReaderView.viewLayout.getCurrentPage() != null
                && reader.txtReaderView.viewLayout.getCurrentPage().chapter.chapterIndex == 2);
        // back: the reader offers to put the book on the shelf, and the user takes it
        reader.onBackPressed();
        // Confirms the dialog that the back press opened, putting the book on the shelf.
        UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertTrue(reader.isFinishing());
        first.pause().stop().destroy();

        // Stored as false before home is built, so it is not treated as a first entry.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // `getNextStartedActivity` removes each intent it returns, so this empty loop drains
        // whatever home started until the queue is empty.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }
        // The shelf's inner `ListView` is the view that holds the rows.
        ListView shelf = ((PullToRefreshListView) home.findViewById(R.id.shelf_list)).getRefreshableView();
        int row = 0;
        // Skips rows that are not a `BookShelf` of `TYPE_BOOK` and stops at the first book row.
        while (!(shelf.getAdapter().getItem(row) instanceof BookShelf)
                || ((BookShelf) shelf.getAdapter().getItem(row)).getType() != BookShelf.TYPE_BOOK) {
            row++;
        }
        assertTrue(shelf.getChildAt(row).isShown());
        // The row index is passed as both the position and the id.
        shelf.performItemClick(shelf.getChildAt(row), row, row);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        final ReaderNewActivity again = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> again.txtReaderView.viewLayout.getCurrentPage() != null);
        // The reopened reader starts in chapter 2, where the first reader was left.
        assertEquals(2, again.txtReaderView.viewLayout.getCurrentPage().chapter.chapterIndex);

        // the first reader's back press writes the history row on the worker pool
        waitFor(() -> String.valueOf(com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper.getInstance()
                .findReadHistory("b1001").getLast_ChapterTitle()).contains("桂花"));
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        ListView read = (ListView) history.findViewById(R.id.read_history_list);
        // The history list shows the most recent book first, with the chapter from the saved row.
        assertEquals("阅读到: 第三章 桂花",
                ((TextView) read.getChildAt(0).findViewById(R.id.read_history_lastChapter)).getText().toString());
    }
}
