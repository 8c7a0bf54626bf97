package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.getuser.UserGetActivity;
import com.ixverix.read.session.StringCache;
import com.quavatra.base.manager.PrefsManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, the start of Reader A with its real Application and the replacement book server: the
 * splash either goes home by itself (the reader picked categories before), where the city page
 * shows the server's books, or, on a fresh install, waits for "进入" and opens the user-info step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void splashGoesHomeWhenCategoriesWereChosen() throws Exception {
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1,2");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ServerRule.settle(25);
        // The category table came from the server.
        assertEquals("仙侠", StringCache.entries.get("3"));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The city page lists the server's books (青云剑心 has the top score).
        ServerRule.waitFor(() -> ServerRule.visibleTexts(home.getWindow().getDecorView()).contains("青云剑心"));
        assertEquals("书城", ((TextView) home.findViewById(R.id.city_text1)).getText().toString());
        assertEquals(0, home.tabView.getSlideIndex());
        home.findViewById(R.id.city_text2).performClick();
        assertEquals(1, home.tabView.getSlideIndex());
    }

    @Test
    public void freshInstallWaitsForEnterThenAsksForUserInfo() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ServerRule.settle(25);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ServerRule.visibleTexts(splash.getWindow().getDecorView()).length() > 0);

        splash.findViewById(R.id.btnGoin).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGetActivity.class.getName(), next.getComponent().getClassName());
    }
}
