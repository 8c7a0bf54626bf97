/*
 * Covers HomeActivity's start-up and tab switching. A @Before method grants permissions first.
 * First start sends the user to UserPreferenceActivity until KEY_FIRST_IN_STORE is cleared. The
 * tab index moves with the ViewPager and ignores out-of-range values, and a forwarded file of an
 * unsupported type ends in a toast alone.
 */
package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ui.UserPreferenceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen starts on the shelf and switches between its tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs before each test, so every HomeActivity built here sees the permissions granted.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    @Test
    public void firstStartLeadsToTheTastePickerOnce() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserPreferenceActivity.class.getName(), next.getComponent().getClassName());

        // Once KEY_FIRST_IN_STORE is false, a second HomeActivity starts nothing on create; the
        // picker shows only once.
        AdvertHelper.putBoolean(home, HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void startsOnTheShelfAndSwitchesTabs() {
        // The flag is cleared before home is built, so the picker does not start and the shelf is
        // the first thing shown.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling runs the fragment transactions and posts from create, so the tab fragments exist
        // before they are queried.
        shadowOf(Looper.getMainLooper()).idle();
        // getInstance answers the home that was built here.
        assertSame(home, HomeActivity.getInstance());
        assertFalse(home.isFinishing());
        assertEquals(HomeActivity.TAB_SHELF, home.getCurrentTabIndex());
        assertTrue(home.getTabFragment(HomeActivity.TAB_SHELF) instanceof HomeShelfFragment);

        UserTap.tap(home, R.id.home_tab_category);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_pager);
        assertEquals(HomeActivity.TAB_CATEGORY, pager.getCurrentItem());
        assertEquals(HomeActivity.TAB_CATEGORY, home.getCurrentTabIndex());
        // The tapped tab's view is marked selected along with the pager's page.
        assertTrue(home.findViewById(R.id.home_tab_category).isSelected());

        // A tab index out of range changes nothing.
        home.switchToTab(42);
        assertEquals(HomeActivity.TAB_CATEGORY, home.getCurrentTabIndex());

        // The shelf header leads to the mine tab.
        home.onShelfHeaderClicked();
        assertEquals(HomeActivity.TAB_MINE, pager.getCurrentItem());
    }

    @Test
    public void aFileOfAnotherTypeForwardedByTheSplashIsRefused() {
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication());
        // The file name stands for a file passed on from the splash screen. Home refuses it with a
        // toast and starts no reader.
        intent.putExtra(HomeActivity.EXTRA_FILE_NAME, "nonsupport");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals("不支持该文件类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
