/*
 * Runnable that shows a progress overlay with a logging-in status text over the login activity;
 * AuthLoginProgressDismissTask hides it again.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class AuthLoginProgressShowTask implements Runnable {
  private AuthLoginActivity activity;

  AuthLoginProgressShowTask(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    SVProgressHUD.showWithStatus(activity, "登录中...");
  }
}
