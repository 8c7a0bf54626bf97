/*
 * Logs the user out on click, then records a logout event. Any exception from either step is
 * printed and swallowed.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class UserInfoLogoutListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoLogoutListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            UserInfoActivity.logout(this.activity);
            // The event is logged only if logout returns without throwing.
            EventTracker.logEvent(this.activity, "退出登录");
        } catch (Exception e) { e.printStackTrace(); }
    }
}
