/*
 * Runs the launcher under the manifest's real Application and checks every way out of the splash
 * screen. With permissions granted, the splash hands over to home after its delay, and the
 * Application has started InitializeService. Without them, it sends the user to the permission
 * screen, which returns to the splash once granted. The house advert test chains four splash
 * starts against the stub server: the first reaches home to fetch the online switches, the second
 * downloads the advert, and the third shows it and opens its book. The fourth skips to home.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.InitializeService;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.readerb.ReaderBServer;

/** The launcher, with the real Application from the manifest, reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Both tests that grant permissions use this set, which adds the two location permissions to
     * the three granted elsewhere.
     */
    private static final String[] START_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Test
    public void splashOpensHomeAndApplicationStartsInitializeService() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZSReaderSDK);
        shadowOf(app).grantPermissions(START_PERMISSIONS);

        // The service was started while the Application was created, so it is already queued here.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The screen size is stored on the first start.
        assertTrue(AdvertHelper.getString(app, "screen_width_height_size_proportion", "").contains("@#"));

        // Advances three seconds of main looper time so the splash delay passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.sollalix.zhuishushenqi.ui.home.HomeActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionsSplashAsksForThemFirst() {
        // No permissions are granted here, so the splash must redirect first.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // It asks the system for them; once granted, the start goes on at the splash.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length > 0);
        // 1 << 12 is 4096, the request code passed back. A new int array is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
        permission.onRequestPermissionsResult(1 << 12, asked, new int[asked.length]);
        assertEquals(SplashActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    /**
     * The server's house splash advert: the find tab fetches the online parameters that turn it on,
     * the next start fetches the advert and its picture, and the start after shows it with its
     * countdown (its picture decoded from its file, drawn in real pixels); a tap on it opens its
     * book, a tap on skip goes home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseAdvertShowsWithCountdownAndOpensItsBook() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(START_PERMISSIONS);
            // With the first-in-store flag false, the splash leads to home rather than the taste
            // picker.
            AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);   // the taste pick is done

            SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
            // Opening the find tab fetches the online parameters. The loop waits, up to the usual
            // limit, for the switch_splash_ad switch to turn on.
            UserTap.tap(home, R.id.home_tab_find);
            for (int i = 0; i < 300 && !EventTracker.isSwitchOn(app, "switch_splash_ad"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(EventTracker.isSwitchOn(app, "switch_splash_ad"));

            // This start downloads the advert on background threads. Those are joined before the
            // activity is torn down, so that the picture is saved before the third start.
            ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
            splashRefreshEnds();
            second.pause().stop().destroy();

            SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The advert is shown from the saved file, so one idle is enough for it to appear.
            shadowOf(Looper.getMainLooper()).idle();
            ImageView advert = (ImageView) third.findViewById(R.id.splash_ad_img);
            TextView skip = (TextView) third.findViewById(R.id.splash_ad_skip);
            assertNotNull(advert.getDrawable());
            String count = skip.getText().toString();
            // The pattern expects a space, a single digit, a space, the letter S, another space,
            // then the skip label.
            assertTrue(count, count.matches(" \\d S 跳过"));
            UserTap.screenshot(third, "splash_house_advert");
            UserTap.tap(advert);
            Intent book = shadowOf(third).getNextStartedActivity();
            assertEquals(NewBookInfoActivity.class.getName(), book.getComponent().getClassName());
            assertEquals("b1002", book.getStringExtra("book_id"));

            SplashActivity fourth = Robolectric.buildActivity(SplashActivity.class).setup().get();
            UserTap.tap(fourth, R.id.splash_ad_skip);
            assertEquals(HomeActivity.class.getName(), shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
        } finally {
            splashRefreshEnds();
            ApiService.updateHost();
            server.stop();
        }
    }

    /** Waits for the splash's own refresh threads (advert list, picture download and save) to end. */
    private static void splashRefreshEnds() throws InterruptedException {
        // Scans every live thread and joins each one whose class simple name is
        // SplashRefreshThread for up to 15 s. Any thread still running after that is left behind.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SplashRefreshThread")) {
                thread.join(15000);
            }
        }
    }
}
