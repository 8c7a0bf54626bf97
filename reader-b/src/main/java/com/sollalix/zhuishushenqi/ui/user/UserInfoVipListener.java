/*
 * Opens the VIP level screen from the user info activity and then records a click event for the
 * VIP level entry.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class UserInfoVipListener implements View.OnClickListener {
  private UserInfoActivity activity;

  UserInfoVipListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    Intent intent = new Intent(activity, UserVIPActivity.class);
    this.activity.startActivity(intent);
    EventTracker.trackClick(this.activity, "VIP等级");
  }
}
