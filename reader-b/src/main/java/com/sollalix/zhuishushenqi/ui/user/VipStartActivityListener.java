/*
 * Click handler that starts, from the VIP activity, an intent fixed at construction, so every
 * click launches the same target.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

final class VipStartActivityListener implements View.OnClickListener {
  private UserVIPActivity activity;
  private Intent intent;

  VipStartActivityListener(UserVIPActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  public final void onClick(View view) {
    this.activity.startActivity(intent);
  }
}
