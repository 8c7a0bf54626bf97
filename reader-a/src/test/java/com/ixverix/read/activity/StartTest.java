package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.getuser.UserGetActivity;
import com.ixverix.read.remote.NovelApi;
import com.quavatra.base.manager.PrefsManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of Reader A with its real Application: the splash either goes home by itself (the
 * reader picked categories before) or, on a fresh install, waits for "进入" and opens the user-info
 * step. No server listens at the configured address, so every request fails and the screens take
 * their own error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        System.setProperty(NovelApi.URL_PROPERTY, "http://127.0.0.1:9/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void splashGoesHomeWhenCategoriesWereChosen() {
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1,2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("书城", ((TextView) home.findViewById(R.id.city_text1)).getText().toString());
        assertEquals("分类", ((TextView) home.findViewById(R.id.city_text4)).getText().toString());
        assertEquals(0, home.tabView.getSlideIndex());
        home.findViewById(R.id.city_text2).performClick();
        assertEquals(1, home.tabView.getSlideIndex());
    }

    @Test
    public void freshInstallWaitsForEnterThenAsksForUserInfo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.btnGoin).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGetActivity.class.getName(), next.getComponent().getClassName());
    }
}
