package com.sollalix.zhuishushenqi.pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adfree.wxapi.WXPayEntryActivity;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChargePlan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.readerb.ReaderBServer;

/** Recharge: an Alipay order from the replacement server, answered unpaid by the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlipayHelperTest {
    private static final String PHONE = "13800138000";
    private ReaderBServer server;

    @Before
    public void start() throws Exception {
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stop() {
        System.clearProperty(ApiConfig.PROP_API_URL);
        ApiService.updateHost();
        server.stop();
    }

    private static void waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 100 && box[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private Account login() throws Exception {
        final Object[] answer = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, PHONE, new Callback2() {
            public void OnSuccess(Object result) {
                answer[0] = result;
            }

            public void onFailure(Object error) {
                answer[0] = error;
            }
        });
        waitFor(answer);
        Account account = ApiClient.getApi().loginByPhone(PHONE, server.lastSmsCode(PHONE));
        ZSReaderSDK.instance().saveAccount(account);
        return account;
    }

    @Test
    public void unpaidAlipayAnswerAddsNoCoins() throws Exception {
        Account account = login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargePlan plan = new ChargePlan();
        plan.set_id("plan6");
        new AlipayHelper(activity).pay(plan, false);
        Object[] toast = new Object[1];
        for (int i = 0; i < 100 && toast[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            toast[0] = ShadowToast.getTextOfLatestToast();
        }
        assertEquals("取消支付！", toast[0]);
        assertEquals(30, ApiClient.getApi().getPayBalance(account.getToken(), false).getBalance());
    }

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
