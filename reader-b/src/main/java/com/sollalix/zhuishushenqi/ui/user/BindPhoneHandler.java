/*
 * Message handler for the bind phone screen: what 1 updates the countdown with the value in arg1,
 * and what 2 passes the bind result in obj to onBindResult. Other what values are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.os.Message;

import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;

final class BindPhoneHandler extends Handler {
  private BindPhoneActivity activity;

  BindPhoneHandler(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void handleMessage(Message message) {
    try {
      switch (message.what) {
        case 1:
          BindPhoneActivity.showCountdown(this.activity, message.arg1);
          return;
        case 2:
          // BindPhoneSuccessCallback posts these what 2 messages; an obj of another type throws a
          // ClassCastException, which is printed below.
          BindPhoneResultEntrty result = (BindPhoneResultEntrty) message.obj;
          this.activity.onBindResult(result);
          return;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
