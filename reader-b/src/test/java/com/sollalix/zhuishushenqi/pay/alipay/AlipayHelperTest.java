/*
 * Checks that AlipayHelper.pay, started from a plain Robolectric activity while nobody is signed
 * in, ends with the toast 请先登录 rather than an order.
 */
package com.sollalix.zhuishushenqi.pay.alipay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.ChargePlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay error path: no order without an account. The unpaid Alipay order itself goes through NewChargeTest. */
@RunWith(RobolectricTestRunner.class)
public class AlipayHelperTest {

    @Test
    public void notLoggedInAsksForLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargePlan plan = new ChargePlan();
        plan.set_id("plan6");
        new AlipayHelper(activity).pay(plan, false);
        // ShadowToast reports only the latest toast, so any later toast during pay would also fail
        // this check.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
