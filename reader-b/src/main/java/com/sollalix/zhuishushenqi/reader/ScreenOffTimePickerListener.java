/*
 * Saves the screen-off delay picked in ReaderOptionActivity. A new index updates the shown label
 * and stores the matching value under "reader_screen_off_time".
 */
package com.sollalix.zhuishushenqi.reader;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;

final class ScreenOffTimePickerListener
        implements ReportDialog.OnItemSelectListener {

    private ReaderOptionActivity activity;

    ScreenOffTimePickerListener(ReaderOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index) {
        // Picking the current entry returns early, so nothing is rewritten.
        if (this.activity.screenOffIndex == index) {
            return;
        }
        this.activity.screenOffIndex = index;
        // index must be valid for both screenOffLabels and screenOffValues, since both are read at
        // the same position.
        this.activity.screenOffText
                .setText(this.activity.screenOffLabels[index]);
        AdvertHelper.putInt(this.activity,
                "reader_screen_off_time",
                this.activity.screenOffValues[this.activity.screenOffIndex]);
    }

}
