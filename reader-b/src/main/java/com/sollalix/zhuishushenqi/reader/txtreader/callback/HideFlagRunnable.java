/*
 * Runnable that clears FLAG_KEEP_SCREEN_ON (128) on the owner's activity window, so the screen can
 * time out again.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

final class HideFlagRunnable implements Runnable {
    private ReaderSettingController owner;

    HideFlagRunnable(final ReaderSettingController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.getWindow().clearFlags(128);
    }
}
