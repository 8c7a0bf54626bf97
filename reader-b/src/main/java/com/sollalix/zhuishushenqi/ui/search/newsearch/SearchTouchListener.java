/*
 * Hides the keyboard when the keyword-selection layout is touched, and returns false so the layout
 * still handles the touch.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener
  implements View.OnTouchListener
{
  private NewSearchActivity activity;

  SearchTouchListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    this.activity.hideKeyboard();
    return false;
  }
}
