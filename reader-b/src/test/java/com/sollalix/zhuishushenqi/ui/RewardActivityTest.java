/*
 * Checks tipping while signed in with a balance of 30. The test requests an SMS code from the stub
 * server, logs in with the code the server recorded, and credits the account. It then opens the
 * reward page and waits until both the plan grid and the balance are loaded. Tapping the first
 * plan must show the recharge dialog, and the title action must open the tipping description page.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** Tipping: the plans and the balance come from the server; a plan above the balance asks to recharge. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    /**
     * The number used for both the code request and the login.
     */
    private static final String PHONE = "13800138000";
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aPlanAboveTheBalanceAsksToRecharge() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // A one-slot array lets the anonymous callback record its result. Success or failure alike
        // ends the wait.
        final Object[] sent = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, PHONE, new ApiCallback() {
            public void OnSuccess(Object result) {
                sent[0] = result;
            }

            public void onFailure(Object error) {
                sent[0] = error;
            }
        });
        waitUntil(() -> sent[0] != null);
        // The code comes from the server's record, so no SMS is read. The login call is made
        // directly and its account saved before the page opens.
        ZSReaderSDK.instance().saveAccount(ApiClient.getApi().loginByPhone(PHONE, server.lastSmsCode(PHONE)));
        // The test expects the phone login to be account u3001.
        server.credit("u3001", 30);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class);
        intent.putExtra("reward_id", "p4001");
        final RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // A first idle lets the requests started during setup begin.
        shadowOf(Looper.getMainLooper()).idle();
        final GridView grid = (GridView) reward.findViewById(R.id.reward_price_grid);
        final TextView balance = (TextView) reward.findViewById(R.id.reward_balance);
        // Both conditions are needed, because the plans and the balance arrive from separate
        // responses.
        waitUntil(() -> grid.getAdapter().getCount() > 0 && "30".equals(balance.getText().toString()));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("30", balance.getText().toString());

        // The grid builds no child views by itself here, so populateItems is needed before
        // getChildAt(0) returns a cell.
        shadowOf(grid).populateItems();
        // The test expects the first plan to cost more than the balance of 30, which triggers the
        // dialog.
        UserTap.tap(grid.getChildAt(0).findViewById(R.id.reward_grid_item));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额不足，请充值", shadowOf(dialog).getMessage().toString());

        // The title action explains tipping.
        new RewardDescListener(reward).onAction();
        Intent desc = shadowOf(reward).getNextStartedActivity();
        RewardDescActivity page = Robolectric.buildActivity(RewardDescActivity.class, desc).setup().get();
        assertEquals(page.getString(R.string.reward_description),
                ((TextView) page.findViewById(R.id.disclaimer)).getText().toString());
    }
}
