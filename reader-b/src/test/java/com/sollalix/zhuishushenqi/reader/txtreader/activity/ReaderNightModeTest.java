/*
 * Drives the reader end to end against a stub server to check the night-mode button. The @Before
 * hook grants storage and phone-state permissions, starts a ReaderBServer and points the API at
 * it, and @After stops it. The test opens the reader from home, taps the page middle and the mode
 * button, then checks the setting's theme. It then looks for the dark overlay on an option screen
 * built from the intent the reader started. Finally it reopens the reader to see that the theme
 * survives; nightLayer is the probe for the overlay on any activity's window.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.peltario.txtreader.lib.settings.Theme;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.readerb.ReaderBServer;

/** The reader menu's day/night button: the reader and the other screens turn dark, and stay so after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ReaderNightModeTest {
    /**
     * One stub server per test, created in startServer and stopped in stopServer.
     */
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        // server.start() gives the stub's base address, and it is stored in the property before
        // ApiService.updateHost is called, so that call sees the stub and not a previous host.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /** From home, the book's detail page found by 发现's search, its read button tapped. */
    private ReaderNewActivity openReader(HomeActivity home) throws Exception {
        // the launcher skips an open within 500 ms of the last one (this test opens the reader twice)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        return ReaderNewActivityOnlineTest.openFromDetail(home, "雨巷书店", 3);
    }

    /** The dark layer that a night screen lays over its window, if any. */
    private static View nightLayer(Activity screen) {
        // Only the decor view's last child is examined, on the assumption that a night overlay is
        // added on top of the window's content.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        // The child counts only when its background is a ColorDrawable of exactly 0xAA000000; any
        // other drawable, another color or no background gives null.
        boolean dark = last.getBackground() instanceof ColorDrawable && ((ColorDrawable) last.getBackground()).getColor() == 0xAA000000;
        return dark ? last : null;
    }

    @Test
    public void nightButtonDarkensTheReaderAndTheOtherScreensAndIsKept() throws Exception {
        HomeActivity home = Launcher.home();
        ReaderNewActivity reader = openReader(home);
        assertEquals(Theme.DAY_LIGHT, reader.readerViewManager.getSetting().getTheme());
        ReaderNewActivityOnlineTest.tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_mode_image);
        assertEquals(Theme.NIGHT_LIGHT, reader.readerViewManager.getSetting().getTheme());

        // another screen, reached from the settings panel's 更多, opens dark
        UserTap.tap(reader, R.id.ic_read_setting);
        UserTap.tap(reader, R.id.reader_set_more);
        // getNextStartedActivity returns the intent the 更多 tap started; Robolectric only records
        // that start, so the screen is built from that intent by hand.
        Intent options = shadowOf(reader).getNextStartedActivity();
        assertNotNull(nightLayer(Robolectric.buildActivity(ReaderNewOptionActivity.class, options).setup().get()));

        // the reader opened again keeps the night page
        reader.finish();
        // The theme is read from a newly created reader, not the finished one, so the night
        // setting must have been stored rather than held by the old activity.
        assertEquals(Theme.NIGHT_LIGHT, openReader(home).readerViewManager.getSetting().getTheme());
    }
}
