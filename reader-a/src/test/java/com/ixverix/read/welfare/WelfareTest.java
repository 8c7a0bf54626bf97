/*
 * Drives the daily sign-in button of the welfare activity, with ServerRule standing in for the
 * server and accounts. A logged-in user's tap turns the button to 已签 and the streak text to one
 * day. A guest's tap starts the login activity instead. A guest who logs in and comes back to the
 * same screen gets a sign-in that the server records for that account.
 */
package com.ixverix.read.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.activity.MsLoginActivity;
import com.ixverix.read.remote.ReaderApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the welfare screen signs a user in for the day; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signedInUserSignsForToday() throws Exception {
        // A new account holds no tickets or coins; the day's sign-in is what gives the first tickets.
        MissUser user = server.login("13800138000");
        // Both values are strings, so a new account is checked against "0" and not the number 0.
        assertEquals("0", user.tickets);
        assertEquals("0", user.coins);
        WelfActivity welfare = Robolectric.buildActivity(WelfActivity.class).setup().visible().get();
        // Waits until the screen's first load has filled the streak text, so the tap acts on a
        // loaded screen.
        ServerRule.waitFor(() -> ((TextView) welfare.findViewById(R.id.txt_sgin)).getText().length() > 0);
        final TextView sign = (TextView) welfare.findViewById(R.id.btn_sign);
        Thread.sleep(600);
        UserTap.tap(sign);
        // The button text changing to 已签 marks the end of the sign-in round trip. After that the
        // streak text must read one day.
        ServerRule.waitFor(() -> "已签".equals(sign.getText().toString()));
        assertEquals(true, ((TextView) welfare.findViewById(R.id.txt_sgin)).getText().toString().startsWith("已经连续签到1天"));
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        WelfActivity welfare = Robolectric.buildActivity(WelfActivity.class).setup().visible().get();
        // No user is logged in here, so only time is given for start-up work to finish before the
        // tap.
        ServerRule.settle(5);
        Thread.sleep(600);
        UserTap.tap(welfare, R.id.btn_sign);
        // The only check is which activity the tap tried to start. Robolectric records the intent
        // but does not launch it.
        assertEquals(MsLoginActivity.class.getName(), shadowOf(welfare).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestWhoLogsInSignsForOwnAccount() throws Exception {
        ActivityController<WelfActivity> screen = Robolectric.buildActivity(WelfActivity.class).setup().visible();
        WelfActivity welfare = screen.get();
        ServerRule.settle(5);
        Thread.sleep(600);
        UserTap.tap(welfare, R.id.btn_sign);
        assertEquals(MsLoginActivity.class.getName(), shadowOf(welfare).getNextStartedActivity().getComponent().getClassName());
        MissUser user = server.login("13800138000");
        // The same controller is paused and resumed, not rebuilt. The screen must pick up the
        // login made meanwhile from its resume path.
        screen.pause().resume();
        ServerRule.settle(5);
        final TextView sign = (TextView) welfare.findViewById(R.id.btn_sign);
        Thread.sleep(600);
        UserTap.tap(sign);
        ServerRule.waitFor(() -> "已签".equals(sign.getText().toString()));
        final List<Object> days = new ArrayList<>();
        // Reads the sign-in days from the server for the account that logged in. Exactly one entry
        // proves the second tap signed for that account.
        ReaderApi.loadSignInDays(user.userName, list -> days.addAll(list));
        ServerRule.waitFor(() -> days.size() == 1);
    }
}
