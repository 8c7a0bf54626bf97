/*
 * Handles the logout button in settings: records a click event with a fixed label through
 * EventTracker, then calls the activity's logout.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class LogoutClickListener
  implements View.OnClickListener
{
  private SettingsActivity activity;

  LogoutClickListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    EventTracker.onEvent(this.activity, "设置中退出登录按钮点击量");
    this.activity.logout();
  }
}
