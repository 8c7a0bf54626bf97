/*
 * Reveals the full login panel by showing the icon, back control, phone layout and login buttons
 * and hiding the pre-login layout, which reverses AuthLoginHidePanelListener.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class AuthLoginShowPanelListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginShowPanelListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    try {
      activity.perLoginLayout.setVisibility(View.GONE);
      // 0 equals View.VISIBLE.
      activity.appIcon.setVisibility(0);
      activity.userLoginBack.setVisibility(0);
      activity.blindPhoneLayout.setVisibility(0);
      activity.loginButtonLayout.setVisibility(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
