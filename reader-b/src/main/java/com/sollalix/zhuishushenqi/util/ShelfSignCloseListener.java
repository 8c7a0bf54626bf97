/*
 * Click listener that dismisses the Dialog passed as its second constructor argument.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Dialog;
import android.view.View;

final class ShelfSignCloseListener
  implements View.OnClickListener
{
  private Dialog dialog;
  
  ShelfSignCloseListener(DialogUtil.ShelfSignDialog shelfSignDialog, Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
