/*
 * Receives countdown ticks on the handler's thread. For a what=1 message it passes arg1 to
 * updateCountdown; messages with any other what value are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.os.Message;

final class SmsVerifyHandler extends Handler {
    private SmsVerifyActivity activity;

    SmsVerifyHandler(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SmsVerifyActivity.updateCountdown(this.activity, msg.arg1);
                break;
        }
    }
}
