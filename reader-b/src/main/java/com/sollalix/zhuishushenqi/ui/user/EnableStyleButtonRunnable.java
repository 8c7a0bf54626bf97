/*
 * Runnable that re-enables the styled batch activity's payBtn and sets its fixed background color;
 * as a view update, it must run on the UI thread.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.graphics.Color;

final class EnableStyleButtonRunnable implements Runnable {
    private NewStyleBatchUIActivity activity;

    EnableStyleButtonRunnable(NewStyleBatchUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.payBtn.setClickable(true);
        this.activity.payBtn.setEnabled(true);
        // parseColor reads the #AARRGGBB string into an int color.
        this.activity.payBtn.setBackgroundColor(Color.parseColor("#FFEF801D"));
    }
}
