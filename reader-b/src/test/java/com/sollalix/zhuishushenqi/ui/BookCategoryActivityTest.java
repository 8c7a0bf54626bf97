/*
 * Drives the category page from a failed first load, through a retry, to opening both kinds of
 * tag. The API first points at an address that gives no answer, so the load-error view appears.
 * The test then starts the stub server, points the API at it and taps the error view to reload.
 * Once the tag tables fill, a gender tag is expected to open the category list and a publisher tag
 * to open the publisher's books, which are in turn loaded from the server.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.user.PublishBookActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The category page: an unreachable server shows the retry view; once loaded, a tag opens its category's books, a publisher's its books. */
@RunWith(RobolectricTestRunner.class)
public class BookCategoryActivityTest {

    /**
     * Built when the class is instantiated, but started only partway through the test, so that the
     * first load has nothing to reach.
     */
    private final ReaderBServer server = new ReaderBServer();

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /**
     * Polls the condition up to 300 times, 50 ms apart, idling the main looper between checks. It
     * returns silently on timeout, which is why each call is followed by an assertion of its own.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void retriesAfterAFailureAndOpensAPublisher() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // The test relies on nothing answering on this local port, so the first load fails and
        // content_load_error becomes visible.
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:9");
        ApiService.updateHost();
        final BookCategoryActivity page = Robolectric.buildActivity(BookCategoryActivity.class,
                BookCategoryActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        final View error = page.findViewById(R.id.content_load_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The property alone is not enough: updateHost must run after it, before the retry tap, or
        // the reload would still use the dead address.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        UserTap.tap(error);
        final TableLayout male = (TableLayout) page.findViewById(R.id.tags_layout_boy);
        // The boys' tag table filling up is the sign that the retried load succeeded.
        waitUntil(() -> male.getChildCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_category).getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // Each table row is a ViewGroup of tag cells, so this taps the first cell of the first
        // row.
        UserTap.tap(((ViewGroup) male.getChildAt(0)).getChildAt(0));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BookCategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("male", next.getStringExtra(BookCategoryListActivity.EXTRA_GENDER));

        // A publisher's tag opens the publisher's books.
        TableLayout press = (TableLayout) page.findViewById(R.id.tags_layout_press);
        // No separate wait is needed, because the same load that filled the boys' table is relied
        // on to have filled the press table too.
        UserTap.tap(((ViewGroup) press.getChildAt(0)).getChildAt(0));
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("press", next.getStringExtra("gender"));
        PublishBookActivity publisher = Robolectric.buildActivity(PublishBookActivity.class, next).setup().get();
        final android.widget.ListView books = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                publisher.findViewById(R.id.ptr_list)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter with header and footer views. A count above
        // their sum therefore means at least one book row has arrived.
        waitUntil(() -> books.getAdapter().getCount() > books.getHeaderViewsCount() + books.getFooterViewsCount());
        assertEquals(true, books.getAdapter().getCount() > books.getHeaderViewsCount() + books.getFooterViewsCount());
    }
}
