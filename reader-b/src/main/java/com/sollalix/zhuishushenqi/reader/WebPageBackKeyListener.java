/*
 * Makes the back key step back through the fragment's WebView history while there is any, and lets
 * the key pass through otherwise.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.KeyEvent;
import android.view.View;

final class WebPageBackKeyListener
  implements View.OnKeyListener
{
  private WebPageFragment fragment;

  WebPageBackKeyListener(WebPageFragment paramWebPageFragment)
  {
    this.fragment = paramWebPageFragment;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Both the down and the up event are consumed, but only the up
    // event navigates, so one press goes back exactly once.
    if ((paramInt == 4) && (this.fragment.webView.canGoBack()))
    {
      if (paramKeyEvent.getAction() == KeyEvent.ACTION_UP) {
        this.fragment.webView.goBack();
      }
      return true;
    }
    return false;
  }
}
