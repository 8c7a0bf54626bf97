/*
 * Runnable that turns on end-page discussion in the owner's Setting unless the open book is a
 * local one.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

final class EndPageDiscussRunnable implements Runnable {
    private ReaderSettingController owner;

    EndPageDiscussRunnable(final ReaderSettingController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setting.setShowEndPageDiscuss(!this.owner.activity.isLocalBook);
    }
}
