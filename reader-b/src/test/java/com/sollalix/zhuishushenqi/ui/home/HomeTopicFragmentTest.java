package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community tab hosts the forum list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTopicFragmentTest {

    @Test
    public void communityTabShowsTheForum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchToTab(HomeActivity.TAB_COMMUNITY);
        shadowOf(Looper.getMainLooper()).idle();

        HomeTopicFragment topic = (HomeTopicFragment) home.getTabFragment(HomeActivity.TAB_COMMUNITY);
        ViewPager pager = (ViewPager) topic.getView().findViewById(R.id.hometopic_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof CommunityForumFragment);
    }
}
