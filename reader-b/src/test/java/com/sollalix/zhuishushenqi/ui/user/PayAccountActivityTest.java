package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: my account redeems a voucher code on the replacement server; a code counts once. */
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
        activity.confirmView.performClick();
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
        assertEquals("兑换成功", redeem(activity, "zsread2026"));
        assertEquals(20, ApiClient.getApi().getPayBalance(token, false).getVoucherBalance());
        assertEquals("兑换码无效", redeem(activity, "ZSREAD2026"));
        assertEquals("兑换码无效", redeem(activity, "NOSUCHCODE"));
        assertEquals(20, ApiClient.getApi().getPayBalance(token, false).getVoucherBalance());
    }
}
