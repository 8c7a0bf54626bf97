/*
 * Forwards every click on the view it is attached to to the verify activity's submit method.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class SmsVerifyClickListener implements View.OnClickListener {
    private SmsVerifyActivity activity;

    SmsVerifyClickListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.submit();
    }
}
