package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

/**
 * Opens the VIP level rules page prepared by the activity.
 */
final class VipRuleClickListener implements View.OnClickListener {
    private UserVIPActivity activity;
    private Intent intent;

    VipRuleClickListener(UserVIPActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }
}
