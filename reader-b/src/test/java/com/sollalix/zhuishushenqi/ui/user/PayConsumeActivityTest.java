/*
 * Opens the consume records from the account page and checks the list against what the server
 * stored. openFromAccount taps the record entry and builds the started activity. It then waits
 * until loadTask reports FINISHED, so orders and the adapter are filled before the assertions read
 * them. One test credits 30 and buys chapters through the API first; the other buys nothing and
 * expects the empty view.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.Shadows;

/** Job 4: my account -> consume records, as the replacement server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class PayConsumeActivityTest {
    private UserServer server;

    @Before
    public void start() throws Exception {
        server = new UserServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PayConsumeActivity openFromAccount() throws Exception {
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        UserTap.tap(account.findViewById(R.id.pay_account_consume_record));
        Intent intent = Shadows.shadowOf(account).getNextStartedActivity();
        final PayConsumeActivity activity = Robolectric.buildActivity(PayConsumeActivity.class, intent).setup().get();
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED;
            }
        });
        return activity;
    }

    @Test
    public void boughtChapterIsListed() throws Exception {
        String token = server.login().getToken();
        // The credit comes first so that the account has coins for the batch purchase on the next
        // line.
        server.server.credit("u3001", 30);
        // The purchase goes straight through ApiClient, so the screen only has to show what the
        // server stored.
        ApiClient.getApi().batchPay(token, "b1003", "", "2", "1");
        PayConsumeActivity activity = openFromAccount();
        assertEquals(1, activity.orders.size());
        // Row 0 is built from the adapter directly so that its title view can be read.
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("青云剑心", ((TextView) row.findViewById(R.id.pay_consume_item_title)).getText().toString());
    }

    @Test
    public void noPurchasesShowsTheEmptyText() throws Exception {
        server.login();
        PayConsumeActivity activity = openFromAccount();
        assertEquals(0, activity.orders.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_list_empty).getVisibility());
    }
}
