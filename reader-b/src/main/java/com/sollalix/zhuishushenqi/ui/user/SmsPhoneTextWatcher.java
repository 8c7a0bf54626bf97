/*
 * Checks the phone field after each edit. It first lets the activity update its submit state, then
 * removes spaces from the text. Sending is enabled only if the text starts with one of the
 * activity's prefixes and is exactly 11 characters longer than that prefix. Null text or no
 * matching prefix disables sending.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsPhoneTextWatcher implements TextWatcher {
    private SmsSendActivity activity;

    SmsPhoneTextWatcher(SmsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        this.activity.updateSubmitState();

        SmsSendActivity target;
        // The null branch and the no-match branch both end at the single disable call below.
        if (s == null || s.toString() == null) {
            target = this.activity;
        } else {
            String phone = s.toString().replace(" ", "");

            // Valid input is a known prefix followed by an 11-digit number.
            for (String prefix : this.activity.prefixes) {
                // For example, with a 3-character prefix, text that is 14 characters long after
                // space removal passes. The first prefix that matches returns early and skips the
                // disable call.
                if (phone.startsWith(prefix) && phone.length() == 11 + prefix.length()) {
                    SmsSendActivity.setSendEnabled(this.activity, true);
                    return;
                }
            }

            target = this.activity;
        }

        SmsSendActivity.setSendEnabled(target, false);
    }
}
