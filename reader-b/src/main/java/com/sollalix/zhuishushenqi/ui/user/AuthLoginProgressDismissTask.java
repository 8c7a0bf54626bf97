/*
 * Runnable that hides the login activity's progress overlay, and calls dismiss only when
 * SVProgressHUD reports the overlay as showing.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class AuthLoginProgressDismissTask implements Runnable {
  private AuthLoginActivity activity;

  AuthLoginProgressDismissTask(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    if (SVProgressHUD.isShowing(activity)) {
      SVProgressHUD.dismiss(activity);
    }
  }
}
