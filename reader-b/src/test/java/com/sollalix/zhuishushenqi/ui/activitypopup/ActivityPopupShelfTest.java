/*
 * Robolectric test that a signed-in reader's shelf campaign popup appears on Home and opens the
 * campaign page. openShelfPopup prepares everything before HomeActivity starts: permissions,
 * stored flags, a saved account and a cached popup doc. It then taps the shelf's campaign entry
 * and returns the controller, so each test can inspect the dialog or recreate the activity. The
 * popup manager is a process-wide singleton, so every test leaves it cleared.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean.ActivityDocBean;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A signed-in reader taps the shelf's campaign entry on Home and meets its popup; its picture opens the campaign page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopupShelfTest {

    @After
    public void forgetCachedPopups() {
        // The manager is a process-wide singleton: later tests must not meet this popup.
        ActivityPopupManager.getInstance().reset();
        // reset() is followed by clearing popupDocs directly, so no doc cached by this test is
        // left in the singleton.
        ActivityPopupManager.getInstance().popupDocs = null;
    }

    @Test
    public void shelfPopupShowsAndOpensTheCampaign() {
        // The popup is a support DialogFragment, so it is looked up through the support fragment
        // manager under the tag the manager uses.
        HomeActivity home = openShelfPopup().get();
        android.support.v4.app.DialogFragment popup = (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("activity_popup_dialog");
        assertTrue(popup.getDialog().isShowing());

        // The image is found through the dialog's own view tree, not the activity's, because the
        // dialog has a window of its own.
        UserTap.tap(popup.getDialog().findViewById(R.id.activity_intro_image));
        // getNextStartedActivity removes the intent the shadow recorded; the web page itself is
        // never launched.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(H5BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the tail is checked, so the host part of the URL can vary; pop1 is the _id given to
        // the doc in openShelfPopup.
        assertTrue(page.getStringExtra("extra_url").endsWith("/activity?id=pop1"));
    }

    @Test
    public void turningTheScreenLeavesNoEmptyPopup() {
        // recreate() destroys and rebuilds HomeActivity; idling afterwards runs any fragment
        // transactions queued by the rebuild before the lookup.
        HomeActivity home = openShelfPopup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no empty popup is left after the turn", home.getSupportFragmentManager().findFragmentByTag("activity_popup_dialog"));
    }

    private ActivityController<HomeActivity> openShelfPopup() {
        // The permissions are granted before HomeActivity is built, so its setup already finds
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        // The voucher invitation, which takes precedence over campaign popups, was already taken.
        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), "send_voucher_received", true);
        // Gson builds a minimal account (ok flag, token and user _id), which is enough for
        // saveAccount to count the reader as signed in.
        ZSReaderSDK.instance().saveAccount(new Gson().fromJson("{\"ok\":true,\"token\":\"tk9\",\"user\":{\"_id\":\"u9\"}}", Account.class));
        ActivityDocBean doc = new ActivityDocBean();
        doc.set_id("pop1");
        // floatLayerPage must be userShelf so the doc matches the shelf page; the start and end
        // times bracket any test clock, so the doc is always active.
        doc.setFloatLayerPage("userShelf");
        doc.setPartInUserPriority("1");
        doc.setStartTime("2000-01-01T00:00:00Z");
        doc.setEndTime("2999-01-01T00:00:00Z");
        ActivityPopupBean saved = new ActivityPopupBean();
        saved.setOk(true);
        saved.setResults(Collections.singletonList(doc));
        // The doc is saved under the popup results key before the activity is built, so it is
        // already in place when Home sets up.
        ZSReaderSDK.instance().saveObject(saved, "ACTIVITY_POPUP_RESULTS");

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Runs Home's posted startup work first, so the tap lands on a fully set-up shelf.
        shadowOf(Looper.getMainLooper()).idle();
        // The shelf's campaign entry.
        UserTap.tap(home.findViewById(R.id.shelf_activity));
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the manager picked pop1 before handing back the controller, so a failure
        // shows up here and not later in a caller.
        assertEquals("pop1", ActivityPopupManager.getInstance().currentDoc.get_id());
        return controller;
    }
}
