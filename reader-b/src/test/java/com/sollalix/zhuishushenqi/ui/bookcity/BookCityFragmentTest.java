/*
 * Starts a local stub server before each test and points the API client at it. It then opens Home
 * straight on the book city tab and waits for that tab's ViewPager to fill with channel pages from
 * the server. Setting the system property and then calling ApiService.updateHost must happen in
 * that order, so the client picks up the new address. The flag for first entering the store is
 * stored as false before Home is built.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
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
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The book city tab shows one channel per page the server lists. */
@RunWith(RobolectricTestRunner.class)
public class BookCityFragmentTest {

    /**
     * A new stub server per test; start() returns the base URL the client is pointed at.
     */
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        // The host is updated once more before the server stops, as the last step of each test.
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void channelsComeFromTheServer() throws Exception {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication());
        // The tab index extra makes Home open on the book city tab instead of its default tab.
        intent.putExtra(HomeActivity.EXTRA_TAB_INDEX, HomeActivity.TAB_BOOK_CITY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.TAB_BOOK_CITY, home.getCurrentTabIndex());
        BookCityFragment city = (BookCityFragment) home.getTabFragment(HomeActivity.TAB_BOOK_CITY);
        assertNotNull(city);
        ViewPager pager = (ViewPager) city.getView().findViewById(R.id.bookcity_viewpager);
        // Polls up to 300 times at 50 ms, about 15 seconds, draining the main looper each round.
        // This lets callbacks posted from network threads reach the adapter. The loop ends early
        // once the adapter exists and holds at least one page.
        for (int i = 0; i < 300 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The seeded books give a male and a female channel, the free zone and the VIP zone.
        assertEquals(4, pager.getAdapter().getCount());
    }
}
