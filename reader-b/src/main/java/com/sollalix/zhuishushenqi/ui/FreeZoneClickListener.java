/*
 * Opens the free-zone page at AppConfig.freeZoneUrl in an H5BaseWebViewActivity with a fixed
 * title, then closes the monthly-success screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

final class FreeZoneClickListener implements View.OnClickListener {
    private OPenMonthlySuccessActivity activity;
    
    FreeZoneClickListener(OPenMonthlySuccessActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = H5BaseWebViewActivity.newIntent(activity, "\u514d\u8d39\u770b\u4e13\u533a", AppConfig.freeZoneUrl);
        activity.startActivity(intent);
        // finish() runs after startActivity, so back from the web page does not return to this
        // screen.
        activity.finish();
    }
}
