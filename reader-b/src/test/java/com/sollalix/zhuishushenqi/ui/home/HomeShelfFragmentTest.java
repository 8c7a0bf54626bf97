package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.UserInfoActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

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

/** The shelf tab lists the shelf's books, pins one and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeShelfFragmentTest {

    @Test
    public void listsPinsAndDeletesABook() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
        BookInfo book = new BookInfo();
        book.setId("book-1");
        book.setTitle("斗破苍穹");
        BookReadRecordHelper.getInstance().create(book);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeShelfFragment shelf = (HomeShelfFragment) home.getTabFragment(HomeActivity.TAB_SHELF);
        BookShelf entry = book(shelf);
        assertNotNull(entry);
        assertEquals("book-1", entry.getBookRecord().getBookId());

        HomeShelfFragment.pinToTop(shelf, entry);
        assertTrue(BookReadRecordHelper.getInstance().get("book-1").isTop());

        HomeShelfFragment.removeShelfBook(shelf, book(shelf), false);
        assertNull(book(shelf));
        assertTrue(BookReadRecordHelper.getInstance().get("book-1").getDeleted());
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
        Context app = RuntimeEnvironment.getApplication();
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            signInMonthly(server);
            // the VIP puts the monthly book on the shelf from its page
            NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                    NewBookInfoActivity.createIntent(app, "b1002")).setup().get();
            waitFor(() -> "星海归途".contentEquals(((TextView) detail.findViewById(R.id.book_title)).getText())
                    && AccountUtils.isVipUser(app));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UserTap.tap(detail, R.id.book_detail_info_add);

            AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
            ActivityController<HomeActivity> page = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = page.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            while (shadowOf(home).getNextStartedActivity() != null) {
                // what the home screen started on its own
            }
            ListView menu = longPressTheBook(home);
            assertEquals("缓存全本", menu.getAdapter().getItem(3));
            assertTrue(menu.getChildAt(3).isShown());
            menu.performItemClick(menu.getChildAt(3), 3, 3);
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Robolectric.buildActivity(ReaderNewActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            // the reader opened from 缓存全本 caches the whole book
            waitFor(() -> AccountUtils.getDownloadStatus("b1002") == 4);

            // back on the shelf the cached book no longer offers 缓存全本
            page.pause().stop().restart().start().resume();
            assertEquals("删除", longPressTheBook(home).getAdapter().getItem(3));
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }

    /** Signs in u3001 by phone and SMS code and opens the monthly plan from the user page; the server hears it paid. */
    private static void signInMonthly(ReaderBServer server) throws Exception {
        final Object[] sent = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, "13800138000", new Callback2() {
            public void OnSuccess(Object result) {
                sent[0] = result;
            }

            public void onFailure(Object error) {
                sent[0] = error;
            }
        });
        waitFor(() -> sent[0] != null);
        Account account = ApiClient.getApi().loginByPhone("13800138000", server.lastSmsCode("13800138000"));
        ZSReaderSDK.instance().saveAccount(account);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserTap.tap(user.findViewById(R.id.user_monthly_open_text));
        Activity monthly = Robolectric.buildActivity(MonthlyPaymentActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        TextView buy = (TextView) monthly.findViewById(R.id.bt_open_monthly_buy);
        waitFor(() -> buy.getText().toString().endsWith("元)"));
        UserTap.tap(monthly.findViewById(R.id.open_byalipay));
        UserTap.tap(buy);
        waitFor(() -> "取消支付！".equals(ShadowToast.getTextOfLatestToast()));
        server.markPaid(ApiClient.getApi().getChargeRecord(account.getToken(), 0, 10).getOrders()[0].get_id());
    }

    /** Holds a finger on the shelf's book until its menu opens; answers the menu's list. */
    private static ListView longPressTheBook(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.shelf_list)).getRefreshableView();
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof BookShelf)
                || ((BookShelf) list.getAdapter().getItem(row)).getType() != BookShelf.TYPE_BOOK) {
            row++;
        }
        View book = list.getChildAt(row);
        assertTrue(book.isShown());
        float x = book.getLeft() + book.getWidth() / 2f;
        float y = book.getTop() + book.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_list);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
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
}
