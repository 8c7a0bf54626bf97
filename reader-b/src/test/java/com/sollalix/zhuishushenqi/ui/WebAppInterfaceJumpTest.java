/*
 * Drives the page bridge straight from Java against a real AdWebViewActivity built by Robolectric,
 * with no page script involved. One test checks which activity each toJump link type starts; the
 * other checks what getUserPreference returns before and after tastes are saved. The bridge wraps
 * the activity and its own webView, so the activity must be fully set up before the bridge is
 * built. Started intents are popped from the activity's shadow in the order they were started.
 * Every intent one call starts must be consumed before the next call, or later assertions read the
 * wrong intent.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The pages' JS bridge: each toJump link type leads to its screen; the page learns the reader's tastes. */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceJumpTest {

    /**
     * Each toJump call takes five arguments in the same shape: an id such as "e1", the link type,
     * a target id, a title and an optional gender group.
     */
    @Test
    public void linkTypesLeadToTheirScreens() {
        // Granted on the application before the activity is built, so its setup already runs with
        // storage and phone-state permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // The URL points at the loopback address, so no remote page content takes part in the
        // test.
        AdWebViewActivity web = Robolectric.buildActivity(AdWebViewActivity.class, AdWebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "书城", "", "http://127.0.0.1:9/bookcity")).setup().get();
        ShadowActivity shadow = shadowOf(web);
        WebAppInterface bridge = new WebAppInterface(web, web.webView);

        bridge.toJump("e1", "c-bookdetail", "b1001", "雨巷书店", null);
        assertEquals(NewBookInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A ranking opens the ranking list and on it the ranking asked for.
        bridge.toJump("e2", "c-rank", "r1", "热搜榜", null);
        // One ranking link starts two activities. The detail of ranking "r1" is queued first and
        // the ranking list second, so the pops must follow that order.
        Intent rank = shadow.getNextStartedActivity();
        assertEquals(BookRankDetailActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("r1", rank.getStringExtra(BookRankDetailActivity.EXTRA_BOOK_LIST_ID));
        assertEquals(BookRankListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The category id "all" leads to the category overview. A named category with a gender
        // group such as "female" leads to that category's list, and the group is passed on as an
        // extra.
        bridge.toJump("e3", "c-category", "all", "分类", null);
        assertEquals(BookCategoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        bridge.toJump("e4", "c-category", "玄幻", "玄幻", "female");
        Intent category = shadow.getNextStartedActivity();
        assertEquals(BookCategoryListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("female", category.getStringExtra(BookCategoryListActivity.EXTRA_GENDER));
        // A category of no known gender group leads nowhere.
        bridge.toJump("e5", "c-category", "玄幻", "玄幻", "other");
        // Null means nothing at all was queued, which also shows no stray intent was left over
        // from the earlier calls.
        assertNull(shadow.getNextStartedActivity());

        // Recharging needs an account; an unknown link type does nothing.
        bridge.toJump("e6", "c-charge", "", "", null);
        // Empty target and title strings are enough here; the link type alone decides the screen.
        assertEquals(AuthLoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        bridge.toJump("e7", "c-nowhere", "x", "", null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void thePageLearnsTheTastesPicked() {
        AdWebViewActivity web = Robolectric.buildActivity(AdWebViewActivity.class, AdWebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "书城", "", "http://127.0.0.1:9/bookcity")).setup().get();
        // The bridge is built fresh, so the empty answer reflects storage holding no saved
        // attribute yet.
        WebAppInterface bridge = new WebAppInterface(web, web.webView);
        // Nothing picked yet: an empty answer.
        assertEquals("", bridge.getUserPreference());

        // The taste model classes are named in full rather than imported.
        com.sollalix.zhuishushenqi.model.LikeCate tastes = new com.sollalix.zhuishushenqi.model.LikeCate();
        tastes.setFemale(new String[] {"古代言情"});
        com.sollalix.zhuishushenqi.model.NewUserAttribute attribute = new com.sollalix.zhuishushenqi.model.NewUserAttribute();
        attribute.setLikeCate(tastes);
        // Saved under the key "new_user_attribute", which the bridge reads back on each
        // getUserPreference call.
        com.sollalix.zhuishushenqi.ZSReaderSDK.instance().saveObject(attribute, "new_user_attribute");
        // The JSON holds only the female key because no male tastes were ever set on the LikeCate.
        assertEquals("{\"female\":[\"古代言情\"]}", bridge.getUserPreference());
    }
}
