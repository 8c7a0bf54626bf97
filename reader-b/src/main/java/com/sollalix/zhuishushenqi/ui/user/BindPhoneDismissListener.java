/*
 * Dialog button handler that just closes the dialog; it does not keep the activity passed to its
 * constructor.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

final class BindPhoneDismissListener implements DialogInterface.OnClickListener {

  BindPhoneDismissListener(BindPhoneActivity activity) {
  }

  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
