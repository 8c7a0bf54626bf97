/*
 * Key listener for the monthly web page that turns the back key into web history navigation while
 * the page has history, and otherwise lets the activity handle back.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    private OpenMonthWebActivity activity;

    BackKeyListener(OpenMonthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK, so every other key returns false.
        if (keyCode == 4) {
            if (this.activity.webView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.webView.goBack();
                }
                // The up event is consumed too, which keeps it from default back handling, while
                // goBack runs only once, on the down event.
                return true;
            }
        }

        return false;
    }
}
