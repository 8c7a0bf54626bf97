/*
 * Click listener that closes the update AlertDialog and then sets ZSReaderSDK.mUpdateIsShowing to
 * false, so the SDK-wide flag matches the closed dialog.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.AlertDialog;
import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class UpdateDialogDismissListener
  implements View.OnClickListener
{
  private AlertDialog dialog;
  
  UpdateDialogDismissListener(AlertDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    ZSReaderSDK.mUpdateIsShowing = false;
  }
}
