/*
 * Ties page loading in the book-city WebView to the activity's loading indicator: it is shown when
 * a page starts and hidden when it finishes.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BookCityWebViewClient extends WebViewClient {
    private BookCityWebActivity activity;

    BookCityWebViewClient(BookCityWebActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        BookCityWebActivity.showLoading(this.activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        BookCityWebActivity.hideLoading(this.activity);
    }

    /**
     * Overridden with an empty body, so visited-history updates trigger nothing here.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isDirect) {
    }
}
