/*
 * Drives the first-run flow against the local stub API: the taste picker, then the recommended
 * books page it starts, then the home intent that page starts. Each screen is built from the
 * intent the previous one started. `waitVisible` polls until the screen's content view is visible.
 * At the end, the test waits until every book listed on the recommendation page has a shelf
 * record.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** First run: the taste picker, then the recommended books, then home. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceActivityTest {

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

    private static void waitVisible(View view) throws InterruptedException {
        // Polls up to 300 times, 50 ms apart, about 15 s, idling the main looper each time, then
        // asserts visibility, so a timeout fails the test.
        for (int i = 0; i < 300 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void pickedTasteLeadsThroughTheBooksToHome() throws Exception {
        UserPreferenceActivity taste = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        waitVisible(taste.findViewById(R.id.content));

        // Nothing picked: the picker stays.
        UserTap.tap(taste.findViewById(R.id.tv_start_read));
        assertFalse(taste.isFinishing());

        RecyclerView tags = (RecyclerView) taste.findViewById(R.id.tag_list);
        // Measured and laid out at an exact 480 by 800, so the list binds view holders; without a
        // layout, `findViewHolderForAdapterPosition` finds none.
        tags.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 480, 800);
        // Row 0 is the first gender's heading, row 1 its first category.
        UserTap.tap(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.normal_tv));
        UserTap.tap(taste.findViewById(R.id.tv_start_read));
        Intent next = shadowOf(taste).getNextStartedActivity();
        assertEquals(UserPreferenceBookActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so only a stored false passes; the start tap stores that false.
        assertFalse(AdvertHelper.getBoolean(taste, HomeActivity.KEY_FIRST_IN_STORE, true));

        UserPreferenceBookActivity books = Robolectric.buildActivity(UserPreferenceBookActivity.class, next).setup().get();
        waitVisible(books.findViewById(R.id.content));
        // The recommended books are taken from the adapter before the tap, so the wait below knows
        // which ids to look for.
        List<BookGenderRecommend.RecommendBook> taken = ((PreferenceBookAdapter) ((RecyclerView)
                books.findViewById(R.id.recommend_book_list)).getAdapter()).getBooks();
        UserTap.tap(books.findViewById(R.id.need_book));
        Intent home = shadowOf(books).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must open on the shelf tab; -1 marks a missing extra.
        assertEquals(HomeActivity.TAB_SHELF, home.getIntExtra(HomeActivity.EXTRA_TAB_INDEX, -1));
        // the taken books go on the shelf on a thread of their own: wait for them there, as home's shelf shows them
        for (BookGenderRecommend.RecommendBook book : taken) {
            // Waits up to about 15 s for each book, until `getOnShelf` returns a record for its
            // id.
            for (int i = 0; i < 300 && BookReadRecordHelper.getInstance().getOnShelf(book.get_id()) == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
