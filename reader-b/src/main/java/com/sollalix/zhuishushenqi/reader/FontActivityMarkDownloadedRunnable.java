/*
 * Sets the state of the font model at the event's index to 2 in the font settings activity, then
 * refreshes the adapter so the list redraws.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.event.SelectedIndexEvent;
import com.sollalix.zhuishushenqi.model.FontDataModel;

final class FontActivityMarkDownloadedRunnable implements Runnable {
    private FontSetingActivity activity;
    private SelectedIndexEvent event;

    FontActivityMarkDownloadedRunnable(FontSetingActivity fontSetingActivity, SelectedIndexEvent selectedIndexEvent) {
        this.activity = fontSetingActivity;
        this.event = selectedIndexEvent;
    }

    @Override
    public final void run() {
        // Any exception, such as an index outside the list, is swallowed, so the model is not
        // changed and the adapter is not notified.
        try {
            this.activity.fontModels.get(this.event.getIndex()).setState(2);
            this.activity.fontAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
