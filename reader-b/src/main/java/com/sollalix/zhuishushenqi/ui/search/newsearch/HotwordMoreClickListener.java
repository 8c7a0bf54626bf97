/*
 * Logs two tracking events and then starts the ranking activity inside one try block, so an
 * exception from tracking skips the navigation instead of crashing the tap handler.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.NewSearchHotwordActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * Opens the hot word ranking screen and carries the monthly flag over when the activity is in
 * monthly mode.
 */
final class HotwordMoreClickListener implements View.OnClickListener {
    private NewSearchActivity activity;

    HotwordMoreClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            EventTracker.trackHotwordRankEntry(activity, "热词排行榜页面进入量");
            EventTracker.trackSearchEvent(activity, "热词搜索查看更多");
            Intent intent = new Intent(activity, NewSearchHotwordActivity.class);
            // Outside month mode no monthly extra is put at all, so the intent carries no such
            // key.
            if (activity.monthMode) {
                intent.putExtra("monthly", true);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
