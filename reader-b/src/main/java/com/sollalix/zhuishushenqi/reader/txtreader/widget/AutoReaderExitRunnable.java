/*
 * A Runnable bound to one AutoReaderView at construction; each run detaches that view from its
 * parent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

/**
 * Takes the auto-read control panel off the screen once auto reading has stopped.
 */
final class AutoReaderExitRunnable implements Runnable {
    private final AutoReaderView autoReaderView;

    AutoReaderExitRunnable(AutoReaderView autoReaderView) {
        this.autoReaderView = autoReaderView;
    }

    @Override
    public final void run() {
        // The parent check makes a repeated or late run harmless, since a view already removed is
        // left alone. The cast takes the parent to be a ViewGroup.
        if (this.autoReaderView.getParent() != null) {
            ((ViewGroup) this.autoReaderView.getParent()).removeView(this.autoReaderView);
        }
    }
}
