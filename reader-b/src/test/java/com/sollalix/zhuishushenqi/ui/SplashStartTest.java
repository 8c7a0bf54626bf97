package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.InitializeService;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher, with the real Application from the manifest, reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private static final String[] START_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Test
    public void splashOpensHomeAndApplicationStartsInitializeService() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZSReaderSDK);
        shadowOf(app).grantPermissions(START_PERMISSIONS);

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The screen size is stored on the first start.
        assertTrue(AdvertHelper.getString(app, "screen_width_height_size_proportion", "").contains("@#"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.sollalix.zhuishushenqi.ui.home.HomeActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionsSplashAsksForThemFirst() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // It asks the system for them; once granted, the start goes on at the splash.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length > 0);
        permission.onRequestPermissionsResult(1 << 12, asked, new int[asked.length]);
        assertEquals(SplashActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }
}
