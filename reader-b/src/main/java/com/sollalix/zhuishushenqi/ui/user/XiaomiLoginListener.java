/*
 * Click handler on the login screen that logs tracking event L05 with the current page, a null
 * page source and a fixed platform label as param1; the shown handler starts no login itself.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class XiaomiLoginListener implements View.OnClickListener {
    private AuthLoginActivity activity;

    XiaomiLoginListener(AuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("param1", "Xiaomi");
        AccountUtils.trackEvent("L05", AccountUtils.getCurrentPage(), null, map);
    }
}
