/*
 * Checks that state survives a simulated process restart. Each test saves through the live
 * application singleton, then builds a fresh ZSReaderSDK bound to the same base context, so it
 * reads the same stored preferences and files. The first test asserts that the account, a saved
 * object and an advert flag come back. The second checks that logOut clears the stored account and
 * not only the in-memory copy.
 */
package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the application, AccountUtils and AdvertHelper save is there again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ZSReaderSDKStateTest {

    /** A new application object over the same files, as after the process was killed. */
    private static ZSReaderSDK restart() {
        ZSReaderSDK old = (ZSReaderSDK) RuntimeEnvironment.getApplication();
        ZSReaderSDK restarted = new ZSReaderSDK();
        // attachBaseContext is protected on ContextWrapper, so it is called reflectively; handing
        // the new object the old base context points it at the same storage without running
        // onCreate.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, old.getBaseContext()));
        return restarted;
    }

    @Test
    public void accountAndObjectsSurviveRestart() {
        // The account is parsed from JSON as a server answer would be; gender female is expected
        // below to give gender flag 2.
        Account account = new Gson().fromJson("{\"ok\":true,\"token\":\"tk1\",\"user\":{\"_id\":\"u9\",\"nickname\":\"Ann\",\"gender\":\"female\"}}", Account.class);
        ZSReaderSDK.instance().saveAccount(account);
        NewUserAttribute attribute = new NewUserAttribute();
        attribute.setSex("female");
        ZSReaderSDK.instance().saveObject(attribute, "new_user_attribute");
        // The write passes a null context while the read at the end passes the restarted
        // application, so the flag must reach the same store either way.
        AdvertHelper.putBoolean(null, "user_account_monthly", true);

        ZSReaderSDK restarted = restart();

        assertTrue(AccountUtils.isLoggedIn());
        // Read through the restarted object, so the token must come from storage rather than from
        // the first object's fields.
        assertEquals("tk1", restarted.getAccount().getToken());
        assertEquals("u9", AccountUtils.getUserId());
        assertEquals(2, UserManager.getAccount().getUser().getGenderFlag());
        assertEquals("female", ((NewUserAttribute) restarted.readObject("new_user_attribute")).getSex());
        assertTrue(AdvertHelper.getBoolean(restarted, "user_account_monthly", false));
        // A monthly plan means no adverts.
        assertFalse(AccountUtils.isAdEnabled(restarted));
    }

    @Test
    public void logOutForgetsTheAccountForGood() {
        Account account = new Gson().fromJson("{\"token\":\"tk2\",\"user\":{\"_id\":\"u1\"}}", Account.class);
        ZSReaderSDK.instance().saveAccount(account);
        ZSReaderSDK.instance().logOut();

        ZSReaderSDK restarted = restart();
        assertNull(restarted.getAccount());
        assertFalse(AccountUtils.isLoggedIn());
        assertNull(UserManager.getInstance());
        // With no stored account the user id comes back as an empty string, not null.
        assertEquals("", AccountUtils.getUserId());
    }
}
