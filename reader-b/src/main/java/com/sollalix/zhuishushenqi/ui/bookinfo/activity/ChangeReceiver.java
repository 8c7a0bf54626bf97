/*
 * Broadcast receiver bound to one book info activity that asks the activity's page tracker to
 * update its night overlay whenever a broadcast arrives.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChangeReceiver extends BroadcastReceiver
{
  private NewBookInfoActivity activity;

  ChangeReceiver(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  /**
   * Any received broadcast refreshes the page tracker; the intent action is not checked.
   */
  @Override
  @TargetApi(11)
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // The tracker may be null, in which case the broadcast is ignored.
    if (this.activity.pageTracker != null)
      this.activity.pageTracker.updateNightOverlay();
  }
}
