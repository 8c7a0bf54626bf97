package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.GlobalConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: login by phone and SMS code; LoginSession keeps the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** A client's phone login straight to the server, as the program sends it (no code in it). */
    private static Object phoneLogin(String phone) throws Exception {
        final Object[] user = {"waiting"};
        ReaderApi.login(phone, GlobalConfig.channel, "mobile", new ObjectCallback() {
            @Override
            public void onResult(Object result) {
                user[0] = result;
            }
        });
        ServerRule.waitFor(() -> !"waiting".equals(user[0]));
        return user[0];
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        final MsLoginActivity login = Robolectric.buildActivity(MsLoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800138000");
        UserTap.tap(login, R.id.btnSmdcode);
        final Button send = (Button) login.findViewById(R.id.btnSmdcode);
        // The server's 4-character answer starts the countdown on the button, with no failure toast.
        ServerRule.waitFor(() -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The code the phone receives.
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(server.smsCode("13800138000"));
        Thread.sleep(600); // the reader takes a moment to type it (the buttons ignore taps within 0.5 s)
        UserTap.tap(login, R.id.btnLogin);
        ServerRule.waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertTrue(LoginSession.isLoggedIn());
        assertEquals("13800138000", LoginSession.getCurrentUser().userName);
    }

    @Test
    public void wrongOrMissingCodeIsRefused() throws Exception {
        // No code was checked for the phone: the server signs no one in.
        assertNull(phoneLogin("13800138000"));

        final MsLoginActivity login = Robolectric.buildActivity(MsLoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800138000");
        UserTap.tap(login, R.id.btnSmdcode);
        ServerRule.waitFor(() -> server.smsCode("13800138000") != null);
        String code = server.smsCode("13800138000");
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(code.equals("0000") ? "1111" : "0000");
        Thread.sleep(600);
        UserTap.tap(login, R.id.btnLogin);
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginSession.isLoggedIn());
        assertNull(phoneLogin("13800138000"));

        // The right code signs in once; the used code is refused after that.
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(code);
        Thread.sleep(600);
        UserTap.tap(login, R.id.btnLogin);
        ServerRule.waitFor(login::isFinishing);
        ServerRule.freshToast();
        final MsLoginActivity again = Robolectric.buildActivity(MsLoginActivity.class).setup().visible().get();
        ((EditText) again.findViewById(R.id.etLoginName)).setText("13800138000");
        ((EditText) again.findViewById(R.id.etSmsCode)).setText(code);
        final int toasts = ShadowToast.shownToastCount();   // the earlier 验证码错误 is still the latest toast
        UserTap.tap(again, R.id.btnLogin);
        ServerRule.waitFor(() -> ShadowToast.shownToastCount() > toasts && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
