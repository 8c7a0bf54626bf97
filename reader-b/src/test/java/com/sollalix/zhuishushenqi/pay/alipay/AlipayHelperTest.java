package com.sollalix.zhuishushenqi.pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sollalix.zhuishushenqi.adfree.wxapi.WXPayEntryActivity;
import com.sollalix.zhuishushenqi.model.ChargePlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay error paths: no order without an account; WeChat's pay answer (the stand-in's cancel) is handled as cancelled.
 *  The unpaid Alipay order itself goes through NewChargeTest. */
@RunWith(RobolectricTestRunner.class)
public class AlipayHelperTest {

    @Test
    public void notLoggedInAsksForLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargePlan plan = new ChargePlan();
        plan.set_id("plan6");
        new AlipayHelper(activity).pay(plan, false);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinPayAnswerIsHandledAsCancelled() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
