package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.view.readview.BaseReadView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: reading a server book online: its first chapter in pages, turning a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void firstChapterShowsInPagesAndTurns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("baseorm_model", ServerRule.book("1001")).putExtra("ChapterId", "");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        final BaseReadView page = (BaseReadView) ((FrameLayout) read.findViewById(R.id.flReadWidget)).getChildAt(0);
        ServerRule.waitFor(() -> page.getHeadLine().length() > 0);

        int[] first = page.getReadPos();
        assertEquals(1, first[0]);
        assertEquals(0, first[1]);
        page.nextPage();
        int[] second = page.getReadPos();
        assertEquals(1, second[0]);
        assertEquals(first[2], second[1]);
        assertTrue(second[2] > second[1]);
    }
}
