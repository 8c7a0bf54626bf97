/*
 * Tells the page that a share has finished by running the ZssqJsApiOnShared JavaScript function in
 * the host's WebView, with the message as its single-quoted argument.
 */
package com.sollalix.zhuishushenqi.ui;

final class ShareCallbackRunnable implements Runnable {

    private WebAppInterface host;
    private String message;

    @Override
    public final void run() {
        host.webView.loadUrl("javascript:ZssqJsApiOnShared('" + message + "')");
    }

    ShareCallbackRunnable(final WebAppInterface host, final String message) {
        super();
        this.host = host;
        this.message = message;
    }
}
