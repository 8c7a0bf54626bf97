/*
 * Helpers that drive the program as a user would. Robolectric only records the activities a screen
 * starts, so each step takes the recorded intent and builds the next Activity from it. start walks
 * from the splash through the first-run screens, and home, signIn, payMonthly and bookDetail
 * continue from a home screen using the replacement server. Each wait idles the main looper and
 * sleeps in a bounded loop until the server's answer shows up, so a missing answer ends the loop
 * and the following assertion or lookup fails.
 */
package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceBookActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchTabAdapter;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.time.Duration;

import stubserver.readerb.ReaderBServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's start of the program from the launcher, on a fresh install: the splash, the first run's
 * taste pick (the first category) and its offered books, then home. The test points the program at
 * its server first.
 */
public final class Launcher {
    /**
     * These permissions are granted before the splash is built, so its permission checks pass
     * without a prompt.
     */
    private static final String[] START_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private Launcher() {
    }

    /** Starts from the launcher and follows the program to home, declining the offered books. */
    public static HomeActivity home() throws Exception {
        Activity screen = start(false);
        assertTrue("the start ended on " + screen.getClass().getSimpleName(), screen instanceof HomeActivity);
        return (HomeActivity) screen;
    }

    /** Starts from the launcher and follows the program screen by screen; returns the last screen. */
    public static Activity start(boolean takeBooks) throws Exception {
        // The permissions go to the Application, which every Activity shares.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START_PERMISSIONS);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup() takes the splash through create, start, resume and visible, as a real launch
        // does.
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The walk makes at most six hops. Each one first moves the clock 5 s, so delayed work
        // posted by the screen runs.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(current).getNextStartedActivity();
            for (int wait = 0; next == null && current instanceof SplashActivity && wait < 150; wait++) {
                // a splash advert counts down on the clock: the user waits for it
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(current).getNextStartedActivity();
            }
            // The first-run screens start nothing on their own; after the taps, the screen they
            // start is read here.
            if (next == null && firstRunChoice(current, takeBooks)) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // The walk ends when no screen was started, or when the intent names no component and
            // so cannot be built.
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        // A final 2 s lets the last screen's loading settle before it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return current;
    }

