/*
 * Handles a pick in the screen-off dialog. The chosen index selects a duration from
 * ReaderSettingController's table, which is stored in the SDK's preferences. Then the owner's
 * timeout is restarted and the given views are updated.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderEventActions;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;

/**
 * Saves the screen-off time chosen in the dialog, restarts the keep-screen-on timeout and
 * refreshes its label.
 */
final class ScreenOffListener implements ReportDialog.OnItemSelectListener {
    /**
     * The setting controller whose keep-screen-on timeout is restarted after each pick.
     */
    private ReaderSettingController owner;
    private ReaderToggleViews views;

    ScreenOffListener(ReaderSettingController owner, ReaderToggleViews views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public final void onItemSelected(int index) {
        // The index must lie within screenOffDurations, which runs parallel to autoOffLabels.
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_screen_off_duration",
                ReaderSettingController.screenOffDurations[index]);
        // Called after the duration is stored, so a restart that reads the saved setting picks up
        // the new value.
        owner.keepScreenOnWithTimeout();
        new ReaderEventActions.BrightnessChangeCallback().onFailure(views);
    }
}
