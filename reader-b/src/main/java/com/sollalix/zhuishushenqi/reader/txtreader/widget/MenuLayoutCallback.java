/*
 * Holds a single final back reference to its menu view and nothing else.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

/**
 * Made by each MenuLayoutReaderView constructor for the menu it belongs to.
 */
final class MenuLayoutCallback {
    final MenuLayoutReaderView menuView;

    MenuLayoutCallback(MenuLayoutReaderView menuView) {
        this.menuView = menuView;
    }
}
