/*
 * Maps a login error code to a Chinese toast message and shows it on the UI thread; codes it does
 * not recognise produce no toast.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class LoginErrorToast implements Runnable {
    private AuthLoginActivity activity;
    private String messageCode;

    LoginErrorToast(AuthLoginActivity activity, String code) {
        this.activity = activity;
        this.messageCode = code;
    }

    @Override
    public final void run() {
        String msg = "";
        if ("UNUSUAL_USER".equals(this.messageCode)) {
            msg = "号码异常，请到公众号联系客服处理";
        } else if ("INVALID_PARAMS".equals(this.messageCode)) {
            msg = "请输入合法的手机号";
        } else if ("REATE_LIMITER".equals(this.messageCode)) {
            msg = "手速太快啦，请稍后再试";
        } else if ("limit_5".equals(this.messageCode)) {
            msg = "超过当日限额，明天再来吧";
        } else {
            // Any other code, including null, returns here before anything is shown, because
            // equals on the constant is false for null.
            return;
        }
        ActivityStackManager.showToastOnUiThread(this.activity, msg, 1);
    }
}
