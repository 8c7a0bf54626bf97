/*
 * Dialog button listener that ignores both the dialog and the button index.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.DialogInterface;

final class NoOpDialogClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {}
}
