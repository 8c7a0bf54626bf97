/*
 * Holds no state beyond the bar, so one instance can serve every button on it; handleClick picks
 * the action from the id.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * Forwards every click to the action bar's shared handler keyed by the clicked view's id.
 */
final class WebActionBarClickListener implements View.OnClickListener
{
  private ReaderWebActionBar actionBar;

  WebActionBarClickListener(ReaderWebActionBar paramReaderWebActionBar)
  {
    this.actionBar = paramReaderWebActionBar;
  }

  @Override
  public final void onClick(View paramView)
  {
    ReaderWebActionBar.handleClick(this.actionBar, paramView.getId());
  }
}
