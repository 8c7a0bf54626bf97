/*
 * Shows and edits the reader's paging and screen options, which are stored through AdvertHelper.
 * The label and value arrays are parallel: onCreate maps each saved value to its index and shows
 * the label. Each picker opens a ReportDialog with that index, and its listener class receives the
 * choice. The toggles use their own listener classes, and refreshPageScroll redraws the volume-key
 * and tap checks, which only apply when the page-turn mode is not scrolling (index 0).
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The old reader's "more settings": page turn mode, screen-off time, volume keys and screen taps
 * turning pages, full screen. Every choice is saved at once in the reader's preferences.
 */
public class ReaderOptionActivity extends BaseActivity {
    /**
     * Parallel arrays: the label at index i stands for the value at i, and that value is what is
     * stored under reader_page_scroll.
     */
    final String[] pageScrollLabels = {"上下滚动", "翻页动画", "直接翻页"};
    final int[] pageScrollValues = {0, 1, 2};
    final String[] screenOffLabels = {"2分钟", "5分钟", "10分钟", "屏幕长亮"};
    /**
     * Values are in milliseconds: 300000 is the entry at index 1, and 0 keeps the screen on.
     */
    final int[] screenOffValues = {120000, 300000, 600000, 0};
    /**
     * The current choices as indices into the arrays above; the dialogs open with them checked.
     */
    int pageScrollIndex;
    int screenOffIndex;
    TextView pageScrollText;
    TextView screenOffText;
    ImageView volumeKeysToggle;
    ImageView flipOnScreenToggle;
    ImageView fullScreenToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_option);
        setTitleRes(R.string.reader_option_title);
        this.pageScrollText = (TextView) findViewById(R.id.reader_option_page_scroll_value);
        this.screenOffText = (TextView) findViewById(R.id.reader_option_screen_off_time_value);
        this.volumeKeysToggle = (ImageView) findViewById(R.id.reader_option_cb_volume_flip);
        this.flipOnScreenToggle = (ImageView) findViewById(R.id.reader_option_cb_click_flip);
        this.fullScreenToggle = (ImageView) findViewById(R.id.reader_option_cb_full_screen);

        // The defaults are mode 1 and 300000 ms. A stored value that is not in its array shows the
        // first label, and the stored value itself is left unchanged.
        this.pageScrollIndex = indexOf(this.pageScrollValues, AdvertHelper.getInt(this, "reader_page_scroll", 1));
        this.screenOffIndex = indexOf(this.screenOffValues, AdvertHelper.getInt(this, "reader_screen_off_time", 300000));
        this.pageScrollText.setText(this.pageScrollLabels[this.pageScrollIndex]);
        this.screenOffText.setText(this.screenOffLabels[this.screenOffIndex]);
        this.fullScreenToggle.setImageResource(AdvertHelper.getBoolean(this, "reader_opt_full_screen", true)
                ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);
        // The paging toggles are live only when the mode is not scrolling (index 0).
        refreshPageScroll(this, this.pageScrollIndex != 0);

        findViewById(R.id.reader_option_page_scroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportDialog(ReaderOptionActivity.this, pageScrollLabels, pageScrollIndex,
                        new PageScrollPickerListener(ReaderOptionActivity.this)).createDialog().show();
            }
        });
        findViewById(R.id.reader_option_screen_off_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportDialog(ReaderOptionActivity.this, screenOffLabels, screenOffIndex,
                        new ScreenOffTimePickerListener(ReaderOptionActivity.this)).createDialog().show();
            }
        });
        this.volumeKeysToggle.setOnClickListener(new VolumeKeysToggleListener(this));
        this.flipOnScreenToggle.setOnClickListener(new FlipOnScreenToggleListener(this));
        this.fullScreenToggle.setOnClickListener(new FullScreenToggleListener(this));
    }

    /**
     * Linear search; a miss gives 0 rather than -1, so the label lookups never go out of range.
     */
    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Draws the volume-key and tap paging checks. With scrolling (enabled false) they are off and
     * cannot be changed; otherwise they show the saved choices.
     */
    static void refreshPageScroll(ReaderOptionActivity activity, boolean enabled) {
        // The saved choices are only masked, not overwritten, so they come back when a paging mode
        // is chosen again.
        boolean volume = enabled && AdvertHelper.getBoolean(activity, "volume_keys_flip", false);
        boolean flip = enabled && AdvertHelper.getBoolean(activity, "flip_on_screen_click", false);
        activity.volumeKeysToggle.setImageResource(volume ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);
        activity.flipOnScreenToggle.setImageResource(flip ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);
        // A view that is not clickable delivers no clicks, so the toggle listeners cannot change
        // the hidden choices.
        activity.volumeKeysToggle.setClickable(enabled);
        activity.flipOnScreenToggle.setClickable(enabled);
    }
}
