/*
 * Walks the recharge flow from the account page, tries both payment options, then checks the
 * start-up message on home about the unpaid order. buyWith selects a payment tab, clears toasts,
 * taps buy and returns the first toast text. After both attempts the server balance must still be
 * 0. Then home is built with the first-in-store flag off and the update-message task is run. The
 * dialog's positive button must open the FAQ page in AdWebViewActivity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.NewChargeActivity;
import com.sollalix.zhuishushenqi.ui.appstart.ZSTaskController;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: my account -> recharge; Alipay's stand-in answers unpaid, WeChat is not installed. The
 * start-up update message then reminds of the unpaid order on home.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChargeTest {
    private UserServer server;

    @Before
    public void start() throws Exception {
        server = new UserServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String buyWith(final NewChargeActivity charge, int tab) throws Exception {
        UserTap.tap(charge.findViewById(tab));
        // The reset comes after the tab tap, so a toast from picking the tab is not taken as the
        // result of the buy.
        ShadowToast.reset();
        UserTap.tap(charge.findViewById(R.id.bt_open_chager_buy));
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unpaidChargeAddsNoCoins() throws Exception {
        String token = server.login().getToken();
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        UserTap.tap(account.findViewById(R.id.pay_account_charge));
        Intent intent = Shadows.shadowOf(account).getNextStartedActivity();
        final NewChargeActivity charge = Robolectric.buildActivity(NewChargeActivity.class, intent).setup().get();
        final Button buy = (Button) charge.findViewById(R.id.bt_open_chager_buy);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return buy.getText().toString().endsWith("元)");
            }
        });
        ListView plans = (ListView) charge.findViewById(R.id.monthly_buy_list_view);
        // Row 1 must be on screen before the click, which passes that row view with position 1 and
        // id 1.
        assertTrue(plans.getChildAt(1).isShown());
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        // Idling the main looper runs the work queued by the click before the button label is
        // read.
        ShadowLooper.idleMainLooper();
        // With the second plan picked, the label must show a price of 30.
        assertEquals("支付(30元)", buy.getText().toString());
        UserTap.screenshot(charge, "recharge_second_plan");
        assertEquals("取消支付！", buyWith(charge, R.id.open_pay1));
        assertEquals("请先安装微信", buyWith(charge, R.id.open_pay2));
        // Neither failed payment may close the recharge screen.
        assertFalse(charge.isFinishing());
        // The server's coin balance is checked after both attempts and must still be 0.
        assertEquals(0, ApiClient.getApi().getPayBalance(token, false).getBalance());

        AdvertHelper.putBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The update-message task is run directly here instead of waiting for it to start on its
        // own.
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_UPDATE_MESSAGE);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // contentEquals compares the title as a CharSequence, so it works whether or not
                // the title is a String.
                return dialog != null && "充值未完成".contentEquals(Shadows.shadowOf(dialog).getTitle());
            }
        });
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // The message must count exactly one unpaid recharge order for this account.
        assertEquals("你有1笔充值订单尚未支付", Shadows.shadowOf(message).getMessage());
        UserTap.tap(message.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The positive button must open the FAQ page under the server base, passed in extra_url.
        assertEquals(server.base + "/public/faq/index.html", web.getStringExtra("extra_url"));
    }
}
