/*
 * Passes a non-null API result to the bind phone handler as a what 2 message, which
 * BindPhoneHandler hands to onBindResult; failures and null results are dropped.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Message;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;

class BindPhoneSuccessCallback implements ApiCallback {
  private BindPhoneActivity activity;

  BindPhoneSuccessCallback(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void onFailure(Object object) {
  }

  public final void OnSuccess(Object object) {
    if (object != null) {
      Message message = new Message();
      message.what = 2;
      message.obj = object;
      this.activity.handler.sendMessage(message);
    }
  }
}
