/*
 * Click handler for the login screen that opens a web view on the user agreement page, using the
 * configured agreement URL and a fixed page title.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;

final class AuthLoginAgreementListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginAgreementListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    Intent intent = H5BaseWebViewActivity.newIntent(activity, "用户协议", AppConfig.USER_AGREEMENT_URL);
    activity.startActivity(intent);
  }
}
