/*
 * Receives the channel picked in the share menu and shares through it the title, text, link and
 * image given to shareAll. Results are reported to the host's shareListener.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.ShareHelper;

final class ShareDialogCallback implements ShareMenuDialog.ShareCallback {



    @Override
    public final void onSelected(final int n) {
        ShareHelper.shareByType(this.host.activity, this.title, this.text, this.url, this.imageUrl, n, this.host.shareListener);
    }

    ShareDialogCallback(final WebAppInterface host, final String s, final String s2, final String s3, final String s4) {
        super();
        this.host = host;
        this.title = s;
        this.text = s2;
        this.url = s3;
        this.imageUrl = s4;
    }


    private String imageUrl;
    private String title;
    private WebAppInterface host;
    private String text;
    private String url;


}
