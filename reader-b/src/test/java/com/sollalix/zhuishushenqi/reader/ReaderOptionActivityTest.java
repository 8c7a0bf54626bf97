/*
 * Exercises ReaderOptionActivity through the values AdvertHelper stores under keys such as
 * volume_keys_flip, reader_page_scroll and reader_screen_off_time. Each test gets a freshly built
 * activity, then taps a checkbox or calls a picker listener's onItemSelected directly, and checks
 * both the stored value and what the screen shows.
 */
package com.sollalix.zhuishushenqi.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old reader's more-settings screen: choices are saved at once and limit each other. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOptionActivityTest {

    private ReaderOptionActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ReaderOptionActivity.class).setup().get();
    }

    @Test
    public void volumeKeyPagingTogglesItsSetting() {
        // Two taps on the same checkbox: the first must store true, the second false again, so the
        // setting follows every tap.
        UserTap.tap(activity.findViewById(R.id.reader_option_cb_volume_flip));
        assertTrue(AdvertHelper.getBoolean(activity, "volume_keys_flip", false));
        UserTap.tap(activity.findViewById(R.id.reader_option_cb_volume_flip));
        assertFalse(AdvertHelper.getBoolean(activity, "volume_keys_flip", false));
    }

    @Test
    public void scrollingTurnsKeyAndTapPagingOff() {
        // Key paging is switched on first, so choosing scrolling has something to turn off.
        AdvertHelper.putBoolean(activity, "volume_keys_flip", true);
        new PageScrollPickerListener(activity).onItemSelected(0);
        assertEquals(0, AdvertHelper.getInt(activity, "reader_page_scroll", -1));
        assertFalse(AdvertHelper.getBoolean(activity, "volume_keys_flip", true));
        assertFalse(activity.volumeKeysToggle.isClickable());
        assertEquals("上下滚动", activity.pageScrollText.getText().toString());
    }

    @Test
    public void screenOffChoiceIsStored() {
        new ScreenOffTimePickerListener(activity).onItemSelected(3);
        // Item 3 is stored as 0, so the stored value is not the picked position.
        assertEquals(0, AdvertHelper.getInt(activity, "reader_screen_off_time", -1));
        assertEquals("屏幕长亮", activity.screenOffText.getText().toString());
        // the screen opened again shows the saved choice
        ReaderOptionActivity again = Robolectric.buildActivity(ReaderOptionActivity.class).setup().get();
        assertEquals("屏幕长亮", ((TextView) again.findViewById(R.id.reader_option_screen_off_time_value)).getText().toString());
    }
}
