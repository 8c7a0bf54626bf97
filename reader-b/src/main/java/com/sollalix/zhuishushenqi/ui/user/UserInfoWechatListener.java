/*
 * Builds an H5BaseWebViewActivity intent for a fixed path under AppConfig.h5Url, starts it, then
 * records the tap with EventTracker and UserManager.trackEvent.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

/**
 * Opens the official account page in the in-app web view and logs the visit.
 */
final class UserInfoWechatListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoWechatListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = H5BaseWebViewActivity.newIntent(this.activity, "微信公众号", AppConfig.h5Url + "/public/jumpToWechat/index.html");
        this.activity.startActivity(intent);
        EventTracker.logEvent(this.activity, "微信公众号");
        // The empty map sends no page data with event 80; only the code and the current user id go
        // with it.
        HashMap<String, String> eventPage = new HashMap<>();
        UserManager.trackEvent("80", UserManager.getUserId(), null, eventPage);
    }
}
