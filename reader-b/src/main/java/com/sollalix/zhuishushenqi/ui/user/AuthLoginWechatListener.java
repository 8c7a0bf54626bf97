/*
 * On click, starts a WeChat login with the second platformNames entry and a last argument of true;
 * unlike the QZone handler, it does not set the loading state.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

final class AuthLoginWechatListener implements View.OnClickListener {
  private AuthLoginActivity activity;

  AuthLoginWechatListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    AuthLoginActivity.startPlatformLogin(activity, view, Wechat.NAME, activity.platformNames[1], true);
  }
}
