/*
 * Opens the local read-history screen, then logs an analytics event. It also sends a tracking
 * event under code "75" with the current user id, a null argument and an empty map.
 * ReadHistoryItemClickListener tags its intents with the same code.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class UserInfoReadHistoryListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoReadHistoryListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, ReadHistoryActivity.class);
        this.activity.startActivity(intent);
        EventTracker.logEvent(this.activity, "本地阅读历史");
        HashMap<String, String> eventPage = new HashMap<>();
        // The map is empty and never filled before the call.
        UserManager.trackEvent("75", UserManager.getUserId(), null, eventPage);
    }
}
