/*
 * Cancels the given ProgressTask, allowing interruption, when its progress dialog is cancelled,
 * for example by the back key.
 */
package com.sollalix.zhuishushenqi.task;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ProgressTask task;
  
  DialogCancelListener(ProgressTask paramProgressTask)
  {
    this.task = paramProgressTask;
  }
  
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.task.cancel(true);
  }
}
