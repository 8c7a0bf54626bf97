package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the "mine" page shows the signed-in user as the server has it, and a guest the login button. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsSignedInUser() throws Exception {
        ServerRule.login("13800138000");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        ServerRule.settle(10);
        assertEquals("读者甲", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("ID:13800138000", ((TextView) mine.findViewById(R.id.tvUserId)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void guestSeesLoginButton() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvUserName).getVisibility());
    }
}
