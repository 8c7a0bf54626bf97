/*
 * Handles taps on the search-history list: the tapped history word is looked up by position and
 * handed to the activity's onResult, then two search-tracking events are recorded.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.List;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private NewSearchActivity activity;

    HistoryItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        List<String> keys = activity.searchManager.getHistory();
        // History is reread on each tap, so a null list or a position outside it does nothing.
        if (null != keys && position >= 0 && position < keys.size()) {
            activity.onResult(keys.get(position));
            keys.get(position);
            EventTracker.trackSearchEvent(activity, "搜索历史");
            EventTracker.trackSearchHistoryClick(activity, "搜索历史点击量");
        }
    }
}
