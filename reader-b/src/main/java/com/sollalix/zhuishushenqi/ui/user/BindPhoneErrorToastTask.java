/*
 * Runnable that maps a server error code to a long toast on the bind phone activity, shown through
 * the UI-thread helper. It recognises four codes: UNUSUAL_USER, INVALID_PARAMS, REATE_LIMITER and
 * limit_5.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.widget.Toast;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class BindPhoneErrorToastTask implements Runnable {
  private BindPhoneActivity activity;
  private String code;

  BindPhoneErrorToastTask(BindPhoneActivity activity, String code) {
    this.activity = activity;
    this.code = code;
  }

  public final void run() {
    BindPhoneActivity rst;
    String cn;
    if ("UNUSUAL_USER".equals(this.code)) {
      rst = this.activity;
      cn = "号码异常，请到公众号联系客服处理";
    } else if ("INVALID_PARAMS".equals(this.code)) {
      rst = this.activity;
      cn = "请输入合法的手机号";
    } else if ("REATE_LIMITER".equals(this.code)) {
      rst = this.activity;
      cn = "手速太快啦，请稍后再试";
    } else if ("limit_5".equals(this.code)) {
      rst = this.activity;
      cn = "超过当日限额，明天再来吧";
    } else {
      // Any other code, including null, returns without showing anything, because equals on the
      // literal is false.
      return;
    }
    ActivityStackManager.showToastOnUiThread(rst, cn, Toast.LENGTH_LONG);
  }
}
