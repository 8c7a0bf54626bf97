/*
 * Dialog button listener that starts the account action with the stored context, whatever button
 * index it receives.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.DialogInterface;

final class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  
  LogoutClickListener(Context context)
  {
    this.context = context;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    AccountUtils.startAccountAction(this.context);
  }
}
