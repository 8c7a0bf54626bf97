/*
 * Handles the hot-recommendation refresh button: it sorts the activity's shared hot-word list in
 * place, shows up to its first six entries, bumps their show counts and reports an exposure for
 * each. The updated list is then saved off the main thread by HotRecommendSaveTask, which reads it
 * through the activity field kept here.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.view.View;

import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter.SortWords;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HotRecommendRefreshListener implements View.OnClickListener {
    final NewSearchActivity activity;

    HotRecommendRefreshListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.trackHotRecommendRefresh(this.activity);
        if (null != this.activity.hotWords && this.activity.hotWords.size() > 0) {
            Collections.sort(this.activity.hotWords);
            int min = Math.min(this.activity.hotWords.size(), 6);
            List<SortWords> sortWords = new ArrayList<>();
            for (int i = 0; i < min; i++) {
                SortWords words = this.activity.hotWords.get(i);
                // Adds 1 to 3 to the stored count, since Math.random is below 1: a count of 4 with
                // random 0.7 gives (int)2.1 + 1 + 4 = 7.
                words.setShow((int) (Math.random() * 3.0d) + 1 + words.getShow());
                sortWords.add(words);
                BookExposureBean bookExposureModel = new BookExposureBean(
                        "1006",
                        "25", words.getBookId(),
                        words.getContent(),
                        "热门推荐", "0", i + 1);
                ExposureTracker.getInstance().reportExposure(bookExposureModel);
            }
            // The adapter gets only the shown slice, while the full list keeps every entry for the
            // next refresh.
            this.activity.hotAdapter.setWords(sortWords);
            this.activity.hotAdapter.notifyDataSetChanged();
            ExecutorPool.getFixedPool().execute(new HotRecommendSaveTask(this));
        }
    }
}
