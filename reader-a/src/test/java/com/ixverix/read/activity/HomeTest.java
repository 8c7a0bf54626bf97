package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixverix.read.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the home screen's city, two list pages and the category page each show the server's books. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void everyPageShowsServerBooks() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View screen = home.getWindow().getDecorView();
        for (int tab = 0; tab < 4; tab++) {
            home.tabView.selectTab(tab);
            assertEquals(tab, home.tabView.getSlideIndex());
            ServerRule.waitFor(() -> ServerRule.visibleTexts(screen).matches("(?s).*(雨巷书店|星海归途|青云剑心|长安旧事|晚风与你|锦绣山河).*"));
        }
        // The category page also lists the server's categories to filter by.
        ServerRule.waitFor(() -> ServerRule.visibleTexts(screen).contains("仙侠"));
    }
}
