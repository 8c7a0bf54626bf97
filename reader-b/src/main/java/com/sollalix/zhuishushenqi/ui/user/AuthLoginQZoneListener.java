/*
 * On click, puts the login activity into its loading state and starts a QZone login with the first
 * platformNames entry and a last argument of true.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import cn.sharesdk.tencent.qzone.QZone;

final class AuthLoginQZoneListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginQZoneListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.setLoading(true);
    AuthLoginActivity.startPlatformLogin(activity, view, QZone.NAME, activity.platformNames[0], true);
  }
}
