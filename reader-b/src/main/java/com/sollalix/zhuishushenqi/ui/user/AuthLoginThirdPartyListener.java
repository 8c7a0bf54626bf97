/*
 * Routes a labelled login button to the matching platform login by comparing the constructor's
 * label string for an exact match. The QQ, WeChat and Weibo labels start a platform login with a
 * last argument of false, while the Xiaomi label only logs an analytics event.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class AuthLoginThirdPartyListener implements View.OnClickListener {
  private AuthLoginActivity activity;
  private String label;

  AuthLoginThirdPartyListener(AuthLoginActivity activity, String label) {
    this.activity = activity;
    this.label = label;
  }

  public final void onClick(View view) {
    try {
      // Only the QQ branch puts the activity into its loading state before login starts; a label
      // that matches no branch does nothing.
      if ("QQ登录".equals(this.label)) {
        this.activity.setLoading(true);
        AuthLoginActivity.startPlatformLogin(activity, view, QZone.NAME, activity.platformNames[0], false);
      } else if ("微信登录".equals(this.label)) {
        AuthLoginActivity.startPlatformLogin(activity, view, Wechat.NAME, activity.platformNames[1], false);
      } else if ("微博登录".equals(this.label)) {
        AuthLoginActivity.startPlatformLogin(activity, view, SinaWeibo.NAME, activity.platformNames[2], false);
      } else if ("小米登录".equals(this.label)) {
        // Logs event L05 for the current user with param1 set to Xiaomi; no login is started on
        // this path.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("param1", "Xiaomi");
        UserManager.logEvent("L05", UserManager.getUserId(), null, param);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
