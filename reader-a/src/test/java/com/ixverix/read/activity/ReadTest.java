package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.view.readview.BaseReadView;
import com.quavatra.base.manager.PrefsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 6: reading a server book online: its first chapter in pages, page turns through to the last
 * chapter, the menu's top bar; leaving it adds the book to the shelf, which the server counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** A reader's tap on the page at a share of its width (right third turns forward, middle shows the menu). */
    private static void tapPage(BaseReadView page, float x) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * x, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, page.getWidth() * x, page.getHeight() / 2f, 0));
    }

    @Test
    public void pagesTurnThroughToTheLastChapter() throws Exception {
        server.login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("baseorm_model", ServerRule.book("1001")).putExtra("ChapterId", "");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().visible().get();
        FrameLayout widget = read.findViewById(R.id.flReadWidget);
        final BaseReadView page = (BaseReadView) widget.getChildAt(0);
        ServerRule.waitFor(() -> page.getHeadLine().length() > 0);
        // The first read shows how to turn pages, over the page until tapped.
        UserTap.tap(widget.getChildAt(1));
        assertFalse(widget.getChildAt(1).isShown());

        int[] first = page.getReadPos();
        assertEquals(1, first[0]);
        assertEquals(0, first[1]);
        tapPage(page, 0.9f);
        int[] second = page.getReadPos();
        assertEquals(1, second[0]);
        assertEquals(first[2], second[1]);
        assertTrue(second[2] > second[1]);

        // Turning on reaches the last chapter (3 of 3), fetched ahead while the reader reads.
        for (int turns = 0; turns < 250 && page.getReadPos()[0] < 3; turns++) {
            ServerRule.settle(3);
            tapPage(page, 0.9f);
        }
        ServerRule.waitFor(() -> page.getHeadLine().contains("九月来的时候"));
        assertEquals(3, page.getReadPos()[0]);

        // The menu's top bar holds back and info; share sits in the pay panel, which is not shown.
        tapPage(page, 0.5f);
        assertTrue(read.findViewById(R.id.llBookReadTop).isShown());
        assertFalse(read.findViewById(R.id.btn_share).isShown());
        assertEquals(R.id.chappaypop, ((android.view.View) read.findViewById(R.id.btn_share).getParent()).getId());
        ServerRule.settle(2);
        UserTap.screenshot(read, "read_menu");

        // Back, then "加入书架": the shelf-add report is answered "success!" and so kept as done.
        UserTap.tap(read, R.id.ivBack);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        UserTap.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        ServerRule.waitFor(() -> "0".equals(PrefsManager.getInstance().getString("first_add_lib")));
        assertTrue(read.isFinishing());
    }

    @Test
    public void backKeyWaitsForTheShelfChoice() throws Exception {
        ModelDbUtils.clearTable(NovLibModel.class); // the empty shelf of a fresh install
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("baseorm_model", ServerRule.book("1003")).putExtra("ChapterId", "");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().visible().get();
        final BaseReadView page = (BaseReadView) ((FrameLayout) read.findViewById(R.id.flReadWidget)).getChildAt(0);
        ServerRule.waitFor(() -> page.getHeadLine().length() > 0);

        read.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        read.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(read.isFinishing());
        UserTap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(read.isFinishing());
        assertEquals("1003", ModelDbUtils.queryAll(NovLibModel.class).get(0).articleId);
    }
}
