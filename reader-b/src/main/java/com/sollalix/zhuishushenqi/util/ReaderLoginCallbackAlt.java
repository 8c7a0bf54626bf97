/*
 * Confirm listener with the same behaviour: a logged-in user starts the monthly payment flow
 * tagged reader, and a logged-out user is sent to the AuthLoginActivity login screen.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

final class ReaderLoginCallbackAlt
  implements TwoButtonDialog.ConfirmListener
{
  private Activity activity;
  
  ReaderLoginCallbackAlt(Activity activity)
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
