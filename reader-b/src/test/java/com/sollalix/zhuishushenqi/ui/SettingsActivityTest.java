/*
 * Checks that settings toggles write their preferences, that the shelf sort choice is stored and
 * displayed, that logout appears only with an account and clears it, and that night mode adds a
 * window view on resume. @Before builds a settings activity with no account. The logout and night
 * mode tests build their own instances, because each needs state set before creation or its own
 * controller.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.readerb.ReaderBServer;

/** Settings: toggles write their settings, the shelf sort is kept, logout forgets the account, night mode dims a screen that comes back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built with no saved account, so its logout row is hidden.
     */
    private SettingsActivity settings;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void saveBandwidthTogglesItsSetting() {
        assertFalse(PreferencesUtil.getBoolean(settings, "save_bandwidth", false));
        UserTap.tap(settings.findViewById(R.id.settings_save_bandwidth));
        // Each tap flips the stored flag, so two taps bring it back to false.
        assertTrue(PreferencesUtil.getBoolean(settings, "save_bandwidth", false));
        UserTap.tap(settings.findViewById(R.id.settings_save_bandwidth));
        assertFalse(PreferencesUtil.getBoolean(settings, "save_bandwidth", false));
    }

    @Test
    public void shelfSortChoiceIsStoredAndShown() {
        // The listener is called directly with index 1, the second sort option.
        new ShelfSortSelectedListener(settings).onItemSelected(1);
        assertEquals(1, PreferencesUtil.getInt(settings, "key_shelf_sort", 0));
        // The row shows the name stored at the same index.
        assertEquals(settings.shelfSortNames[1], ((TextView) settings.findViewById(R.id.settings_shelf_sort)).getText().toString());
    }

    @Test
    public void logoutIsOfferedWithAnAccountAndForgetsIt() throws Exception {
        assertEquals(View.GONE, settings.findViewById(R.id.settings_logout).getVisibility());
        // the logout also tells the server (its answer is not read)
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        try {
            // The account is parsed from a minimal JSON body holding just a token and a user id.
            ZSReaderSDK.instance().saveAccount(new Gson().fromJson("{\"token\":\"tk1\",\"user\":{\"_id\":\"u1\"}}", Account.class));
            // A fresh activity is needed because the one from @Before was created before the
            // account existed.
            SettingsActivity signedIn = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            UserTap.tap(signedIn.findViewById(R.id.settings_logout));
            // Logout takes effect only after the dialog's confirm button is tapped.
            UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
            assertFalse(AccountUtils.isLoggedIn());
            assertTrue(signedIn.isFinishing());
        } finally {
            ApiService.updateHost();
            server.stop();
        }
    }

    @Test
    public void turningUpdateNoticesOffClearsTheShelfDot() {
        // Both flags are preset to true, so that a false read afterwards shows the tap turned the
        // notice off and cleared the dot too.
        PreferencesUtil.putBoolean(settings, "update_notice_key", true);
        PreferencesUtil.putBoolean(settings, "settings_book_notice_dot", true);
        UserTap.tap(settings.findViewById(R.id.settings_update_notice));
        assertFalse(PreferencesUtil.getBoolean(settings, "update_notice_key", true));
        assertFalse(PreferencesUtil.getBoolean(settings, "settings_book_notice_dot", true));
    }

    @Test
    public void nightModeDimsTheScreenWhenItComesBack() {
        // A controller of its own is kept so that this instance can be paused and resumed.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getWindowManager());
        // Counts the window views before night mode is on, to serve as the baseline.
        int before = windows.getViews().size();
        AdvertHelper.putBoolean(settings, "customer_night_theme", true);
        // The theme flag is read on resume, so a pause and resume are needed for the change to
        // show.
        controller.pause().resume();
        assertEquals(before + 1, windows.getViews().size());

        AdvertHelper.putBoolean(settings, "customer_night_theme", false);
        controller.pause().resume();
        // Turning night mode off and resuming again removes the added view.
        assertEquals(before, windows.getViews().size());
    }
}
