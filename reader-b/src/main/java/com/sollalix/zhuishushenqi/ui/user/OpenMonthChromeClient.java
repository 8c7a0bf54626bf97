/*
 * Chrome client for the monthly web page that writes each JavaScript console message to the
 * Android log under the activity's TAG and then applies the default handling.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class OpenMonthChromeClient extends WebChromeClient {
    OpenMonthChromeClient(OpenMonthWebActivity activity) {
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        Log.i(OpenMonthWebActivity.TAG, message.message().toString());
        return super.onConsoleMessage(message);
    }
}
