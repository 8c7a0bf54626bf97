/*
 * Timer tick for the SMS countdown. Each run lowers the activity's countdown by one until it
 * reaches zero, then posts the current value as a what=1 message so the handler can update the UI
 * on its own thread.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Message;

import java.util.TimerTask;

final class SmsCountdownTask extends TimerTask {
    private SmsVerifyActivity activity;

    SmsCountdownTask(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countdown > 0) {
            --this.activity.countdown;
        }

        // A message is sent even at zero, so the handler keeps receiving 0 until the timer is
        // cancelled elsewhere.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = this.activity.countdown;
        this.activity.handler.sendMessage(msg);
    }
}
