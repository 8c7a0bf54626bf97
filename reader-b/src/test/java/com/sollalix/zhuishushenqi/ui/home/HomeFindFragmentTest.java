/*
 * Checks the find tab's list of zones. setUp clears the first-start flag so HomeActivity stays on
 * its tabs. openFindTab taps the tab and returns the fragment's container. item finds a zone by
 * title. A comic zone tap starts H5BaseWebViewActivity with the configured address. A game-centre
 * entry appears only when the shared preferences already hold an address for it.
 */
package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.widget.HomeFindGameItem;
import com.sollalix.zhuishushenqi.widget.HomeFindItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find tab lists its zones; a zone opens the in-app web page, the game centre only when configured. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindFragmentTest {

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Clearing KEY_FIRST_IN_STORE keeps home from starting the taste picker, so the next
        // started activity is the one a zone opens.
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
    }

    /**
     * Idling after the tap lets the pager create the find fragment and its view; getView would be
     * null before that.
     */
    private ViewGroup openFindTab(HomeActivity home) {
        UserTap.tap(home, R.id.home_tab_find);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFindFragment find = (HomeFindFragment) home.getTabFragment(HomeActivity.TAB_FIND);
        assertNotNull(find);
        return (ViewGroup) find.getView().findViewById(R.id.home_find_container);
    }

    /**
     * Scans the container's direct children for the first HomeFindItem whose title equals the
     * given one exactly, and returns null when none matches; the test uses that null to show the
     * game centre is absent.
     */
    private static HomeFindItem item(ViewGroup container, String title) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof HomeFindItem
                    && title.equals(((HomeFindItem) container.getChildAt(i)).getTitle())) {
                return (HomeFindItem) container.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void comicZoneOpensTheWebPageAndNoGameCentreWithoutAddress() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup container = openFindTab(home);
        // No game_center_url is stored in this test, so no 游戏中心 entry is built.
        assertNull(item(container, "游戏中心"));

        UserTap.tap(item(container, "漫画专区"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(H5BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web page opens at AppConfig.COMIC_AREA_URL exactly, passed as extra_url.
        assertEquals(com.sollalix.zhuishushenqi.AppConfig.COMIC_AREA_URL, next.getStringExtra("extra_url"));
    }

    @Test
    public void gameCentreIsListedOnceTheServerSentItsAddress() {
        // The address is written into the zs_online_param preferences with commit, which writes at
        // once, so home sees it when it is created just after.
        RuntimeEnvironment.getApplication().getSharedPreferences("zs_online_param", Context.MODE_PRIVATE).edit()
                .putString("game_center_url", "http://127.0.0.1/game").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup container = openFindTab(home);
        boolean found = false;
        for (int i = 0; i < container.getChildCount(); i++) {
            // The |= keeps found true once any child is a HomeFindGameItem, whatever children
            // follow.
            found |= container.getChildAt(i) instanceof HomeFindGameItem;
        }
        assertTrue(found);
        assertFalse(home.isFinishing());
    }
}
