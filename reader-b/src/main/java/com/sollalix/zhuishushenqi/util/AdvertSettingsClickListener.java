/*
 * Dialog button listener that first does the same prompt time and capped count bookkeeping as the
 * advert count listener, then routes the user. Logged-out users go to the account action.
 * Logged-in users open SettingsActivity, unless skipSettings is set.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;

final class AdvertSettingsClickListener
  implements DialogInterface.OnClickListener
{
  private int adShowCount;
  private Context context;
  private boolean isLoggedIn;
  private boolean skipSettings;
  
  AdvertSettingsClickListener(Context context, int adShowCount, boolean isLoggedIn, boolean skipSettings)
  {
    this.context = context;
    this.adShowCount = adShowCount;
    this.isLoggedIn = isLoggedIn;
    this.skipSettings = skipSettings;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Both values are saved before any branch, so every route records the prompt; a stored count
    // of 2, for example, becomes 3.
    AdvertHelper.saveLastPromptTime(this.context, System.currentTimeMillis());
    int i = this.adShowCount;
    // the stored count never goes above 5
    AdvertHelper.savePromptCount(this.context, i < 5 ? i + 1 : 5);
    if (!this.isLoggedIn) {
      AccountUtils.startAccountAction(this.context);
      return;
    }
    if (this.skipSettings) {
      return;
    }
    Intent intent = new Intent(this.context, SettingsActivity.class);
    intent.putExtra("fromHome", true);
    this.context.startActivity(intent);
  }
}
