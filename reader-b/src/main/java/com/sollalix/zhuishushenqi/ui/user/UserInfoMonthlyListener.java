/*
 * Starts a monthly subscription payment for logged-in users, tagged with the source userinfo, and
 * sends logged-out users to the login screen instead. The click event is recorded in both cases,
 * after the branch runs.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.UserManager;

final class UserInfoMonthlyListener implements View.OnClickListener {
  private UserInfoActivity activity;

  UserInfoMonthlyListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    if (UserManager.isLogin()) {
      EventTracker.trackEvent(this.activity, "个人中心页面开通包月");
      MonthlyPaymentLauncher launcher = new MonthlyPaymentLauncher(activity);
      launcher.startMonthlyPayment("userinfo");
    } else {
      Intent intent = AuthLoginActivity.buildIntent(activity);
      this.activity.startActivity(intent);
    }
    EventTracker.trackClick(this.activity, "包月");
  }
}
