/*
 * Robolectric tests of the float layer and of RedirectTypeHandler. The float-layer tests save
 * campaign data under the float-layer key before Home is built. One drives FloatLayerManager
 * directly: schedule, page lookup, click and close, with tab changes in between. The other waits
 * for the layer's own window to appear over the book city and checks it loads the cover from a
 * stub server. The last test calls redirectByType for several types on a bare Activity and reads
 * the intents it starts.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.time.Duration;
import java.util.Collections;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.readerb.ReaderBServer;

/** The shelf's float layer: shown on the shelf tab only, its click opens the campaign's book, a close waits a day. */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerManagerTest {

    @Test
    public void shelfFloatLayerOpensItsBookAndClosesForTheDay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Stores false under Home's first-in-store key before the activity is built.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        FloatLayerBean.ActivityBean campaign = new FloatLayerBean.ActivityBean();
        campaign.set_id("fl1");
        campaign.setFloatLayerPage("userShelf");
        campaign.setStartTime("2000-01-01T00:00:00Z");
        campaign.setEndTime("2999-01-01T00:00:00Z");
        campaign.setPartInUserPriority("1");
        // A c-bookdetail redirect takes its value, b1001, as the book to open.
        campaign.setRedirectType("c-bookdetail");
        campaign.setRedirectValue("b1001");
        campaign.setRedirectTitle("新书季");
        FloatLayerBean saved = new FloatLayerBean();
        saved.setOk(true);
        saved.setActivitys(Collections.singletonList(campaign));
        // Saved before Home is built, so the manager finds the campaign when scheduled.
        ZSReaderSDK.instance().saveObject(saved, "V2_FLOATLAYER_ACTIVITY_INFO");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FloatLayerManager manager = FloatLayerManager.getInstance();
        // schedule binds the singleton manager to this home before any page lookup.
        manager.schedule(home);
        assertEquals("fl1", manager.getBeanForPage(home, "userShelf").get_id());

        // The click is identified by the campaign's _id, fl1.
        manager.onFloatLayerClick("fl1");
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBookInfoActivity.class.getName(), book.getComponent().getClassName());
        // The positionId is built from a fixed prefix, a dash and the redirect title: 浮层活动 + "-" +
        // 新书季.
        assertEquals("浮层活动-新书季", book.getStringExtra("positionId"));

        // Another tab is another page.
        UserTap.tap(home, R.id.home_tab_book_city);
        // With the book city tab current, the shelf page has no layer to show.
        assertNull(manager.getBeanForPage(home, "userShelf"));
        UserTap.tap(home, R.id.home_tab_shelf);
        assertEquals("fl1", manager.getBeanForPage(home, "userShelf").get_id());

        manager.onFloatLayerClose("fl1");
        // After closing, the same lookup on the same page gives null.
        assertNull(manager.getBeanForPage(home, "userShelf"));
    }

    @Test
    public void bookCityFloatLayerShowsItsCover() throws Exception {
        ReaderBServer server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        // Gson fills the bean straight from JSON, including a cover path relative to the stub
        // server's URL.
        FloatLayerBean saved = new Gson().fromJson("{\"ok\":true,\"activitys\":[{\"_id\":\"fl2\",\"floatLayerPage\":\"bookMall\","
                + "\"startTime\":\"2000-01-01T00:00:00Z\",\"endTime\":\"2999-01-01T00:00:00Z\",\"cover\":\"/covers/b1001.png\"}]}", FloatLayerBean.class);
        ZSReaderSDK.instance().saveObject(saved, "V2_FLOATLAYER_ACTIVITY_INFO");

        HomeActivity home = Launcher.home();
        // a device's home window has the focus, which the layer's window asks for
        ((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
        // The book city is the page named bookMall in the saved campaign.
        UserTap.tap(home, R.id.home_tab_book_city);
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        ImageView cover = null;
        // Up to 250 rounds of 20 ms real sleep plus 20 ms on the looper clock. Each round scans
        // every view the window manager holds for the layer's window.
        for (int i = 0; i < 250 && cover == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View window : windows.getViews()) {
                // the layer's own window over home (the shelf has a float layer of its own)
                if (window instanceof FloatLayerView) {
                    cover = (ImageView) window.findViewById(R.id.iv_floating_layer);
                }
            }
        }
        // The server is stopped before the assertions, so a failing assertion does not leave it
        // running.
        server.stop();
        assertNotNull("no float layer on the book city", cover);
        // the campaign's cover, not the yellow disc the layout shows before it
        assertTrue("the float layer shows no cover", cover.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void redirectTypesLeadToTheirScreens() {
        // A bare Activity is enough context for the handler to start intents from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectTypeHandler.redirectByType(activity, "c-booklist", "bl7", "书单");
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5BaseWebViewActivity.class.getName(), list.getComponent().getClassName());
        // The booklist value, bl7, ends the web page URL.
        assertEquals(true, list.getStringExtra("extra_url").endsWith("bl7"));

        // The category type starts its screen even with empty value and title.
        RedirectTypeHandler.redirectByType(activity, "c-category", "", "");
        assertEquals(CategoryHomePageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The girls' zone asks a signed-out reader to sign in; unknown and content-less types do nothing.
        RedirectTypeHandler.redirectByType(activity, "c-forum", "girl", "");
        assertEquals(AuthLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RedirectTypeHandler.redirectByType(activity, "c-post", "p1", "");
        RedirectTypeHandler.redirectByType(activity, "c-nowhere", "x", "");
        RedirectTypeHandler.redirectByType(activity, null, "x", "");
        // getNextStartedActivity removes each intent it returns, so null here means none of the
        // last three calls started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
