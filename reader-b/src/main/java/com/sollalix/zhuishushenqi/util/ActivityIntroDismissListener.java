/*
 * Click listener that closes the activity intro dialog it was built with and does nothing else
 * with the click.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

final class ActivityIntroDismissListener
  implements View.OnClickListener
{
  private DialogUtil.ActivityIntroDialog dialog;
  
  ActivityIntroDismissListener(DialogUtil.ActivityIntroDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
