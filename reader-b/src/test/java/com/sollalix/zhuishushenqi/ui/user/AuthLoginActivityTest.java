package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Login by phone and SMS code, run from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    private AuthLoginActivity start() {
        return Robolectric.buildActivity(AuthLoginActivity.class, AuthLoginActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void emptyCodeIsRefused() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("");
        activity.findViewById(R.id.btn_phone_login).performClick();
        ShadowLooper.idleMainLooper();
        // Refused on the spot: a toast, and no login task (which would show its progress dialog).
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPhoneIsRefused() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("2380013800");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("1234");
        activity.findViewById(R.id.btn_phone_login).performClick();
        assertEquals("请输入合法的手机号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortCodeKeepsLoginButtonDisabled() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_code)).setText("123");
        assertTrue(!activity.findViewById(R.id.btn_phone_login).isClickable());
        ((EditText) activity.findViewById(R.id.edit_code)).setText("1234");
        assertTrue(activity.findViewById(R.id.btn_phone_login).isClickable());
    }
}
