/*
 * Opens the welfare screen for a logged-in user, taps the first normal task's button to raise the
 * share sheet and picks the sheet's third layout, whose share comes back as cancelled. The checks
 * then prove nothing followed: the sheet closed, no toast appeared and the Share_Data preference
 * stayed empty.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.welfare.WelfActivity;
import com.quavatra.base.manager.PrefsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14: the daily share task opens the share sheet and hands the app to QQ; the QQ stand-in
 * answers cancelled, so no share is reported and the task stays undone.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void cancelledQqShareIsNotCounted() throws Exception {
        server.login("13800138000");
        WelfActivity welfare = Robolectric.buildActivity(WelfActivity.class).setup().visible().get();
        final ListView tasks = welfare.findViewById(R.id.list_norm_task);
        // Both counts are needed: the adapter can hold rows before the list has laid them out as
        // children.
        ServerRule.waitFor(() -> tasks.getAdapter().getCount() > 0 && tasks.getChildCount() > 0);
        TextView share = tasks.getChildAt(0).findViewById(R.id.btn_new_user);
        // The task must start undone, or the later check that it stays undone would prove nothing.
        assertEquals("去完成", share.getText().toString());

        UserTap.tap(share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        UserTap.tap(sheet.findViewById(R.id.layout3));
        // Five rounds let the cancelled answer and any report come back before the checks.
        ServerRule.settle(5);
        assertFalse(sheet.isShowing());
        // Robolectric resets toasts between tests, so null means no toast at all was shown in this
        // one.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsManager.getInstance().getString("Share_Data"));
    }
}
