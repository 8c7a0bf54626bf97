/*
 * Switches the login screen back to its pre-login layout and hides the icon, back control, phone
 * layout and login buttons, which reverses AuthLoginShowPanelListener; any exception is printed
 * and swallowed.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class AuthLoginHidePanelListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginHidePanelListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    try {
      // 0 equals View.VISIBLE.
      activity.perLoginLayout.setVisibility(0);
      activity.appIcon.setVisibility(View.GONE);
      activity.userLoginBack.setVisibility(View.GONE);
      activity.blindPhoneLayout.setVisibility(View.GONE);
      activity.loginButtonLayout.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
