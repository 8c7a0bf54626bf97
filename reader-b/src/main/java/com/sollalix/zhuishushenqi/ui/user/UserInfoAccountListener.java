/*
 * Opens the account screen through the user info activity and then records a click event labelled
 * with the account entry's title.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class UserInfoAccountListener implements View.OnClickListener {

  private UserInfoActivity activity;

  UserInfoAccountListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    UserInfoActivity.openAccount(activity);
    EventTracker.trackClick(this.activity, "我的账户");
  }
}
