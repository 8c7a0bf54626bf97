package com.sollalix.zhuishushenqi.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchOfferTest {
    @Test
    public void shot() throws Exception {
        UserServer server = new UserServer();
        server.login();
        server.server.credit("u3001", 30);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserTap.tap(user, R.id.user_info_feedback);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        scratch.ScratchHomeMessageTest.draw(offer.getWindow().getDecorView(), "offer");
        UserTap.screenshot(user, "userinfo");
        server.stop();
    }
}