    /**
     * Signs in from home as a user does: the mine tab's 点击登录, the phone and the SMS code the
     * server sent to it (its captcha step is CaptchaManagerTest's), 登录; back on home's mine tab.
     */
    public static void signIn(HomeActivity home, ReaderBServer server, String phone) throws Exception {
        // The SMS code is requested directly from the API client. The loop then waits up to 300
        // rounds of 50 ms until the server has recorded a code for this phone.
        ApiClient.getInstance().getPhoneCode(null, phone, null);
        for (int i = 0; i < 300 && server.lastSmsCode(phone) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserTap.tap(home, R.id.home_tab_mine);
        UserTap.tap(home, R.id.tx_login);
        // Tapping tx_login only records the login intent; the screen is then built from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue("no login screen", intent != null && AuthLoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.lastSmsCode(phone));
        UserTap.tap(login, R.id.btn_phone_login);
        // The login screen finishes itself after a successful sign-in, so isFinishing is the
        // signal that sign-in is done.
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the login screen stayed open", login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From home's mine tab, signed in: the monthly block, the monthly payment by Alipay (its stand-in
     * answers unpaid), then the payment provider's notice to the server that the order is paid.
     */
    public static void payMonthly(HomeActivity home, ReaderBServer server) throws Exception {
        UserTap.tap(home, R.id.user_monthly_block);
        // The monthly screen is built from the intent that the tap on the monthly block recorded.
        Activity monthly = Robolectric.buildActivity(MonthlyPaymentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView buy = (TextView) monthly.findViewById(R.id.bt_open_monthly_buy);
        // The buy button's text ends in 元) once the price has loaded from the server; the wait is
        // up to 750 rounds of 20 ms.
        for (int i = 0; i < 750 && !buy.getText().toString().endsWith("元)"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The open_byalipay option must be selected before the buy tap.
        UserTap.tap(monthly.findViewById(R.id.open_byalipay));
        UserTap.tap(buy);
        // The toast 取消支付！ marks that the payment attempt has come back. Only then does the test
        // settle the order on the server.
        for (int i = 0; i < 750 && !"取消支付！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first order on page 0 of the charge records, with page size 10, is taken as the one
        // just created. The call runs synchronously on the test thread.
        server.markPaid(ApiClient.getApi().getChargeRecord(AccountUtils.getToken(), 0, 10).getOrders()[0].get_id());
    }

    /**
     * From home, as a user finds a book: 发现's search box, the query typed and searched, the row
     * with this title tapped; returns its detail page once the title shows.
     */
    public static NewBookInfoActivity bookDetail(HomeActivity home, String query, String title) throws Exception {
        UserTap.tap(home, R.id.home_tab_find);
        UserTap.tap(home, R.id.home_find_search);
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_input_edit)).setText(query);
        UserTap.tap(search, R.id.search);
        // Item 0 of the search pager is the results fragment whose list is searched.
        Fragment books = ((SearchTabAdapter) ((ViewPager) search.findViewById(R.id.search_vp)).getAdapter()).getItem(0);
        ListView results = ((PullToRefreshListView) books.getView().findViewById(R.id.ptr_list)).getRefreshableView();
        // row stays -1 until a BookSummary with this exact title is found.
        int row = -1;
        // A ListView only has child views for visible rows, so the child index is row minus the
        // first visible position; for example, row 5 with position 3 first visible is child 2. The
        // loop ends once that child exists and is shown.
        for (int i = 0; i < 750 && (row < 0 || results.getChildAt(row - results.getFirstVisiblePosition()) == null
                || !results.getChildAt(row - results.getFirstVisiblePosition()).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Every pass rescans all rows, and when several titles match, the last one wins.
            for (int r = 0; r < results.getCount(); r++) {
                Object item = results.getItemAtPosition(r);
                if (item instanceof BookSummary && title.equals(((BookSummary) item).getTitle())) {
                    row = r;
                }
            }
        }
        assertTrue("no result " + title, row >= 0);
        View found = results.getChildAt(row - results.getFirstVisiblePosition());
        assertTrue(found.isShown());
        // The click goes through performItemClick with the row's own view and id, as a tap would.
        results.performItemClick(found, row, results.getItemIdAtPosition(row));
        NewBookInfoActivity detail = Robolectric.buildActivity(NewBookInfoActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        TextView shown = (TextView) detail.findViewById(R.id.book_title);
        // The detail title is filled in from the server. contentEquals compares it with the
        // CharSequence the TextView holds.
        for (int i = 0; i < 750 && !title.contentEquals(shown.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /** The first start asks for a taste and offers books: pick the first category, take or decline the books. */
    private static boolean firstRunChoice(Activity current, boolean takeBooks) throws InterruptedException {
        // The loop waits up to 300 rounds of 50 ms for the content view to become visible. A
        // screen without that view skips the wait.
        View content = current.findViewById(R.id.content);
        for (int i = 0; content != null && i < 300 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (current instanceof UserPreferenceActivity) {
            RecyclerView tags = (RecyclerView) current.findViewById(R.id.tag_list);
            // The tap goes to the normal_tv of the item at adapter position 1.
            // findViewHolderForAdapterPosition returns null for an item not laid out, which is why
            // the wait above comes first.
            UserTap.tap(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.normal_tv));
            UserTap.tap(current, R.id.tv_start_read);
            return true;
        }
        if (current instanceof UserPreferenceBookActivity) {
            UserTap.tap(current, takeBooks ? R.id.need_book : R.id.no_need_book);
            return true;
        }
        // false means the screen is neither first-run screen, so start ends its walk there.
        return false;
    }
}
