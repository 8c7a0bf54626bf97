/*
 * Makes the back key step back through the payment web view's history before the activity sees it.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.KeyEvent;
import android.view.View;

final class PayBackKeyListener implements View.OnKeyListener {
    private PayWebviewActivity activity;
    
    PayBackKeyListener(PayWebviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. The page goes back on key up only.
        if (keyCode == 4 && this.activity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.activity.webView.goBack();
            }
            // Both the down and the up event are consumed while history remains, so the activity
            // does not also act on this back press.
            return true;
        }
        // With no history, or any other key, the event is left to the default handling.
        return false;
    }
}
