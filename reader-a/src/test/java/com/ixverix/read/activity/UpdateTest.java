package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: Home's version check finds the server's newer version and offers the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void newerVersionIsOffered() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup().visible();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = org.robolectric.shadow.api.Shadow.extract(dialog);
        assertEquals("阅读A升级", shadow.getTitle().toString());
        assertTrue(shadow.getMessage().toString().contains("修复已知问题"));

        UserTap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ServerRule.waitFor(() -> "开始下载".equals(ShadowToast.getTextOfLatestToast()));
    }
}
