/*
 * Click handler for the monthly-subscription button on the source page. It acts only when the
 * button shows the subscribe prompt or is empty. A user who is not logged in is sent to the login
 * screen. A logged-in user has the open event logged and the monthly payment flow started with an
 * empty argument. Any other button text makes the click do nothing.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class VipSubscribeClickListener
        implements View.OnClickListener {

    private ReaderMixActivity activity;

    VipSubscribeClickListener(ReaderMixActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.sourceButton.getText().equals("成为包月用户，免费阅读本书>")) {
            // Login is checked first; the payment flow is started only for a logged-in account.
            if (!AccountUtils.isLoggedIn()) {
                this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
            } else {
                EventTracker.trackMonthlyOpen(this.activity, "换源页面开通包月");
                new MonthlyPaymentLauncher(this.activity).startMonthlyPayment("");
            }

        } else if (this.activity.sourceButton.getText().equals("")) {
            if (!AccountUtils.isLoggedIn()) {
                this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
            } else {
                EventTracker.trackMonthlyOpen(this.activity, "换源页面开通包月");
                new MonthlyPaymentLauncher(this.activity).startMonthlyPayment("");
            }

        }
    }

}
