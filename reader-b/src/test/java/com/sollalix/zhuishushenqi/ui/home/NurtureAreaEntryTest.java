/*
 * Opens the home menu's feed entry twice. The first time home starts FeedIntroActivity, whose
 * button opens FeedListActivity and closes the intro. The second time home starts FeedListActivity
 * directly. The second step passes only if running the intro left behind state that home reads
 * later.
 */
package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home menu's nurture area shows its intro the first time, then goes straight to the list. */
@RunWith(RobolectricTestRunner.class)
public class NurtureAreaEntryTest {

    @Test
    public void introFirstThenTheList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(home.onMoreMenuItem(R.id.home_menu_feed));
        // getNextStartedActivity takes the intent off the shadow's queue, so later calls see only
        // activities started after this one.
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedIntroActivity.class.getName(), intro.getComponent().getClassName());

        // The intro is built from the intent home sent, so it gets whatever home put in it.
        ActivityController<FeedIntroActivity> controller = Robolectric.buildActivity(FeedIntroActivity.class, intro).setup();
        FeedIntroActivity activity = controller.get();
        UserTap.tap(activity.findViewById(R.id.feed_intro_btn));
        assertEquals(FeedListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Pausing takes the intro through the lifecycle step it would pass on leaving, before home
        // is asked again.
        controller.pause();

        home.onMoreMenuItem(R.id.home_menu_feed);
        assertEquals(FeedListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
