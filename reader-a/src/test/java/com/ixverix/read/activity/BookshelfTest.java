/*
 * Checks the shelf screen against books written straight into the local table. LibActivity's grid
 * must list them by their stored time, latest first, followed by one extra tile, and a tap on a
 * book or on that tile must start the reader or NovelPopularityActivity. The second test reaches
 * LibUpdaActivity through the menu popup, marks a book, switches the sort order and deletes, then
 * reads the table back.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.quavatra.base.manager.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the shelf screen lists saved books, newest read first, and opens one in the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Stores one shelf entry built from ServerRule.book(articleId) with the given time, handing
     * saveOrUpdate a map that holds only the articleId pair. The time decides the shelf order:
     * 2000 sorts ahead of 1000.
     */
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
        // setup() runs create, start and resume, and visible() attaches the window so the grid
        // lays out its child views.
        LibActivity lib = Robolectric.buildActivity(LibActivity.class).setup().visible().get();
        GridView grid = (GridView) lib.findViewById(R.id.lib_table);
        // Two books and the trailing "add" tile.
        assertEquals(3, grid.getAdapter().getCount());
        // 1005 was saved with time 2000 and 1001 with time 1000, so 1005 takes position 0.
        assertEquals("1005", ((NovLibModel) grid.getAdapter().getItem(0)).articleId);
        assertEquals("1001", ((NovLibModel) grid.getAdapter().getItem(1)).articleId);

        // The shelf's update check answers later and sets the grid's adapter again (its tiles go until the next layout).
        ServerRule.waitFor(() -> PrefsManager.getInstance().getObject("isTopUpsSp1", Map.class) != null);
        ServerRule.settle(2);
        assertTrue(grid.getChildAt(1).isShown() && grid.getChildAt(2).isShown());
        // Position 1 is book 1001, and the started intent carries that model as a serializable
        // extra under baseorm_model.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent read = shadowOf(lib).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1001", ((NovLibModel) read.getSerializableExtra("baseorm_model")).articleId);

        // Position 2, after the last book, is the add tile.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(NovelPopularityActivity.class.getName(), shadowOf(lib).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesTheChosenBookAfterTheOrderIsSwitched() throws Exception {
        ModelDbUtils.clearTable(NovLibModel.class);
        shelve("1001", 1000L);   // 雨巷书店
        shelve("1005", 2000L);   // 晚风与你, read last
        LibActivity lib = Robolectric.buildActivity(LibActivity.class).setup().visible().get();
        UserTap.tap(lib, R.id.menu_more);
        UserTap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lay_lib_update));
        LibUpdaActivity edit = Robolectric.buildActivity(LibUpdaActivity.class, shadowOf(lib).getNextStartedActivity())
                .setup().visible().get();
        GridView list = (GridView) edit.findViewById(R.id.list_update);
        ServerRule.settle(2);
        list.performItemClick(list.getChildAt(0), 0, 0);   // 晚风与你, first in time order
        // The final check needs the deletion to follow the marked book 1005, even though position
        // 0 now shows 1001.
        UserTap.tap(edit, R.id.txt_time_order);            // name order puts 雨巷书店 first
        ServerRule.settle(30);
        UserTap.tap(edit, R.id.txt_delete);
        UserTap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        List<NovLibModel> left = ModelDbUtils.queryAll(NovLibModel.class);
        assertEquals(1, left.size());
        assertEquals("1001", left.get(0).articleId);
    }
}
