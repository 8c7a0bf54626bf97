/*
 * Dismisses the dialog it is attached to when any of its buttons is clicked; settings uses it for
 * the clear-cache dialog's cancel button.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

/**
 * Dismisses whichever dialog was clicked, no matter which button; the settings activity passed in
 * is not kept.
 */
final class SettingsDismissDialogListener
  implements DialogInterface.OnClickListener
{
  SettingsDismissDialogListener(SettingsActivity paramSettingsActivity)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Dismissing here is the only effect, so this listener fits a cancel button.
    paramDialogInterface.dismiss();
  }
}
