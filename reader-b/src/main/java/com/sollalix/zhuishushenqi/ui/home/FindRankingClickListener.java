/*
 * Logs a click event under its label, then opens BookRankListActivity from the activity given at
 * construction, so the click never asks the fragment for its host.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.BookRankListActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The find tab's ranking entry: all rankings.
 */
final class FindRankingClickListener implements View.OnClickListener {

    private final HomeFindFragment fragment;
    private final Activity activity;

    FindRankingClickListener(HomeFindFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.trackEvent(activity, "发现-排行榜点击量");
        activity.startActivity(new Intent(activity, BookRankListActivity.class));
    }
}
