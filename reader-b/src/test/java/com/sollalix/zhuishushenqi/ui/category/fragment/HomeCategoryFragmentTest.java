/*
 * Opens Home, switches to the category tab with a tap, and waits for the tab's right-hand adapter
 * to fill from the stub server. It finds the first grid position whose view type is 1 and taps
 * that row's view. It then checks that the started intent opens CategoryDetailActivity with the
 * alias from the same position. The server is started and the API host updated before each test,
 * and both are reset afterwards.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryDetailActivity;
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

/** Home's category tab lists the server's categories; a tapped one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {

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
    public void categoryTabOpensACategory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // The store flag is set to false before Home is built.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the tab button creates the category fragment, which is fetched afterwards by its
        // tab index.
        UserTap.tap(home, R.id.home_tab_category);
        ShadowLooper.idleMainLooper();
        HomeCategoryFragment tab = (HomeCategoryFragment) home.getTabFragment(HomeActivity.TAB_CATEGORY);
        // Polls up to about 15 seconds until the right-hand adapter has items; the left adapter is
        // then expected to have items too.
        for (int i = 0; i < 300 && tab.rightMajorAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(tab.leftMainAdapter.getItemCount() > 0);
        RecyclerView grid = tab.mRightMajorRv;
        // One more looper pass lets the RecyclerView lay out and bind its rows, so that a view
        // holder exists for the tapped position.
        ShadowLooper.idleMainLooper();
        int position = 0;
        // Scans from position 0 to the first item of view type 1. The other view types are passed
        // over.
        while (grid.getAdapter().getItemViewType(position) != 1) {
            position++;
        }
        // The view holder is looked up by adapter position, so the row must already be bound on
        // screen.
        UserTap.tap(grid.findViewHolderForAdapterPosition(position).itemView);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The category list is indexed the same as the adapter positions, so the alias at the
        // tapped position is the one that must be passed on.
        assertEquals(tab.rightMajorAdapter.getCategories().get(position).getAlias(), next.getStringExtra("extra_alias"));
    }
}
