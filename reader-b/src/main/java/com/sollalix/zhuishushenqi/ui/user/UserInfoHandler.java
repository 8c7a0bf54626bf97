/*
 * Handler that leaves each message to the base Handler's handling and does not keep the activity
 * passed in.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.os.Message;

final class UserInfoHandler extends Handler {

  UserInfoHandler(UserInfoActivity userinfoactivity) {
  }

  public final void handleMessage(Message message) {
    super.handleMessage(message);
  }
}
