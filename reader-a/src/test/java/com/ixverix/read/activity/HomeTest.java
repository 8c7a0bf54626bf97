/*
 * Launches from the splash with permissions already granted and a saved category choice, builds
 * the HomeActivity it starts and checks the top bar's texts. Each of the four tabs, city_text1 to
 * city_text4, is tapped, must become the slide index and must show at least one of the server's
 * book names.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.quavatra.base.manager.PrefsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the home screen's city, two list pages and the category page each show the server's books. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void everyPageShowsServerBooks() throws Exception {
        // From the launcher, as a reader who picked categories before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // 25 rounds, about 2.5 s of looper time, for the splash to start HomeActivity.
        ServerRule.settle(25);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        final View screen = home.getWindow().getDecorView();
        // The top bar's icon buttons show their words: shelf, search, mine.
        assertTrue(ServerRule.visibleTexts(screen).matches("(?s)书架\n.*搜索\n我的\n.*"));
        for (int tab = 0; tab < 4; tab++) {
            // The ids are looked up by name. A missing one gives 0, and the tap then fails with
            // "no view".
            UserTap.tap(home, home.getResources().getIdentifier("city_text" + (tab + 1), "id", home.getPackageName()));
            assertEquals(tab, home.tabView.getSlideIndex());
            // The wait ends when any one of the six server titles shows.
            ServerRule.waitFor(() -> ServerRule.visibleTexts(screen).matches("(?s).*(雨巷书店|星海归途|青云剑心|长安旧事|晚风与你|锦绣山河).*"));
        }
        // The category page also lists the server's categories to filter by.
        ServerRule.waitFor(() -> ServerRule.visibleTexts(screen).contains("仙侠"));
    }
}
