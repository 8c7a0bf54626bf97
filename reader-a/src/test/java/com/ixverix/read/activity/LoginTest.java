package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.quavatra.base.common.ObjectCallback;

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

    private static String smsFor(String phone) throws Exception {
        final String[] code = new String[1];
        ReaderApi.sendSmsCode(phone, new ObjectCallback() {
            @Override
            public void onResult(Object result) {
                code[0] = result.toString();
            }
        });
        ServerRule.waitFor(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        final MsLoginActivity login = Robolectric.buildActivity(MsLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800138000");
        login.findViewById(R.id.btnSmdcode).performClick();
        final Button send = (Button) login.findViewById(R.id.btnSmdcode);
        // The server's answer starts the countdown on the button.
        ServerRule.waitFor(() -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        // The code the phone receives (asking again replaces the first one).
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(smsFor("13800138000"));
        Thread.sleep(600); // the reader takes a moment to type it (the buttons ignore taps within 0.5 s)
        login.findViewById(R.id.btnLogin).performClick();
        ServerRule.waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertTrue(LoginSession.isLoggedIn());
        assertEquals("13800138000", LoginSession.getCurrentUser().userName);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        final MsLoginActivity login = Robolectric.buildActivity(MsLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800138000");
        String code = smsFor("13800138000");
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btnLogin).performClick();
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginSession.isLoggedIn());
    }
}
