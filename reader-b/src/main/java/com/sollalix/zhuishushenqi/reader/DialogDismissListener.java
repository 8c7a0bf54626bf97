/*
 * Closes the given AlertDialog when its view is clicked; the activity argument is accepted but not
 * kept.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener
  implements View.OnClickListener
{
  private AlertDialog dialog;

  DialogDismissListener(ReaderWebActivity paramReaderWebActivity, AlertDialog paramAlertDialog)
  {
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
