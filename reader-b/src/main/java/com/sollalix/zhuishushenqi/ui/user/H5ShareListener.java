/*
 * Action-bar listener that keeps the share fields it was built with. On each share choice it hands
 * them to a new ActionbarShareCallback along with the chosen type, and action clicks are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.reader.ReaderWebActionBar;

/**
 * Shares the page's content on the WeChat target picked in the share dialog.
 */
final class H5ShareListener implements ReaderWebActionBar.ActionBarListener {
    private H5ActionbarWebViewActivity activity;
    private String title;
    private String content;
    private String link;
    private String icon;

    H5ShareListener(H5ActionbarWebViewActivity activity, String title, String content, String link, String icon) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
    }

    public final void onShareSelected(int shareType) {
        // A fresh callback is made for each selection, so no state carries over between shares.
        new ActionbarShareCallback(this.activity, this.title, this.content, this.link, this.icon).onSelected(shareType);
    }

    public final void onActionClick(int id) {
    }
}
