/*
 * Runnable that sets the batch activity's payButton clickable and enabled; because it touches a
 * view, it must run on the UI thread.
 */
package com.sollalix.zhuishushenqi.ui.user;

final class EnableButtonRunnable implements Runnable {
    private NewBatchUIActivity activity;

    EnableButtonRunnable(NewBatchUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.payButton.setClickable(true);
        this.activity.payButton.setEnabled(true);
    }
}
