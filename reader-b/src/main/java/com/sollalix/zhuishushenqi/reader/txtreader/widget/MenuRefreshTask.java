/*
 * Holds one OnlineMenuLayoutReaderView, fixed at construction, and removes it from its parent when
 * run.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

/**
 * Runs after the online menu asked the reader to close it: takes the menu off the screen, if it
 * is still attached.
 */
final class MenuRefreshTask implements Runnable {
    private final OnlineMenuLayoutReaderView menuView;

    MenuRefreshTask(OnlineMenuLayoutReaderView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void run() {
        // A run after the menu was already removed finds no parent and does nothing, so the task
        // may be posted more than once.
        if (this.menuView.getParent() != null) {
            ((ViewGroup) this.menuView.getParent()).removeView(this.menuView);
        }
    }
}
