package com.ixverix.read.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.activity.MsLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the welfare screen signs a user in for the day; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signedInUserSignsForToday() throws Exception {
        ServerRule.login("13800138000");
        WelfActivity welfare = Robolectric.buildActivity(WelfActivity.class).setup().get();
        ServerRule.settle(10);
        final TextView sign = (TextView) welfare.findViewById(R.id.btn_sign);
        Thread.sleep(600);
        sign.performClick();
        ServerRule.waitFor(() -> "已签".equals(sign.getText().toString()));
        assertEquals(true, ((TextView) welfare.findViewById(R.id.txt_sgin)).getText().toString().startsWith("已经连续签到1天"));
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        WelfActivity welfare = Robolectric.buildActivity(WelfActivity.class).setup().get();
        ServerRule.settle(5);
        Thread.sleep(600);
        welfare.findViewById(R.id.btn_sign).performClick();
        assertEquals(MsLoginActivity.class.getName(), shadowOf(welfare).getNextStartedActivity().getComponent().getClassName());
    }
}
