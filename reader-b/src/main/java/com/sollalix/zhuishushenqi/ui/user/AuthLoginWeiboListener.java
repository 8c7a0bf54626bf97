/*
 * On click, starts a Sina Weibo login with the third platformNames entry and a last argument of
 * true, without setting the activity's loading state first.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

final class AuthLoginWeiboListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginWeiboListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    AuthLoginActivity.startPlatformLogin(activity, view, SinaWeibo.NAME, activity.platformNames[2], true);
  }
}
