/*
 * Forwards third-party login results from the ShareSDK callbacks to the login activity's handler
 * as messages, so the activity handles them on that handler's thread. Each message carries the
 * outcome in arg1, the callback's action code in arg2 and the platform in obj.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class AuthLoginPlatformListener implements PlatformActionListener {
  private AuthLoginActivity activity;

  AuthLoginPlatformListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    // arg1 is 1 for completion, 2 for an error and 3 for a cancel; the hashMap passed to
    // onComplete is not forwarded.
    Message message = new Message();
    message.arg1 = 1;
    message.arg2 = i;
    message.obj = platform;
    activity.handler.sendMessage(message);
  }

  public final void onError(Platform platform, int i, Throwable throwable) {
    throwable.printStackTrace();
    Message message = new Message();
    message.arg1 = 2;
    message.arg2 = i;
    message.obj = platform;
    activity.handler.sendMessage(message);
  }

  public final void onCancel(Platform platform, int i) {
    Message message = new Message();
    message.arg1 = 3;
    message.arg2 = i;
    message.obj = platform;
    activity.handler.sendMessage(message);
  }
}
