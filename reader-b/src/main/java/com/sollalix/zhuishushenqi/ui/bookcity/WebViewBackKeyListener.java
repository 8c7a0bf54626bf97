/*
 * Makes the back key step back through the web view's history while it has any. Both press and
 * release are consumed, but navigation happens only on release.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.view.KeyEvent;
import android.view.View;

final class WebViewBackKeyListener implements View.OnKeyListener {

    private BookCityWebViewFragment fragment;

    WebViewBackKeyListener(BookCityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning false lets the host handle the key once
        // there is no history left.
        if (keyCode == 4 && this.fragment.webView.canGoBack()) {
            this.fragment.webView.getSettings()
                    .setCacheMode(1);
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.fragment.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
