/*
 * Handles the send button. If the activity accepts the typed number, it opens the verify screen
 * with the activity's type and that number; otherwise it shows a phone error.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

final class SmsSendClickListener implements View.OnClickListener {
    private SmsSendActivity activity;

    SmsSendClickListener(SmsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (SmsSendActivity.isValidPhone(this.activity, this.activity.mNumberText.getText().toString())) {
            // The field text is passed exactly as typed, so it still contains any spaces the text
            // watcher removes only for its own check.
            Intent intent = SmsVerifyActivity.createIntent(this.activity, this.activity.type, this.activity.mNumberText.getText().toString());
            this.activity.startActivity(intent);
        } else {
            SmsSendActivity.showPhoneError(this.activity);
        }
    }
}
