/*
 * Turns each countdown tick from AdCountdownTask into screen updates on ReaderAdActivity, on the
 * thread whose looper the handler was built on. The seconds left arrive in msg.arg1. At 3 the
 * cancel layout appears, but only if the activity holds a chapter key. Above 0 the label shows a
 * value such as "(5S)". At 0 or less the countdown stops, a NamedCountEvent with the chapter key
 * and order is posted, and the activity closes.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.NamedCountEvent;

final class AdCountdownHandler
        extends Handler {

    private ReaderAdActivity activity;

    AdCountdownHandler(ReaderAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            if (msg.arg1 == 3 && this.activity.containChapterKey) {
            this.activity.cancelLayout.setVisibility(View.VISIBLE);
            }
            if (msg.arg1 <= 0) {
                try {
                    ReaderAdActivity.stopCountDown(activity);
                    EventBusHolder.getBus().post(
                            new NamedCountEvent(this.activity.chapterKey, this.activity.chapterOrder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if stopping the countdown or posting the event threw, so the ad screen
                // still closes once the count reaches zero.
                this.activity.finish();
            } else {
                this.activity.countDownText.setText("(" + msg.arg1 + "S)");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
