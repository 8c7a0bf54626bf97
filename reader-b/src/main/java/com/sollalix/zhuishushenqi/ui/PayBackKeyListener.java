package com.sollalix.zhuishushenqi.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Makes Back step through the WebView history before leaving the page.
 */
final class PayBackKeyListener implements View.OnKeyListener {
    private PayWebviewActivity activity;
    
    PayBackKeyListener(PayWebviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. This also fires on key up as well as key down, since the
        // action is not checked.
        if (keyCode == 4 && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            return true;
        }
        // Returning false lets the activity handle Back once there is no history left.
        return false;
    }
}
