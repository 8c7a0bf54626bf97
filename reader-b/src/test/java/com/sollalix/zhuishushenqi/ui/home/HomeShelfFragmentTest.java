package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.readerb.ReaderBServer;

/** The shelf tab lists the shelf's books, pins one and deletes it, and brings a new user's voucher offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeShelfFragmentTest {

    @Test
    public void listsPinsAndDeletesABook() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            HomeActivity home = Launcher.home();
            Launcher.signIn(home, server, "13800138000");
            String token = AccountUtils.getToken();
            UserTap.tap(home, R.id.home_tab_shelf);
            // the pull brings the account's cloud shelf
            pullToRefresh(home);
            HomeShelfFragment shelf = (HomeShelfFragment) home.getTabFragment(HomeActivity.TAB_SHELF);
            BookShelf entry = book(shelf);
            assertNotNull(entry);
            String id = entry.getBookRecord().getBookId();
            assertTrue(onCloudShelf(token, id));

            ListView menu = longPressTheBook(home, id);
            menu.performItemClick(menu.getChildAt(0), 0, 0);
            assertTrue(BookReadRecordHelper.getInstance().get(id).isTop());

            // the pinned book, first on the shelf, is deleted from its menu
            menu = longPressTheBook(home, id);
            assertEquals("删除", menu.getAdapter().getItem(4));
            menu.performItemClick(menu.getChildAt(4), 4, 4);
            UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
            assertNull(BookReadRecordHelper.getInstance().getOnShelf(id));

            // the next pull uploads the deletion and the book stays away, also after a restart
            pullToRefresh(home);
            assertNull(BookReadRecordHelper.getInstance().getOnShelf(id));
            waitFor(() -> !onCloudShelf(token, id));
            assertFalse(onCloudShelf(token, id));
            leave(home);
            ActivityThread.currentActivityThread().getInstrumentation().callActivityOnDestroy(home);
            HomeActivity again = Launcher.home();
            pullToRefresh(again);
            shelf = (HomeShelfFragment) again.getTabFragment(HomeActivity.TAB_SHELF);
            assertNotNull(book(shelf));
            assertNotEquals(id, book(shelf).getBookRecord().getBookId());
            assertNull(BookReadRecordHelper.getInstance().getOnShelf(id));
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }

    @Test
    public void batchEditDeletesTheSelectedBooks() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
        for (String id : new String[] {"batch-1", "batch-2"}) {
            BookInfo book = new BookInfo();
            book.setId(id);
            book.setTitle(id);
            BookReadRecordHelper.getInstance().create(book);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeShelfFragment shelf = (HomeShelfFragment) home.getTabFragment(HomeActivity.TAB_SHELF);
        View root = shelf.getView();

        home.onMoreMenuItem(R.id.home_menu_batch);
        assertTrue(shelf.isBatchMode());
        // Nothing selected: only a toast.
        UserTap.tap(root.findViewById(R.id.shelf_batch_delete));
        assertEquals("你没有选择要删除的书哦", ShadowToast.getTextOfLatestToast());

        UserTap.tap(root.findViewById(R.id.shelf_batch_select_all));
        new ShelfDeleteConfirmCallback(shelf, shelf.shelfAdapter.getSelectedBooks()).onConfirm(false);
        assertNull(book(shelf));
        assertFalse(shelf.isBatchMode());
    }

    @Test
    public void aVipsWholeBookCacheIsShownOnTheShelf() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            HomeActivity home = Launcher.home();
            signInMonthly(home, server);
            // the VIP reads one book online from its page's 开始阅读, goes back and caches it with the page's 下载,
            // and puts another on the shelf from its page
            NewBookInfoActivity cached = showDetail(home, "雨巷", "雨巷书店");
            UserTap.tap(cached, R.id.book_detail_info_search);
            waitFor(() -> shadowOf(cached).peekNextStartedActivity() != null);
            ActivityController<ReaderNewActivity> read = Robolectric.buildActivity(ReaderNewActivity.class,
                    shadowOf(cached).getNextStartedActivity()).setup();
            waitFor(() -> ChapterManager.getInstance().getCachedChapter(0) != null);
            read.get().finish();
            read.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UserTap.tap(cached, R.id.book_detail_info_download);
            waitFor(() -> shadowOf(cached).peekNextStartedActivity() != null);
            Robolectric.buildActivity(ReaderNewActivity.class, shadowOf(cached).getNextStartedActivity()).setup();
            waitFor(() -> AccountUtils.getDownloadStatus("b1001") == 4);
            UserTap.tap(showDetail(home, "长安", "长安旧事"), R.id.book_detail_info_add);

            UserTap.tap(home, R.id.home_tab_shelf);
            ListView menu = longPressTheBook(home, "b1004");
            assertEquals("缓存全本", menu.getAdapter().getItem(3));
            assertTrue(menu.getChildAt(3).isShown());
            menu.performItemClick(menu.getChildAt(3), 3, 3);
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Robolectric.buildActivity(ReaderNewActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            // the reader opened from 缓存全本 caches the whole book
            waitFor(() -> AccountUtils.getDownloadStatus("b1004") == 4);

            // back on the shelf a book cached either way no longer offers 缓存全本 and opens without the server
            leave(home);
            comeBack(home);
            server.stop();
            for (String id : new String[] {"b1004", "b1001"}) {
                assertEquals(id, "删除", longPressTheBook(home, id).getAdapter().getItem(3));
                UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
                tapTheBook(home, id);
                Intent reader = shadowOf(home).getNextStartedActivity();
                assertNotNull(id + " did not open", reader);
                assertEquals(ReaderNewActivity.class.getName(), reader.getComponent().getClassName());
            }
            // 删除 with its local files ticked takes the book's cached chapters off the phone
            File chapters = new File(AppConfig.baseDir, "b1001");
            assertTrue(chapters.exists());
            menu = longPressTheBook(home, "b1001");
            menu.performItemClick(menu.getChildAt(3), 3, 3);
            UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.remove_shelf_cache));
            UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
            waitFor(() -> !chapters.exists());
            assertFalse(chapters.exists());
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }

    /**
     * A user whom the server offers the send voucher signs in from the shelf's prompt: back on the
     * shelf the offer names the server's vouchers for this user; closed, it stays away on the way
     * back to the shelf. Another account, switched to from 设置, meets its own offer at the next
     * start, and its 领取 brings the server's vouchers.
     */
    @Test
    public void aNewUserClaimsTheServersVoucherOfferFromTheShelf() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            server.offerSendVoucher("u3001", 7);
            server.offerSendVoucher("u3002", 12);
            HomeActivity home = Launcher.home();
            FragmentManager fragments = home.getSupportFragmentManager();
            assertNull(fragments.findFragmentByTag("dialog_send_voucher"));

            UserTap.tap(home, R.id.shelf_login);
            leave(home);
            AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.edit_phone)).setText("13800138000");
            ((EditText) login.findViewById(R.id.edit_code)).setText(smsCode(server, "13800138000"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UserTap.tap(login.findViewById(R.id.btn_phone_login));
            waitFor(() -> login.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
            comeBack(home);
            assertEquals("登录即送7书券", offerText(fragments, R.id.txtPrompt2));

            // closed, the offer stays away when the user comes back to the shelf
            UserTap.tap(((DialogFragment) fragments.findFragmentByTag("dialog_send_voucher")).getDialog()
                    .findViewById(R.id.imgCancel));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            leave(home);
            comeBack(home);
            for (int i = 0; i < 40 && fragments.findFragmentByTag("dialog_send_voucher") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertNull(fragments.findFragmentByTag("dialog_send_voucher"));

            // 设置's 切换账号 signs in the other account; at the next start its own offer shows
            UserTap.tap(home, R.id.home_tab_mine);
            UserTap.tap(home, R.id.setting_normal);
            leave(home);
            Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            UserTap.tap(settings, R.id.settings_switch_account);
            AuthLoginActivity other = Robolectric.buildActivity(AuthLoginActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            ((EditText) other.findViewById(R.id.edit_phone)).setText("13900139000");
            ((EditText) other.findViewById(R.id.edit_code)).setText(smsCode(server, "13900139000"));
            UserTap.tap(other.findViewById(R.id.btn_phone_login));
            waitFor(() -> other.isFinishing());
            // the next start is a new process, which knows nothing of the closed offer
            DialogUtil.voucherOfferClosed = false;
            ActivityThread.currentActivityThread().getInstrumentation().callActivityOnDestroy(home);
            HomeActivity again = Launcher.home();
            FragmentManager shown = again.getSupportFragmentManager();
            assertEquals("登录即送12书券", offerText(shown, R.id.txtPrompt2));
            DialogFragment offer = (DialogFragment) shown.findFragmentByTag("dialog_send_voucher");
            Button claim = (Button) offer.getDialog().findViewById(R.id.get_voucher);
            assertEquals("领取", claim.getText().toString());
            // the user reads the offer a moment before claiming it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UserTap.tap(claim);
            waitFor(() -> shown.findFragmentByTag("dialog_send_voucher") != null
                    && shown.findFragmentByTag("dialog_send_voucher") != offer);
            assertEquals("12书券已到账", offerText(shown, R.id.txtPrompt1));
            assertEquals(12, ApiClient.getApi().getPayBalance(AccountUtils.getToken(), false).getVoucherBalance());
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }

    /** The voucher dialog's line, once the dialog shows. */
    private static String offerText(FragmentManager fragments, int line) throws Exception {
        waitFor(() -> fragments.findFragmentByTag("dialog_send_voucher") != null);
        Dialog dialog = ((DialogFragment) fragments.findFragmentByTag("dialog_send_voucher")).getDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(line)).getText().toString();
    }

    /** Has the server send an SMS code to the phone; answers the code the phone got. */
    private static String smsCode(ReaderBServer server, String phone) throws Exception {
        final Object[] sent = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, phone, new ApiCallback() {
            public void OnSuccess(Object result) {
                sent[0] = result;
            }

            public void onFailure(Object error) {
                sent[0] = error;
            }
        });
        waitFor(() -> sent[0] != null);
        return server.lastSmsCode(phone);
    }

    /** The book's page, found from home by 发现's search, once it knows the VIP and the double-tap guard has passed. */
    private static NewBookInfoActivity showDetail(HomeActivity home, String query, String title) throws Exception {
        NewBookInfoActivity detail = Launcher.bookDetail(home, query, title);
        waitFor(() -> AccountUtils.isVipUser(detail));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /** Signs in u3002 (雨巷书店 is not on its cloud shelf) from home and opens the monthly plan from the mine tab; the server hears it paid. */
    private static void signInMonthly(HomeActivity home, ReaderBServer server) throws Exception {
        Launcher.signIn(home, server, "13900139000");
        Launcher.payMonthly(home, server);
    }

    /** The system's calls on home as the user goes from it to another screen. */
    private static void leave(HomeActivity home) {
        Instrumentation system = ActivityThread.currentActivityThread().getInstrumentation();
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
    }

    /** The system's calls on home as the user comes back to it. */
    private static void comeBack(HomeActivity home) {
        Instrumentation system = ActivityThread.currentActivityThread().getInstrumentation();
        system.callActivityOnRestart(home);
        system.callActivityOnStart(home);
        system.callActivityOnResume(home);
    }

    /** Whether the account's cloud shelf holds the book, as the program's API reads it. */
    private static boolean onCloudShelf(String token, String bookId) throws Exception {
        for (BookRecordNew.BookV3 book : ApiClient.getService().fetchBookRecord(token).getBookShelfs()) {
            if (bookId.equals(book.getId()) && "0".equals(book.getType())) {
                return true;
            }
        }
        return false;
    }

    /** Drags the shelf down from its top and lets go, as a user pulls to refresh; waits for the sync's toasts. */
    private static void pullToRefresh(HomeActivity home) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View list = home.findViewById(R.id.shelf_list);
        assertTrue(list.isShown());
        float x = list.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        ShadowToast.reset();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 400; y += 25) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 420, MotionEvent.ACTION_UP, x, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the sync's outcome, then whether the shelf changed (the sign-in's background syncs toast the latter too)
        waitFor(() -> ShadowToast.showedToast("同步完成") && !"同步完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("同步完成"));
    }

    /** Holds a finger on the shelf's book until its menu opens; answers the menu's list. */
    private static ListView longPressTheBook(HomeActivity home, String bookId) {
        touchTheBook(home, bookId, ViewConfiguration.getLongPressTimeout() + 200);
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_list);
    }

    /** Taps the shelf's book. */
    private static void tapTheBook(HomeActivity home, String bookId) {
        touchTheBook(home, bookId, 50);
    }

    private static void touchTheBook(HomeActivity home, String bookId, long holdMillis) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.shelf_list)).getRefreshableView();
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof BookShelf)
                || ((BookShelf) list.getAdapter().getItem(row)).getType() != BookShelf.TYPE_BOOK
                || !bookId.equals(((BookShelf) list.getAdapter().getItem(row)).getBookRecord().getBookId())) {
            row++;
        }
        View book = list.getChildAt(row);
        assertTrue(book.isShown());
        float x = book.getLeft() + book.getWidth() / 2f;
        float y = book.getTop() + book.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // a tapped row shows pressed a moment before it acts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The shelf's one book entry (the shelf may also hold an ad slot), or null. */
    private static BookShelf book(HomeShelfFragment shelf) {
        for (int i = 0; i < shelf.shelfAdapter.getCount(); i++) {
            if (shelf.shelfAdapter.getItem(i).getType() == BookShelf.TYPE_BOOK) {
                return shelf.shelfAdapter.getItem(i);
            }
        }
        return null;
    }

    /**
     * A new user claims the offer with 领取 and turns the phone while the claim's 书券已到账 shows: the
     * turned shelf brings no offer back, as the voucher is already claimed.
     */
    @Test
    public void turningThePhoneAfterTheClaimBringsNoOfferBack() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            server.offerSendVoucher("u3002", 12);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
            AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = controller.get();
            Launcher.signIn(home, server, "13900139000");
            // the shelf asks for the offer when it shows again, once the account is known as new
            waitFor(NewUserUtil::isNewUser);
            UserTap.tap(home, R.id.home_tab_shelf);
            FragmentManager fragments = home.getSupportFragmentManager();
            assertEquals("登录即送12书券", offerText(fragments, R.id.txtPrompt2));
            DialogFragment offer = (DialogFragment) fragments.findFragmentByTag("dialog_send_voucher");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UserTap.tap(offer.getDialog().findViewById(R.id.get_voucher));
            waitFor(() -> fragments.findFragmentByTag("dialog_send_voucher") != null
                    && fragments.findFragmentByTag("dialog_send_voucher") != offer);
            assertEquals("12书券已到账", offerText(fragments, R.id.txtPrompt1));
            // the user reads it a moment, then turns the phone
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            HomeActivity turned = controller.recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(turned.getSupportFragmentManager().findFragmentByTag("dialog_send_voucher"));
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }
}
