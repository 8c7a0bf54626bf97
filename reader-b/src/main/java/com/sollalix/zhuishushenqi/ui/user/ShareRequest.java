/*
 * Share menu callback for the web-view activity: it holds the title, text, link and image of the
 * content, and when a share type is chosen it passes them to ShareHelper.shareByType together with
 * a ShareResultListener that records that type.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.util.ShareHelper;
import com.sollalix.zhuishushenqi.ui.ShareMenuDialog;

final class ShareRequest implements ShareMenuDialog.ShareCallback {
    final H5BaseWebViewActivity activity;
    private String shareUrl;
    private String imageUrl;
    /**
     * source and tag are package-visible for ShareResultListener, which runs the follow-up step
     * for the themeweek tag.
     */
    final String source;
    final String tag;
    private String textContent;
    private String title;

    ShareRequest(H5BaseWebViewActivity activity, String share_title, String content, String share_url, String share_image_url, String source, String tag) {
        this.activity = activity;
        this.title = share_title;
        this.textContent = content;
        this.shareUrl = share_url;
        this.imageUrl = share_image_url;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final void onSelected(int shareType) {
        // A new result listener is made for each selection, so the share type it reports always
        // matches the one chosen.
        ShareHelper.shareByType(this.activity, this.title, this.textContent, this.shareUrl, this.imageUrl, shareType, new ShareResultListener(this, shareType));
    }
}
