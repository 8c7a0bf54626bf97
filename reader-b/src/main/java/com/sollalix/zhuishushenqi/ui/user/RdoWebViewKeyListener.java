/*
 * Makes the back key move back through the web view's history while any history is left. Otherwise
 * it returns false so the activity handles back as usual.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.KeyEvent;
import android.view.View;

final class RdoWebViewKeyListener implements View.OnKeyListener {
    private RdoWebViewActivity activity;

    RdoWebViewKeyListener(RdoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Both down and up events are consumed, but only the
        // down event navigates, so one press goes back one page.
        if (keyCode == 4 && this.activity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
