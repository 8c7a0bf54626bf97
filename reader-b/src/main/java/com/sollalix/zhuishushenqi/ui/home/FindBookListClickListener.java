/*
 * Logs a click event under its label, then opens H5BaseWebViewActivity titled 书单 on
 * AppConfig.bookListUrl. It uses the activity it was given, not the fragment's current host.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The find tab's book-list entry: the book lists page in the in-app web view.
 */
final class FindBookListClickListener implements View.OnClickListener {

    private final HomeFindFragment fragment;
    private final Activity activity;

    FindBookListClickListener(HomeFindFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The click is tracked before the start, so it is counted even if the page fails to open.
        EventTracker.trackEvent(activity, "发现-书单点击量");
        activity.startActivity(H5BaseWebViewActivity.newIntent(activity, "书单", AppConfig.bookListUrl));
    }
}
