/*
 * Drives the book city fragment's loading, content and error views from web view page events. Each
 * navigated URL is passed to the fragment's handleUrl and then to the default handling. When a
 * page starts, the loading view is shown only if the fragment's firstLoad flag is set. When a page
 * finishes, the fragment shows its content or an error, depending on network availability, and
 * then stops any pull-to-refresh spinner.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class BookCityWebViewClient extends WebViewClient {

    private BookCityWebViewFragment fragment;

    BookCityWebViewClient(BookCityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        BookCityWebViewFragment.handleUrl(this.fragment, url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Visited history updates are ignored.
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("GGS", System.currentTimeMillis() + "===star");
        if (this.fragment.firstLoad) {
            BookCityWebViewFragment.showLoading(this.fragment);
            BookCityWebViewFragment.clearFirstLoad(this.fragment, false);
        }
    }

    public final void onPageFinished(WebView view, String url) {
        // Network is checked only when the page finishes, and a detached fragment with no activity
        // is treated like no network, so dataLoaded becomes false.
        if (this.fragment.getActivity() != null && AdvertHelper.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.dataLoaded = true;
            BookCityWebViewFragment.showContent(this.fragment);
            Log.i("GGS", System.currentTimeMillis() + "===end");
        } else {
            this.fragment.dataLoaded = false;
            BookCityWebViewFragment.showError(this.fragment);
        }

        // Runs after both branches, so a pull-to-refresh ends whether the page loaded or failed.
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
