package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the user's page shows the server's balance; the profile page changes the name on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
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
    public void userPageShowsNameAndBalanceFromTheServer() throws Exception {
        server.login();
        final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)).setup().get();
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "30".contentEquals(activity.mUserCoin.getText());
            }
        });
        assertEquals("读书的猫", activity.mUserName.getText().toString());
        assertEquals("30", activity.mUserCoin.getText().toString());
        assertEquals("5", activity.mUserVoucher.getText().toString());
        assertEquals("未开通包月", activity.mOverTime.getText().toString());

        activity.findViewById(R.id.user_info_logout).performClick();
        assertNull(ZSReaderSDK.instance().getAccount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userPageClosesWithoutAccount() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    private ModifyUserInfoActivity renameTo(String name) throws Exception {
        final ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        activity.findViewById(R.id.name_section).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText(name);
        dialog.findViewById(R.id.tv_nickname_save).performClick();
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        return activity;
    }

    @Test
    public void newNameIsSavedOnTheServer() throws Exception {
        String token = server.login().getToken();
        ModifyUserInfoActivity activity = renameTo("  夜读人 ");
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("夜读人", activity.mNameView.getText().toString());
        assertEquals("夜读人", ZSReaderSDK.instance().getAccount().getUser().getNickname());
        assertEquals("夜读人", ApiClient.getApi().fetchUserInfo(token).getNickname());
    }

    @Test
    public void emptyNameIsRefusedByTheServer() throws Exception {
        server.login();
        ModifyUserInfoActivity activity = renameTo("   ");
        assertEquals("昵称需为1-12个字", ShadowToast.getTextOfLatestToast());
        assertEquals("读书的猫", activity.mNameView.getText().toString());
    }
}
