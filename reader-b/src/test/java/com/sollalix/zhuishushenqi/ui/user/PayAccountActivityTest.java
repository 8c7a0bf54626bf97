/*
 * Redeems voucher codes on the account page against a local server started for each test. redeem
 * clears toasts, types the code, taps confirmView and returns the first toast text. The test first
 * tries a code the server does not know, then adds it in upper case. It redeems it in lower case
 * and again in upper case, so the match must ignore case and a second use must be refused. The
 * on-screen count and the server's voucher balance must both stay at 20 after the refusal.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiClient;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: my account redeems a voucher code the server holds; a code counts once, refusals give the server's reason. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountActivityTest {
    private UserServer server;

    @Before
    public void start() throws Exception {
        server = new UserServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String redeem(PayAccountActivity activity, String code) throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.pay_account_code)).setText(code);
        UserTap.tap(activity.confirmView);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeAddsVouchersOnce() throws Exception {
        String token = server.login().getToken();
        PayAccountActivity activity = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        TextView vouchers = (TextView) activity.findViewById(R.id.pay_account_voucher);
        // The server does not yet know this code, so it must be refused as invalid.
        assertEquals("兑换码无效", redeem(activity, "zsread2026"));

        server.server.addVoucherCode("ZSREAD2026", 20);
        assertEquals("兑换成功", redeem(activity, "zsread2026"));
        assertEquals("20", vouchers.getText().toString());
        // The same code in different case must be refused as already used, not credited again.
        assertEquals("兑换码已使用", redeem(activity, "ZSREAD2026"));
        assertEquals(20, ApiClient.getApi().getPayBalance(token, false).getVoucherBalance());
        assertEquals("20", vouchers.getText().toString());
    }
}
