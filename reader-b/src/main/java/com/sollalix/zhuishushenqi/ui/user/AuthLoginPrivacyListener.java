/*
 * Click handler for the login screen that opens a web view on the privacy protection policy, using
 * the configured privacy URL and a fixed page title.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;

final class AuthLoginPrivacyListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginPrivacyListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    Intent intent = H5BaseWebViewActivity.newIntent(activity, "用户隐私保护政策", AppConfig.PRIVACY_URL);
    activity.startActivity(intent);
  }
}
