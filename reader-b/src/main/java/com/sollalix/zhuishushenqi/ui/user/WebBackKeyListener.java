/*
 * Lets the book city web view take the back key to step back through its history, and leaves the
 * key to default handling once there is no earlier page.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.KeyEvent;
import android.view.View;

final class WebBackKeyListener implements View.OnKeyListener {
    private BookCityWebActivity activity;

    WebBackKeyListener(BookCityWebActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (keyCode != 4 || !this.activity.webView.canGoBack()) {
            return false;
        }
        // Both the press and the release are consumed, but only the release navigates, so one back
        // press goes back exactly one page.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.webView.goBack();
        }
        return true;
    }
}
