/*
 * Handles a tap on the new-user benefit entry of the home shelf. It reports event L12 with an
 * empty parameter map, then opens AppConfig.NEW_USER_BENEFIT_URL in an H5 web view activity under
 * a fixed title.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class NewUserBenefitClickListener implements View.OnClickListener {
    private HomeShelfFragment fragment;
    NewUserBenefitClickListener(HomeShelfFragment f) {
        fragment = f;
    }
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        AccountUtils.reportEvent("L12", AccountUtils.getEventSource(), null, params);
        // fragment.activity serves as both the intent context and the launcher, so it must be
        // non-null when the tap arrives.
        fragment.activity.startActivity(H5BaseWebViewActivity.newIntent(fragment.activity, "新用户福利", AppConfig.NEW_USER_BENEFIT_URL));
    }
}
