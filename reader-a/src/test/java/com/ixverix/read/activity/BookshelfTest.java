package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the shelf screen lists saved books, newest read first, and opens one in the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private static void shelve(String articleId, long time) throws Exception {
        Map<String, Object> byId = new HashMap<>();
        byId.put("articleId", articleId);
        ModelDbUtils.saveOrUpdate(new NovLibModel(ServerRule.book(articleId), time), byId);
    }

    @Test
    public void listsShelfNewestFirstAndOpensReader() throws Exception {
        ModelDbUtils.clearTable(NovLibModel.class); // the empty shelf of a fresh install
        shelve("1001", 1000L);
        shelve("1005", 2000L);
        LibActivity lib = Robolectric.buildActivity(LibActivity.class).setup().visible().get();
        GridView grid = (GridView) lib.findViewById(R.id.lib_table);
        // Two books and the trailing "add" tile.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("1005", ((NovLibModel) grid.getAdapter().getItem(0)).articleId);
        assertEquals("1001", ((NovLibModel) grid.getAdapter().getItem(1)).articleId);

        ServerRule.settle(2);
        assertTrue(grid.getChildAt(1).isShown() && grid.getChildAt(2).isShown());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent read = shadowOf(lib).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1001", ((NovLibModel) read.getSerializableExtra("baseorm_model")).articleId);

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(NovelPopularityActivity.class.getName(), shadowOf(lib).getNextStartedActivity().getComponent().getClassName());
    }
}
