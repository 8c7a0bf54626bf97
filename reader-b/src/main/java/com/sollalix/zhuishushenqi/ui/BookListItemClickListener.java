/*
 * Book list row click: logs the guess-you-like click event, then hands the unchanged adapter
 * position to the activity's openItem.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class BookListItemClickListener
        implements AdapterView.OnItemClickListener {
    private BookListActivity activity;

    BookListItemClickListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackGuessYouLikeClick(activity, "猜你喜欢查看更多列表点击量");
        activity.openItem(position);
    }
}
