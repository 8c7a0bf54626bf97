/*
 * Wraps a call to ChargeActivity.refresh on the given activity as a Runnable.
 */
package com.sollalix.zhuishushenqi.ui.user;

final class ChargeRefreshRunnable implements Runnable {
    private ChargeActivity activity;

    ChargeRefreshRunnable(ChargeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ChargeActivity.refresh(this.activity);
    }
}
