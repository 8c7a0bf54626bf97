/*
 * Chrome client for the action-bar H5 page that overrides onJsAlert but passes every alert
 * straight to the default handling; the activity argument is not stored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class H5JsAlertChromeClient extends WebChromeClient {
  H5JsAlertChromeClient(H5ActionbarWebViewActivity activity)
  {
  }

  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return super.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
  }
}
