/*
 * Confirm listener for a two-button dialog. A logged-in user is sent to the monthly payment flow
 * tagged reader; anyone else gets the login screen intent built by AuthLoginActivity.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

final class ReaderLoginCallback
  implements TwoButtonDialog.ConfirmListener
{
  private Activity activity;
  
  ReaderLoginCallback(Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onConfirm()
  {
    if (AccountUtils.isLoggedIn()) {
      new MonthlyPaymentLauncher(this.activity).startMonthlyPayment("reader");
      return;
    }
    this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
  }
}
