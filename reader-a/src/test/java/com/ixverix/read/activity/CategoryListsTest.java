/*
 * The first test runs the splash only to fill StringCache.sortNames. It then opens
 * NovelCategoryActivity, waits for both grids to hold the server's two categories each, taps the
 * first modern category and checks that the detail list shows its one book. The second test waits
 * for the popularity list's six books and the finished list's three, whose fullflag must all be
 * "1".
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.session.StringCache;
import com.quavatra.base.manager.PrefsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 and 4: the ranking lists and the categories list the server's books. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void categoryOpensItsBooks() throws Exception {
        // The splash loads the category names the grids show.
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1");
        // Built without visible, since only its loading is needed and its screen is never looked
        // at.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // sortNames may still be null when polling starts, so it is checked first.
        ServerRule.waitFor(() -> StringCache.sortNames != null && "都市".equals(StringCache.sortNames.get("1")));

        NovelCategoryActivity categories = Robolectric.buildActivity(NovelCategoryActivity.class).setup().visible().get();
        final GridView modern = (GridView) categories.findViewById(R.id.lay_now_grid);
        // The wait ends when the grid holds exactly two categories; the variable is final so the
        // lambda can read it.
        ServerRule.waitFor(() -> modern.getAdapter().getCount() == 2);
        assertEquals(2, ((GridView) categories.findViewById(R.id.lay_his_grid)).getAdapter().getCount());
        ServerRule.settle(2);
        // The tap goes to the button inside the first cell rather than through performItemClick,
        // so the button's own listener starts the detail.
        UserTap.tap(modern.getChildAt(0).findViewById(R.id.btn_sort_item));

        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals("都市", ((SortModel) next.getSerializableExtra("sort")).sortName);
        // Built from the recorded intent so it gets the SortModel extra "sort".
        NovelCategoryDetailActivity detail = Robolectric.buildActivity(NovelCategoryDetailActivity.class, next).setup().get();
        final ListView books = (ListView) detail.findViewById(R.id.novel_category_detail_listview);
        // Waiting for any row and then asserting exactly one fails if the category lists more than
        // its single book.
        ServerRule.waitFor(() -> books.getAdapter().getCount() > 0);
        assertEquals(1, books.getAdapter().getCount());
        assertEquals("雨巷书店", ((NovelModel) books.getAdapter().getItem(0)).articlename);
    }

    @Test
    public void popularityAndFinishedLists() throws Exception {
        final ListView popular = (ListView) Robolectric.buildActivity(NovelPopularityActivity.class).setup().get()
                .findViewById(R.id.novel_popularity_listview);
        ServerRule.waitFor(() -> popular.getAdapter().getCount() == 6);
        assertEquals("青云剑心", ((NovelModel) popular.getAdapter().getItem(0)).articlename);

        // NovelEndActivity uses the same list id as the popularity screen.
        final ListView finished = (ListView) Robolectric.buildActivity(NovelEndActivity.class).setup().get()
                .findViewById(R.id.novel_popularity_listview);
        ServerRule.waitFor(() -> finished.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("1", ((NovelModel) finished.getAdapter().getItem(i)).fullflag);
        }
    }
}
