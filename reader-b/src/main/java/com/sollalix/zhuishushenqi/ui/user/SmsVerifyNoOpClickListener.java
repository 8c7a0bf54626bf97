/*
 * Click listener that does nothing; the activity passed to the constructor is not stored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class SmsVerifyNoOpClickListener implements View.OnClickListener {
    SmsVerifyNoOpClickListener(SmsVerifyActivity activity) {}

    @Override
    public final void onClick(View v) {}
}
