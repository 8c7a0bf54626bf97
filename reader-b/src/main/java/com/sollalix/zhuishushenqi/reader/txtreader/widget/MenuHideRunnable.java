/*
 * Bound at construction to one MenuLayoutReaderView, which each run removes from the ViewGroup
 * that holds it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

/**
 * Takes the reader menu off the screen; does nothing if it is already detached.
 */
final class MenuHideRunnable implements Runnable {
    private final MenuLayoutReaderView menuLayoutView;

    MenuHideRunnable(MenuLayoutReaderView menuLayoutView) {
        this.menuLayoutView = menuLayoutView;
    }

    @Override
    public final void run() {
        // Checking the parent first lets the runnable run more than once without effect after the
        // first removal.
        if (this.menuLayoutView.getParent() != null) {
            ((ViewGroup) this.menuLayoutView.getParent()).removeView(this.menuLayoutView);
        }
    }
}
