/*
 * Exercises SearchActivity end to end. The keyword goes into the edit box, the search button's tap
 * sends it to ServerRule's server, and the result list's adapter is read directly for its count
 * and NovelModel items. A click on the first row must start NovelInfoActivity with that book as
 * the article extra. The second test checks that an empty box leaves the results hidden and empty
 * and starts nothing.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.model.NovelModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: SearchActivity finds the server's books by keyword; an empty box searches nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void keywordFindsBookAndOpensItsDetail() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("剑");
        UserTap.tap(search, R.id.txt_sea);
        final ListView results = (ListView) search.findViewById(R.id.sea_get_list);
        // The reply does not arrive within the tap, so the count is polled.
        ServerRule.waitFor(() -> results.getAdapter().getCount() > 0);

        // Exactly one server book may match the keyword, so a wider match fails here.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("青云剑心", ((NovelModel) results.getAdapter().getItem(0)).articlename);
        assertEquals("搜索结果", ((android.widget.TextView) search.findViewById(R.id.txt_sea_get)).getText().toString());

        // Settling lets the list lay out its rows; until then getChildAt(0) returns null.
        ServerRule.settle(2);
        assertTrue(results.getChildAt(0).isShown());
        // The click at position 0 must pass on the book whose id is 1003.
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NovelInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", ((NovelModel) next.getSerializableExtra("article")).articleid);
    }

    @Test
    public void emptyKeywordSearchesNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        UserTap.tap(search, R.id.txt_sea);
        // Ten rounds let any request the empty search did make come back before the checks.
        ServerRule.settle(10);
        assertEquals(View.GONE, search.findViewById(R.id.lay_search).getVisibility());
        assertEquals(0, ((ListView) search.findViewById(R.id.sea_get_list)).getAdapter().getCount());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
