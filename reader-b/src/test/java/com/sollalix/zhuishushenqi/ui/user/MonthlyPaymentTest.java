package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.OPenMonthlySuccessActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the user page's "open monthly" goes to the monthly payment; Alipay answers unpaid, so no VIP. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPaymentTest {
    private UserServer server;

    @Before
    public void start() throws Exception {
        server = new UserServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void unpaidAlipayAnswerOpensNoMonthly() throws Exception {
        String token = server.login().getToken();
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        user.findViewById(R.id.user_monthly_open_text).performClick();
        Intent intent = Shadows.shadowOf(user).getNextStartedActivity();
        assertEquals(MonthlyPaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("userinfo", intent.getStringExtra("whereFrom"));

        final Activity pay = Robolectric.buildActivity(MonthlyPaymentActivity.class, intent).setup().get();
        final Button buy = (Button) pay.findViewById(R.id.bt_open_monthly_buy);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return buy.getText().toString().endsWith("元)");
            }
        });
        pay.findViewById(R.id.open_byalipay).performClick();
        buy.performClick();
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "取消支付！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = Shadows.shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertFalse(OPenMonthlySuccessActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertFalse(ApiClient.getApi().getPayBalance(token, false).isMonthly());
    }
}
