/*
 * Loads the fragment's url field into its web view on each click, which starts again from that
 * address rather than reloading the current page.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    private BookCityWebViewFragment fragment;

    ReloadClickListener(BookCityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.webView.loadUrl(this.fragment.url);
    }
}
