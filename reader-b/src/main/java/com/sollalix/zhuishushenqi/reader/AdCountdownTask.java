/*
 * Timer task that lowers ReaderAdActivity.countDown by one while it is positive, then sends the
 * resulting value to the activity's handler in arg1.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Message;

import java.util.TimerTask;

final class AdCountdownTask
        extends TimerTask {

    private ReaderAdActivity activity;

    AdCountdownTask(ReaderAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countDown > 0) {
            // counts down by one second
            this.activity.countDown = (0xFFFFFFFF + this.activity.countDown);
        }
        Message message = new Message();
        message.arg1 = this.activity.countDown;
        this.activity.handler.sendMessage(message);
    }

}
