/*
 * Sets the state of the font model at the event's index to 2 in the font setting dialog, then
 * refreshes the adapter so the list redraws.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.event.SelectedIndexEvent;
import com.sollalix.zhuishushenqi.model.FontDataModel;

final class FontSettingDialogMarkDownloadedRunnable implements Runnable {
    private FontSettingDialog dialog;
    private SelectedIndexEvent event;

    FontSettingDialogMarkDownloadedRunnable(FontSettingDialog fontSettingDialog, SelectedIndexEvent selectedIndexEvent) {
        this.dialog = fontSettingDialog;
        this.event = selectedIndexEvent;
    }

    @Override
    public final void run() {
        // Any exception, such as an index outside the list, is swallowed, so the model is not
        // changed and the adapter is not notified.
        try {
            this.dialog.fontModels.get(this.event.getIndex()).setState(2);
            this.dialog.fontAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
