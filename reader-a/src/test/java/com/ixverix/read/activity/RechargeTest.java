/*
 * Walks the wallet flow against ServerRule. It reads the recharge WebView's first URL, fires a
 * payment link through its WebViewClient, opens the wallet and VIP pages, then checks the charge
 * history before and after the server credits the account. The WebView never really navigates:
 * shadowOf reports the last URL the activity asked it to load, and shouldOverrideUrlLoading is
 * called directly as a link tap. Toasts are reset first so the later waits see only this test's
 * messages.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.acthis.ActHistoryActivity;
import com.ixverix.read.remote.NovelApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the recharge page opens the server's coin list for the user; Alipay answers
 * unpaid, so the charge history stays empty; coins the server credits show on return. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void unpaidRechargeReturnsToCoinList() throws Exception {
        server.login("13800138000");
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class).setup().get();
        final WebView web = action.findViewById(R.id.webAction);
        String coins = shadowOf(web).getLastLoadedUrl();
        assertTrue(coins, coins.startsWith(NovelApi.baseUrl() + "coinslist.action?message="));

        ServerRule.freshToast();
        // Calling the client by hand mimics the page following a payment link, which the server
        // answers as unpaid.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                NovelApi.baseUrl() + "alipay.action?username=13800138000&yuan=6");
        ServerRule.waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Only the prefix before &sign= is compared, and both sides are cut at the index found in
        // the first URL; if that URL lacked &sign=, indexOf would give -1 and substring would
        // throw.
        assertEquals(coins.substring(0, coins.indexOf("&sign=")),
                shadowOf(web).getLastLoadedUrl().substring(0, coins.indexOf("&sign=")));

        // The wallet screen opens, and the VIP page opens the server's plan list for the user.
        Robolectric.buildActivity(MineWalletActivity.class).setup();
        ActionVipActivity vip = Robolectric.buildActivity(ActionVipActivity.class).setup().get();
        String plans = shadowOf((WebView) vip.findViewById(R.id.webAction)).getLastLoadedUrl();
        // The pattern accepts viplist.action with or without the kf prefix.
        assertTrue(plans, plans.matches(".*/(kf)?viplist\\.action\\?message=.*"));

        // Nothing was credited: the charge history is empty.
        ActHistoryActivity history = Robolectric.buildActivity(ActHistoryActivity.class).setup().get();
        final ListView list = history.findViewById(R.id.novel_popularity_listview);
        // Ten rounds give a late list load time to show before the emptiness check, and a null
        // adapter also counts as empty.
        ServerRule.settle(10);
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);

        // A recharge the server credits (the test's own call) is announced on return to the "mine"
        // page and kept in the charge history.
        server.credit("13800138000", 600);
        Robolectric.buildActivity(MineActivity.class).setup();
        ServerRule.waitFor(() -> "充值成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A new history activity is built so its list loads after the credit.
        final ListView records = Robolectric.buildActivity(ActHistoryActivity.class).setup().get()
                .findViewById(R.id.novel_popularity_listview);
        ServerRule.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        // Exactly one record is expected, so the earlier unpaid attempt must not have been stored.
        assertEquals(1, records.getAdapter().getCount());
        assertEquals("充值600书币", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.task_name)).getText().toString());
    }
}
