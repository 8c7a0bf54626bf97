/*
 * Starts SplashActivity with the app's real Application and follows where it leads, which depends
 * on PrefsManager and on the permissions the shadow application grants. A stored SELECT_CATEGORY
 * marks a returning reader who goes home, while its absence means the first-run path. Permissions
 * are granted in setUp, and the third test denies them so the permissions screen comes first. The
 * first test also builds HomeActivity from the splash's intent, checks the city tabs and their
 * colour contrast, and calls the SDK facade, which fills GlobalConfig.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.getuser.UserGetActivity;
import com.ixverix.read.permission.PermissionsActivity;
import com.ixverix.read.session.StringCache;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;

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
        // These are granted before each test so the splash does not stop to ask; the third test
        // undoes this with denyPermissions.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void splashGoesHomeWhenCategoriesWereChosen() throws Exception {
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1,2");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Twenty-five rounds give the splash's timed steps and the category request time to run
        // before the started intent is read.
        ServerRule.settle(25);
        // The category table came from the server.
        ServerRule.waitFor(() -> "仙侠".equals(StringCache.sortNames.get("3")));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the same intent the splash started, so its extras carry over.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        // The city page lists the server's books (青云剑心 has the top score).
        ServerRule.waitFor(() -> ServerRule.visibleTexts(home.getWindow().getDecorView()).contains("青云剑心"));
        assertEquals("书城", ((TextView) home.findViewById(R.id.city_text1)).getText().toString());
        // Slide index 0 is the first tab, and the tap on city_text2 must move it to 1.
        assertEquals(0, home.tabView.getSlideIndex());
        UserTap.tap(home, R.id.city_text2);
        assertEquals(1, home.tabView.getSlideIndex());
        // The selected tab's text reads on its background; the others sit on the bar.
        TextView selected = home.findViewById(R.id.city_text2);
        // The cast assumes the selected tab's background is a GradientDrawable; any other drawable
        // throws ClassCastException.
        int background = ((GradientDrawable) selected.getBackground()).getColor().getDefaultColor();
        // 4.5 is the WCAG minimum for normal text; black on white gives (1.0+0.05)/(0+0.05) = 21.
        assertTrue(contrast(selected.getCurrentTextColor(), background) >= 4.5);
        // Unselected tabs have no background of their own.
        assertNull(((TextView) home.findViewById(R.id.city_text1)).getBackground());

        // A host starting the reader through the SDK facade: it reads the channel and keys the
        // manifest declares.
        YueMinAppSDK.createData(home, false);
        assertEquals("local", GlobalConfig.channel);
        assertEquals("placeholder-appkey", GlobalConfig.umengAppKey);
    }

    /** WCAG contrast ratio of two colours. */
    private static double contrast(int a, int b) {
        // Putting the larger luminance on top keeps the ratio at least 1 whichever colour is the
        // text, and the 0.05 on both sides keeps black on black at 1 rather than dividing by zero.
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        // Each channel is scaled to 0..1, and alpha is ignored.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Linearises sRGB: a channel of 128 gives 0.502, above the threshold, so
            // ((0.502+0.055)/1.055)^2.4 ≈ 0.216.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The weights sum to 1, so white gives 1.0 and black 0, with green weighing most.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    @Test
    public void freshInstallWaitsForEnterThenAsksForUserInfo() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        ServerRule.settle(25);
        // With no stored pick the splash starts nothing on its own, even after 25 rounds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Some text must be showing, so the splash is waiting on a drawn screen.
        assertTrue(ServerRule.visibleTexts(splash.getWindow().getDecorView()).length() > 0);

        UserTap.tap(splash, R.id.btnGoin);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashGoesHomeOnceTheMissingPermissionsAreGranted() throws Exception {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are denied before the splash is built, so its check finds them missing.
        shadowOf(app).denyPermissions(permissions);
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1,2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        ServerRule.settle(25);
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());

        shadowOf(app).grantPermissions(permissions);   // the user allows them
        // Built after the grant, the permissions activity ends with a result code, which is handed
        // back to the splash as the answer to its request; only that code is passed, with null
        // data.
        PermissionsActivity asker = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        shadowOf(splash).receiveResult(ask, shadowOf(asker).getResultCode(), null);
        ServerRule.settle(25);
        // Another 25 rounds let the splash resume its start after the result.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
