/*
 * Applies a page-turn style chosen from a picker in ReaderOptionActivity. A new index updates the
 * label, stores the mapped value under "reader_page_scroll" and pushes it into ReaderSettings. It
 * then refreshes the activity and posts a ReadSettingsEvent so the reader picks up the change.
 * Whatever the index, the dependent options are then adjusted. Index 0 turns off and locks both
 * the volume-key toggle and the tap-to-flip toggle. Index 1 turns on the click flip animation. Any
 * other index turns that animation off and unlocks both toggles.
 */
package com.sollalix.zhuishushenqi.reader;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ReadSettingsEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;

final class PageScrollPickerListener
        implements ReportDialog.OnItemSelectListener {

    private ReaderOptionActivity activity;

    PageScrollPickerListener(ReaderOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index) {
        // Choosing the current index skips the save, but the toggle handling below still runs.
        if (this.activity.pageScrollIndex != index) {
            this.activity.pageScrollIndex = index;
            // index must be in range for both pageScrollLabels and pageScrollValues, since both
            // are read at that position.
            this.activity.pageScrollText
                    .setText(this.activity.pageScrollLabels[index]);
            AdvertHelper.putInt(this.activity, "reader_page_scroll",
                    this.activity.pageScrollValues[this.activity.pageScrollIndex]);
            ReaderSettings.setPageScroll(this.activity.pageScrollValues[this.activity.pageScrollIndex]);
            ReaderOptionActivity.refreshPageScroll(this.activity, true);
            AdvertHelper.putInt(this.activity, "reader_page_scroll",
                    this.activity.pageScrollValues[index]);
            ReaderSettings.setPageScroll(this.activity.pageScrollValues[index]);
            EventBusHolder.getBus().post(new ReadSettingsEvent());
        }
        // With index 1 neither toggle's clickable state is changed, so each keeps what it had
        // before.
        if (index == 0) {
            this.activity.volumeKeysToggle
                    .setImageResource(R.drawable.ic_check_button_false);
            this.activity.volumeKeysToggle.setClickable(false);
            this.activity.flipOnScreenToggle
                    .setImageResource(R.drawable.ic_check_button_false);
            this.activity.flipOnScreenToggle.setClickable(false);
            AdvertHelper.putBoolean(this.activity, "flip_on_screen_click", false);
            AdvertHelper.putBoolean(this.activity, "volume_keys_flip", false);
        } else if (index == 1) {
            AdvertHelper.putBoolean(this.activity, "click_flip_animation", true);
        } else {
            AdvertHelper.putBoolean(this.activity, "click_flip_animation", false);
            this.activity.volumeKeysToggle.setClickable(true);
            this.activity.flipOnScreenToggle.setClickable(true);
        }
    }

}
