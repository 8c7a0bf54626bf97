/*
 * Sets the state of the font model at the event's position to 1 in the font settings activity,
 * then refreshes the adapter so the list redraws.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.event.PositionEvent;
import com.sollalix.zhuishushenqi.model.FontDataModel;

final class FontActivityMarkAvailableRunnable implements Runnable {
    private FontSetingActivity activity;
    private PositionEvent event;

    FontActivityMarkAvailableRunnable(FontSetingActivity fontSetingActivity, PositionEvent positionEvent) {
        this.activity = fontSetingActivity;
        this.event = positionEvent;
    }

    @Override
    public final void run() {
        // Any exception, such as a position outside the list, is swallowed, so the list stays
        // unchanged and is not refreshed.
        try {
            this.activity.fontModels.get(this.event.getPosition()).setState(1);
            this.activity.fontAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
