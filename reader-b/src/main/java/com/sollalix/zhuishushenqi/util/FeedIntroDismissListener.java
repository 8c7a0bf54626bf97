/*
 * Click listener that only closes the feed intro dialog passed to its constructor.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

final class FeedIntroDismissListener
  implements View.OnClickListener
{
  private DialogUtil.FeedIntroDialog dialog;
  
  FeedIntroDismissListener(DialogUtil.FeedIntroDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
