/*
 * Sets the state of the font model at the event's position to 1 in the font setting dialog, then
 * refreshes the adapter so the list redraws.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.event.PositionEvent;
import com.sollalix.zhuishushenqi.model.FontDataModel;

final class FontSettingDialogMarkAvailableRunnable implements Runnable {
    private FontSettingDialog dialog;
    private PositionEvent event;

    FontSettingDialogMarkAvailableRunnable(FontSettingDialog fontSettingDialog, PositionEvent positionEvent) {
        this.dialog = fontSettingDialog;
        this.event = positionEvent;
    }

    @Override
    public final void run() {
        // Any exception, such as a position outside the list, is swallowed, so the list stays
        // unchanged and is not refreshed.
        try {
            this.dialog.fontModels.get(this.event.getPosition()).setState(1);
            this.dialog.fontAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
