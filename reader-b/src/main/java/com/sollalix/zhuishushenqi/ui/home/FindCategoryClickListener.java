/*
 * Logs the click, sets the shared page source, then starts CategoryHomePageActivity from the
 * activity given at construction.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The find tab's category entry: the category home page.
 */
final class FindCategoryClickListener implements View.OnClickListener {

    private final HomeFindFragment fragment;
    private final Activity activity;

    FindCategoryClickListener(HomeFindFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.trackEvent(activity, "发现-分类点击量");
        // This is a shared static, written before the start so it already holds B1 when the new
        // screen runs. The next entry point that sets it overwrites the value.
        AdvertHelper.pageSource = "B1";
        activity.startActivity(new Intent(activity, CategoryHomePageActivity.class));
    }
}
