/*
 * Handles taps on a hot-recommendation entry by opening that book's detail page instead of running
 * a text search. It flags the activity's book fragment as a hot-word search, records tracking
 * events, tags the launch Intent with exposure-source extras and then reports a server event
 * carrying the entry's text.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter.SortWords;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.util.HashMap;

final class HotRecommendItemClickListener implements AdapterView.OnItemClickListener {
    private NewSearchActivity activity;

    HotRecommendItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortWords item = (SortWords) this.activity.hotAdapter.getItem(position);
        // Entries without a book id cannot open a detail page, so they are ignored along with null
        // items.
        if (null == item || item.getBookId() == null) return;
        // The fragment may not exist yet; the flag is set only when it does.
        if (null != this.activity.bookFragment) {
            this.activity.bookFragment.hotWordSearch = true;
        }
        EventTracker.trackHotRecommendWord(this.activity, item.getContent());
        EventTracker.trackSearchEvent(this.activity, "热门推荐词");
        EventTracker.trackRecommendHotwordClick(this.activity, "推荐热词点击量");
        Intent intent = NewBookInfoActivity.createIntent(this.activity, item.getBookId());
        // Rank is sent 1-based: tapping the third entry, position 2, sends "3".
        ExposureTracker.getInstance().putSourceExtras(intent, "25", "-1", "热门推荐", "-1", (position + 1) + "", "-1");
        intent.putExtra("whereClick", "recommend");
        this.activity.startActivity(intent);
        HashMap<String, String> hs = new HashMap<>();
        hs.put("param1", item.getContent());
        hs.put("param2", "1");
        hs.put("param3", "1");
        AccountUtils.reportEvent("26", AccountUtils.getUserId(), null, hs);
    }
}
