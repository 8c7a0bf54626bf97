/*
 * A click listener that ignores every click; its constructor discards the activity it is given.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  NoOpClickListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
  }

  @Override
  public final void onClick(View paramView)
  {
  }
}
