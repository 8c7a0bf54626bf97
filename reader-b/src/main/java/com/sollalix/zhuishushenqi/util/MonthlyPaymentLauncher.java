/*
 * Opens MonthlyPaymentActivity from the held activity, passing the caller's string under the
 * whereFrom extra so the opened screen can read where the request came from.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;

public final class MonthlyPaymentLauncher
{
  private Activity activity;

  public MonthlyPaymentLauncher(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void startMonthlyPayment(String paramString)
  {
    Intent localIntent = new Intent(this.activity, MonthlyPaymentActivity.class);
    localIntent.putExtra("whereFrom", paramString);
    this.activity.startActivity(localIntent);
  }

}
