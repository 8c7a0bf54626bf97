/*
 * Enables the verify button whenever the code field has at least one character and disables it
 * when the field is empty. Only afterTextChanged acts, so the button follows the final text after
 * each edit.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsCodeTextWatcher implements TextWatcher {
    private SmsVerifyActivity activity;

    SmsCodeTextWatcher(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // No length or digit check is made, so a single character of any kind enables the button.
        if (s.length() > 0) {
            SmsVerifyActivity.setButtonEnabled(this.activity, true);
        } else {
            SmsVerifyActivity.setButtonEnabled(this.activity, false);
        }
    }
}
