/*
 * Click handler that asks the user info activity to reload the user's information.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class UserInfoRefreshListener implements View.OnClickListener {
  private UserInfoActivity activity;

  UserInfoRefreshListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    UserInfoActivity.refreshUserInfo(activity);
  }
}
