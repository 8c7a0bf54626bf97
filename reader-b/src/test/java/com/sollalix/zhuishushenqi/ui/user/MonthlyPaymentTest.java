/*
 * Follows the monthly-plan purchase from the user page or the home mine tab into
 * MonthlyPaymentActivity, with a fresh local server for each test. tryAlipay taps an entry, checks
 * the started intent, builds the payment screen, waits for the price and buys with Alipay until
 * the cancel toast shows. leavePayPage opens the pay web page for an order, presses back, waits
 * for the ToggleEvent posted on the Otto bus, then returns what the monthly screen started. The
 * second test calls it before and after the server marks the order paid, then checks the end date
 * on home.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.OPenMonthlySuccessActivity;
import com.sollalix.zhuishushenqi.ui.PayWebviewActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: the user page's "open monthly" goes to the monthly payment; Alipay answers unpaid, so no VIP until the
 * server says paid, and then the mine tab shows the plan's end.
 */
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

    /** From a screen's monthly entry to the monthly payment, where Alipay (the stand-in) leaves the order unpaid. */
    private Activity tryAlipay(Activity from, int entry) throws Exception {
        UserTap.tap(from, entry);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(MonthlyPaymentActivity.class.getName(), intent.getComponent().getClassName());
        // Both entries used by the tests must tag the intent with the same whereFrom value.
        assertEquals("userinfo", intent.getStringExtra("whereFrom"));

        final Activity pay = Robolectric.buildActivity(MonthlyPaymentActivity.class, intent).setup().get();
        final Button buy = (Button) pay.findViewById(R.id.bt_open_monthly_buy);
        // Buying waits until the button label ends in "元)", which is when the plan price has been
        // filled in.
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return buy.getText().toString().endsWith("元)");
            }
        });
        // Alipay is selected before the buy tap, so the purchase goes through that option.
        UserTap.tap(pay.findViewById(R.id.open_byalipay));
        UserTap.tap(buy);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "取消支付！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return pay;
    }

    @Test
    public void unpaidAlipayAnswerOpensNoMonthly() throws Exception {
        String token = server.login().getToken();
        Activity pay = tryAlipay(Robolectric.buildActivity(UserInfoActivity.class).setup().get(), R.id.user_monthly_open_text);
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        // Every recorded start is drained, so a success page launched at any point in the sequence
        // fails the test.
        for (Intent started; (started = Shadows.shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertFalse(OPenMonthlySuccessActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // The VIP state is asked of the server directly, so the check covers stored state rather
        // than what the screen shows.
        assertFalse(ApiClient.getApi().getPayBalance(token, false).isMonthly());
    }

    /** Leaving the pay page asks the server about the order: the success page opens only once it is paid. */
    private Intent leavePayPage(Activity monthly, String orderId) throws Exception {
        PayWebviewActivity page = Robolectric.buildActivity(PayWebviewActivity.class, PayWebviewActivity.newIntent(
                monthly, "开通包月", server.base + "/publicPay?token=" + ZSReaderSDK.instance().getAccount().getToken(), orderId))
                .setup().get();
        // the page's answer (paid or not) goes out on the bus, as MonthlyPaymentActivity hears it
        final ToggleEvent[] answer = new ToggleEvent[1];
        // Otto finds the @Subscribe method on whatever object is registered; the one-slot array
        // lets the inner class hand the event back.
        Object listener = new Object() {
            @Subscribe
            public void onAnswer(ToggleEvent event) {
                answer[0] = event;
            }
        };
        EventBusHolder.getBus().register(listener);
        // Pressing back is what sends the order query whose answer the listener waits for.
        page.onBackPressed();
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // Unregistering stops this listener from staying on the shared bus into the second call.
        EventBusHolder.getBus().unregister(listener);
        // A null result means the monthly screen heard the answer but started nothing.
        return Shadows.shadowOf(monthly).getNextStartedActivity();
    }

    @Test
    public void successPageOnlyOnceTheServerSaysPaid() throws Exception {
        // launcher -> home, signed in from the mine tab -> its monthly block
        HomeActivity home = Launcher.home();
        Launcher.signIn(home, server.server, UserServer.PHONE);
        String token = ZSReaderSDK.instance().getAccount().getToken();
        Activity monthly = tryAlipay(home, R.id.user_monthly_block);
        // The first record from the offset 0, size 10 page is taken as the order tryAlipay just
        // created.
        String orderId = ApiClient.getApi().getChargeRecord(token, 0, 10).getOrders()[0].get_id();
        // Before markPaid the server answers unpaid, so the monthly screen must start nothing.
        assertNull(leavePayPage(monthly, orderId));

        server.server.markPaid(orderId);
        Intent success = leavePayPage(monthly, orderId);
        assertEquals(OPenMonthlySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success intent is checked under the key "wherefrom", spelled differently from the
        // "whereFrom" key on the payment intent.
        assertEquals("userinfo", success.getStringExtra("wherefrom"));
        assertTrue(ApiClient.getApi().getPayBalance(token, false).isMonthly());

        // the success page the program opens, then back on home: the mine tab has the day the plan (30 days in data.json) ends
        Activity done = Robolectric.buildActivity(OPenMonthlySuccessActivity.class, success).setup().get();
        done.onBackPressed();
        final TextView status = (TextView) home.findViewById(R.id.user_monthly_status_text);
        // Home refreshes after the success page closes, so the test polls until the status text
        // ends in 到期.
        UserServer.waitUntil(() -> status.getText().toString().endsWith("到期"));
        // LocalDate prints as year-month-day, so the expected text is today plus 30 days in that
        // form, followed by 到期.
        assertEquals(LocalDate.now().plusDays(30) + "到期", status.getText().toString());
    }
}
