/*
 * Covers the remaining pay screens against a local server started for each test. For vouchers, a
 * code is added and redeemed through the API, then the voucher screen's valid tab must fill and
 * its used tab must show its empty view. For charge plans, the grid must load more than one plan
 * and its action bar text must open the help page. The fast-pay settings screen must also open
 * without finishing. An Alipay order for plan6 that ends cancelled must still show as a record
 * with 0 coins. With the server stopped, the records screen must show its error view rather than
 * the empty one.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.pay.alipay.AlipayHelper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 4: voucher and charge records and the charge plans come from the replacement server; help and fast-pay pages open. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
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
    public void voucherRecordsOfTheAccountPage() throws Exception {
        server.server.addVoucherCode("NEWREADER", 10);
        ApiClient.getApi().redeemVoucherCode(server.login().getToken(), "NEWREADER");
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        UserTap.tap(account.findViewById(R.id.pay_account_voucher_record));
        Intent intent = Shadows.shadowOf(account).getNextStartedActivity();
        PayVoucherActivity vouchers = Robolectric.buildActivity(PayVoucherActivity.class, intent).setup().get();
        // Fragments 0 and 1 are the valid and used tabs; both load on their own, so the wait below
        // checks both.
        final PayVoucherFragment valid = vouchers.getVoucherFragment(0);
        final PayVoucherFragment used = vouchers.getVoucherFragment(1);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // 0 is View.VISIBLE, so the used tab counts as done only once its empty view
                // shows.
                return !valid.vouchers.isEmpty() && used.emptyView.getVisibility() == 0;
            }
        });
        assertEquals(10, valid.vouchers.get(0).getBalance());
        assertTrue(used.vouchers.isEmpty());
        assertEquals(0, used.emptyView.getVisibility());
    }

    @Test
    public void chargePlansAndHelp() throws Exception {
        server.login();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        final GridView grid = (GridView) charge.findViewById(R.id.charge_grid);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends on the first plan, and the assertion after it then requires more
                // than one.
                return grid.getAdapter().getCount() > 0;
            }
        });
        assertTrue(grid.getAdapter().getCount() > 1);
        UserTap.tap(charge.findViewById(R.id.actionbar_custom_right_text));
        Intent intent = Shadows.shadowOf(charge).getNextStartedActivity();
        ChargeHelperActivity help = Robolectric.buildActivity(ChargeHelperActivity.class, intent).setup().get();
        assertTrue(((TextView) help.findViewById(R.id.charge_intro1)).getText().toString().startsWith("充值后多久到账"));
        // The fast-pay screen is built directly and must not finish during setup.
        assertFalse(Robolectric.buildActivity(FastPaySettingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void chargeRecordShowsTheUnpaidOrderWithoutCoins() throws Exception {
        server.login();
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        // Only the plan id is set before paying through AlipayHelper directly, bypassing the
        // charge screen.
        ChargePlan plan = new ChargePlan();
        plan.set_id("plan6");
        new AlipayHelper(account).pay(plan, false);
        // The cancel toast marks the end of the Alipay attempt, so the order exists before the
        // records are opened.
        UserServer.waitUntil(() -> "取消支付！".equals(ShadowToast.getTextOfLatestToast()));
        UserTap.tap(account.findViewById(R.id.pay_account_charge_record));
        Intent intent = Shadows.shadowOf(account).getNextStartedActivity();
        PayChargeActivity records = Robolectric.buildActivity(PayChargeActivity.class, intent).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.content_scroll_list);
        // At least two rows are needed, because row 0 is the header.
        UserServer.waitUntil(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(1, null, list);   // row 0 is the "一周内" header
        assertEquals("0追书币", ((TextView) row.findViewById(R.id.pay_record_item_voucher)).getText().toString());
    }

    @Test
    public void chargeRecordWithoutNetworkShowsTheErrorPage() throws Exception {
        server.login();
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        // The server is stopped after the account page is built but before the records screen
        // opens, so only the records load fails.
        server.server.stop();
        UserTap.tap(account.findViewById(R.id.pay_account_charge_record));
        Intent intent = Shadows.shadowOf(account).getNextStartedActivity();
        PayChargeActivity records = Robolectric.buildActivity(PayChargeActivity.class, intent).setup().get();
        final View error = records.findViewById(R.id.common_list_error);
        UserServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The records screen must show the error view and keep the empty view hidden.
        assertEquals(View.GONE, records.findViewById(R.id.common_list_empty).getVisibility());
    }
}
