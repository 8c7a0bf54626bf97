/*
 * Copies each JavaScript console message from the book-city WebView to Logcat at info level, under
 * the activity's tag.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ConsoleLogChromeClient extends WebChromeClient {
  ConsoleLogChromeClient(BookCityWebActivity activity)
  {
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
  {
    Log.i(BookCityWebActivity.TAG, paramConsoleMessage.message().toString());
    // Default handling still runs after logging.
    return super.onConsoleMessage(paramConsoleMessage);
  }
}
