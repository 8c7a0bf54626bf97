/*
 * Opens the settings screen with the from_user_info extra set to true. It then logs an analytics
 * event and sends a tracking event under code "81" with the current user id, a null argument and
 * an empty map.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class UserInfoSettingsListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoSettingsListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, SettingsActivity.class);
        intent.putExtra("from_user_info", true);
        // The activity starts before either event is sent, so an exception from tracking comes
        // only after navigation has been requested.
        this.activity.startActivity(intent);
        EventTracker.logEvent(this.activity, "设置中心");
        HashMap<String, String> eventPage = new HashMap<>();
        UserManager.trackEvent("81", UserManager.getUserId(), null, eventPage);
    }
}
