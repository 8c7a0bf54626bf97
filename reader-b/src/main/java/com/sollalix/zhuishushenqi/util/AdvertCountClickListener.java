/*
 * Dialog button listener that records when the advert prompt was answered and raises its stored
 * prompt count, capped at 5.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class AdvertCountClickListener
  implements DialogInterface.OnClickListener
{
  private int adShowCount;
  private Context context;
  
  AdvertCountClickListener(Context context, int adShowCount)
  {
    this.context = context;
    this.adShowCount = adShowCount;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    AdvertHelper.saveLastPromptTime(this.context, System.currentTimeMillis());
    Context localContext = this.context;
    int i = this.adShowCount;
    // Counts below 5 go up by one and anything else is stored as 5: 3 becomes 4, while 5 or 7 both
    // store 5.
    AdvertHelper.savePromptCount(localContext, i < 5 ? i + 1 : 5);
  }
}
