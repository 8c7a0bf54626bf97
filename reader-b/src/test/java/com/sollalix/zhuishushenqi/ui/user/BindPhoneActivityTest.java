/*
 * Drives the phone-binding screen against a local user server that each test starts and signs in
 * before running, and that is stopped afterwards. The helper fills the phone and code fields, taps
 * the bind button and waits for the first toast, then returns its text. Each test therefore only
 * compares the message the screen gives for one phone and code pair.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: binding a phone to the signed-in account; the server refuses a wrong SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private UserServer server;

    @Before
    public void start() throws Exception {
        server = new UserServer();
        server.login();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String bind(String phone, String code) throws Exception {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_phone_number_code)).setText(code);
        // Earlier toasts are cleared so that the wait below ends on this tap's message, not on one
        // left over from setup.
        ShadowToast.reset();
        UserTap.tap(activity.findViewById(R.id.bt_user_bind_phone));
        // The answer can arrive after the tap returns, so the helper polls for a toast instead of
        // reading it at once.
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        assertEquals("请输入正确的验证码", bind("13700137000", "000000"));
    }

    @Test
    public void invalidPhoneIsRefusedOnTheSpot() throws Exception {
        assertEquals("请输入正确的手机号", bind("2370013700", "1234"));
    }
}
