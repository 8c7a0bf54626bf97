/*
 * Handles view clicks for a reader action bar; the constructor keeps the bar it is given in a
 * private field for this listener's use.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class ActionBarClickListener
  implements View.OnClickListener
{
  private ReaderActionBar actionBar;

  ActionBarClickListener(ReaderActionBar paramReaderActionBar)
  {
    actionBar = paramReaderActionBar;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    paramView.getId();
  }
}
