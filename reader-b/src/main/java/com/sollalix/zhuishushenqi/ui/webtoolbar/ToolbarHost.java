/*
 * Gives SubToolbar the page title and handles its back action.
 */
package com.sollalix.zhuishushenqi.ui.webtoolbar;

public interface ToolbarHost {
    String getTitle();

    void onBack();
}
