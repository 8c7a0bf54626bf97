/*
 * Holds only a final back reference to its online menu view, set once at construction.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

/**
 * Made by each OnlineMenuLayoutReaderView constructor for the menu it belongs to.
 */
final class OnlineMenuLayoutHelper {
    final OnlineMenuLayoutReaderView menuView;

    OnlineMenuLayoutHelper(OnlineMenuLayoutReaderView menuView) {
        this.menuView = menuView;
    }
}
