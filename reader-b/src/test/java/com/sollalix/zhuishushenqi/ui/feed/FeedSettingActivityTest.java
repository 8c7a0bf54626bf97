/*
 * Checks that the nurture setting screen shows the stored chapter goal, offers five choices in a
 * dialog with the current one ticked, and on a pick closes the dialog, relabels the row and stores
 * the value under feed_chapter_count.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

import com.sollalix.zhuishushenqi.UserTap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The nurture setting offers the chapter counts and keeps the one picked. */
@RunWith(RobolectricTestRunner.class)
public class FeedSettingActivityTest {

    @Test
    public void picksAChapterCount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        FeedSettingActivity setting = Robolectric.buildActivity(FeedSettingActivity.class).setup().get();
        TextView chapter = (TextView) setting.findViewById(R.id.feed_setting_chapter);
        // With nothing stored, the label shows the default of 50.
        assertEquals("养肥50章", chapter.getText().toString());

        UserTap.tap(setting.findViewById(R.id.feed_setting_row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout options = (LinearLayout) shadowOf(dialog).getView();
        assertEquals(5, options.getChildCount());
        // Index 2 of the five choices is 50, the current value, so its text carries the tick.
        assertEquals("养肥50章  ✓", ((TextView) options.getChildAt(2)).getText().toString());

        // Index 3 is 100; the stored value is then read back with 50 as the fallback, so reading
        // 100 proves it was written.
        UserTap.tap(options.getChildAt(3));
        assertFalse(dialog.isShowing());
        assertEquals("养肥100章", chapter.getText().toString());
        // AdvertHelper.getConfigInt returns the given default, 50, when the key is absent; reading
        // 100 shows the pick was stored.
        assertEquals(100, AdvertHelper.getConfigInt(setting, "feed_chapter_count", 50));
    }
}
