/*
 * WebView client for the web page fragment. It shows a loading indicator when a page starts, hides
 * it when the page finishes, and refreshes the fragment's navigation buttons after history updates
 * and finished loads.
 */
package com.sollalix.zhuishushenqi.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageFragmentClient extends WebViewClient
{
  private WebPageFragment fragment;

  WebPageFragmentClient(WebPageFragment paramWebPageFragment)
  {
    this.fragment = paramWebPageFragment;
  }

  @Override
  public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    WebPageFragment.updateNavigationButtons(this.fragment);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // This special scheme URL is swallowed without loading anything. Any other URL is loaded in
    // the same WebView, and returning true keeps the system from handling it elsewhere.
    if ("semob://hidetypesetView".equals(paramString))
      return true;
    paramWebView.loadUrl(paramString);
    return true;
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    WebPageFragment.showLoading(this.fragment);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    WebPageFragment.hideLoading(this.fragment);
    WebPageFragment.updateNavigationButtons(this.fragment);
  }
}
