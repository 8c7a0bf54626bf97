/*
 * Checks that tapping the home screen's community tab gives a pager with a single forum page,
 * whose topics load from a local ReaderBServer. Setup starts the server, points ApiConfig's URL
 * property at it, then has ApiService reread its host, so every request the fragment makes goes to
 * that server.
 */
package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The community tab hosts the forum, whose blocks come from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTopicFragmentTest {

    /**
     * Started before each test and stopped after it.
     */
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void communityTabShowsTheForumsBlocks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Stored before the activity is built, so HomeActivity already reads the flag as false
        // during setup.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserTap.tap(home, R.id.home_tab_community);
        // Runs the work the tap posted to the main looper, so the tab fragment and its pager exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        HomeTopicFragment topic = (HomeTopicFragment) home.getTabFragment(HomeActivity.TAB_COMMUNITY);
        ViewPager pager = (ViewPager) topic.getView().findViewById(R.id.hometopic_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        CommunityForumFragment forum = (CommunityForumFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The forum's blocks come from the server.
        for (int i = 0; i < 300 && (forum.displayTopics == null || forum.displayTopics.isEmpty()); i++) {
            // Polls for at most 300 rounds of 50 ms, about 15 s. The real sleep gives the request
            // time on its own thread, and idling runs whatever it posted back to the main looper.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(forum.displayTopics.size() > 0);
    }
}
