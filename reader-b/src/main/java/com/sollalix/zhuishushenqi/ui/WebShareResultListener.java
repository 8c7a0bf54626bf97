/*
 * Turns share platform results for the web page interface into ShareCallbackRunnable calls on the
 * UI thread. Completion reports "success"; errors and cancels both report "fail", so the page
 * cannot tell them apart.
 */
package com.sollalix.zhuishushenqi.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class WebShareResultListener implements PlatformActionListener {

    private WebAppInterface host;

    @Override
    public final void onComplete(final Platform platform, final int n, final HashMap<String, Object> hashMap) {
        // runOnUiThread moves the callback onto the UI thread, as views and web content may be
        // touched there.
        this.host.activity.runOnUiThread(new ShareCallbackRunnable(this.host, "success"));
    }

    @Override
    public final void onError(final Platform platform, final int n, final Throwable t) {
        this.host.activity.runOnUiThread(new ShareCallbackRunnable(this.host, "fail"));
    }

    @Override
    public final void onCancel(final Platform platform, final int n) {
        this.host.activity.runOnUiThread(new ShareCallbackRunnable(this.host, "fail"));
    }

    WebShareResultListener(final WebAppInterface host) {
        super();
        this.host = host;
    }
}
