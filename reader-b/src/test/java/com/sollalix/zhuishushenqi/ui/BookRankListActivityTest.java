/*
 * Checks that the rankings list loads from the stub server, that tapping a ranking opens its
 * detail screen with that ranking's id, and that the detail screen loads its books. It waits for
 * the list view to become visible, finds the first ranking entry among the label rows, and taps
 * the matching child view. It then builds the detail activity from the captured intent and waits
 * for its adapter to fill.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookRankSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The rankings list comes from the server; a ranking tapped opens its books. */
@RunWith(RobolectricTestRunner.class)
public class BookRankListActivityTest {

    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void listsRankingsAndOpensOne() throws Exception {
        BookRankListActivity ranks = Robolectric.buildActivity(BookRankListActivity.class).setup().get();
        // The list view stays hidden until the rankings arrive, so its visibility serves as the
        // signal that loading is done.
        for (int i = 0; i < 300 && ranks.listView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ListAdapter adapter = ranks.listView.getAdapter();
        assertNotNull(adapter);
        // Row 0 is the boys' label.
        int row = 1;
        while (row < adapter.getCount() && !(adapter.getItem(row) instanceof BookRankSummary)) {
            row++;
        }
        BookRankSummary summary = (BookRankSummary) adapter.getItem(row);
        // The list view holds child views only for visible rows, so the adapter position is made
        // relative to the first visible position.
        UserTap.tap(ranks.listView.getChildAt(row - ranks.listView.getFirstVisiblePosition()));
        Intent next = shadowOf(ranks).getNextStartedActivity();
        assertEquals(BookRankDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(summary.get_id(), next.getStringExtra("book_list_id"));

        // The ranking's books come from the server too.
        BookRankDetailActivity detail = Robolectric.buildActivity(BookRankDetailActivity.class, next).setup().get();
        // Waits until the detail adapter has at least one item, with the same 300 × 50 ms limit.
        for (int i = 0; i < 300 && detail.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the hot ranking: the most followed book first
        assertEquals("r-hot", summary.get_id());
        assertEquals("青云剑心", ((com.sollalix.zhuishushenqi.model.BookRankDetail) detail.adapter.getItem(0)).getTitle());
    }
}
