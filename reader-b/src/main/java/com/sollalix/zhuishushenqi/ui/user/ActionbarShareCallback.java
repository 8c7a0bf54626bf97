/*
 * Carries one page's share data (title, text, link and image) and, when a target is picked in the
 * share menu, passes it to ShareHelper with that target's type. ShareHelper reports results to a
 * ShareActionListener built on this callback.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.ShareMenuDialog;
import com.sollalix.zhuishushenqi.util.ShareHelper;

final class ActionbarShareCallback implements ShareMenuDialog.ShareCallback {
    /**
     * Package-visible so ShareActionListener can show its toasts on this activity.
     */
    final H5ActionbarWebViewActivity activity;
    private String content;
    private String imageUrl;
    private String title;
    private String url;

    ActionbarShareCallback(H5ActionbarWebViewActivity activity2, String title2, String content2, String url2, String imageUrl2) {
        this.activity = activity2;
        this.title = title2;
        this.content = content2;
        this.url = url2;
        this.imageUrl = imageUrl2;
    }

    @Override
    public final void onSelected(int shareType) {
        ShareHelper.shareByType(this.activity, this.title, this.content, this.url, this.imageUrl, shareType, new ShareActionListener(this));
    }
}
