/*
 * Dialog button handler that does nothing on click, leaving only the dialog's own default
 * handling; the activity argument is ignored.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class NoOpDialogListener
  implements DialogInterface.OnClickListener
{
  NoOpDialogListener(ReaderWebActivity paramReaderWebActivity)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
