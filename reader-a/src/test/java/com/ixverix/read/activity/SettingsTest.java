/*
 * Drives MsSettingActivity in three steps. First, ClearCacheDialog shows a clearing layout,
 * deletes the files in the cache directory and then shows a finished layout. Next, the page-turn
 * dialog saves its choice under flipStyle and shows it as text. Last, AboutActivity shows its
 * version label.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.view.FlipStyleSelectDialog;
import com.quavatra.base.manager.PrefsManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: settings clear the cache (off the main thread, showing the clearing state) and store the chosen page-turn style; "about" shows the version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void clearsCacheAndFlipsStyle() throws Exception {
        ServerRule.freshToast();
        MsSettingActivity settings = Robolectric.buildActivity(MsSettingActivity.class).setup().visible().get();
        // A file placed in the cache directory, whose removal shows that the clearing really ran.
        File cached = new File(settings.getCacheDir(), "chapter.txt");
        assertTrue(cached.createNewFile());

        UserTap.tap(settings, R.id.clearCache);
        ServerRule.settle(2);
        // The dialog is found by its fragment tag, and its root view is searched for the buttons.
        View dialog = ((DialogFragment) settings.getFragmentManager().findFragmentByTag("ClearCacheDialog")).getView();
        View confirm = dialog.findViewById(R.id.btConfirmClear);
        assertTrue(confirm.isShown() && confirm.isEnabled());
        confirm.performClick();   // looked at before the looper runs: the clearing thread's "done" may already be posted
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llClearing).getVisibility());
        // Polled rather than checked once, since the clearing runs on another thread.
        ServerRule.waitFor(() -> dialog.findViewById(R.id.llFinishClear).getVisibility() == View.VISIBLE);
        assertFalse(cached.exists());

        // Waits past the 0.5 s after a tap in which further taps are ignored.
        Thread.sleep(600);
        UserTap.tap(settings, R.id.flipStyle);
        ServerRule.settle(2);
        View flip = ((DialogFragment) settings.getFragmentManager().findFragmentByTag(FlipStyleSelectDialog.TAG)).getView();
        UserTap.tap(flip.findViewById(R.id.rbPageFlipTwo));
        UserTap.tap(flip.findViewById(R.id.btConfirm));
        // The second option is stored as 1; 0 is only the default for a missing key.
        assertEquals(1, PrefsManager.getInstance().getInt("flipStyle", 0));
        assertEquals("水平翻页效果", ((TextView) settings.findViewById(R.id.tvFlipStyle)).getText().toString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.versionName)).getText().toString().startsWith("V"));
    }
}
