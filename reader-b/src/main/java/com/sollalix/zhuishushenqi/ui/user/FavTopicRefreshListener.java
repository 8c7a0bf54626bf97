/*
 * Pull-to-refresh handler for the favorite topics list: it hides the empty text at once and posts
 * FavTopicRefreshRunnable with a 2000 ms delay on a Handler bound to the calling thread's Looper.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FavTopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyFavTopicFragment fragment;

    FavTopicRefreshListener(MyFavTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.emptyText.setVisibility(8);
        // The runnable reaches the fragment through this listener's package-visible field.
        new Handler().postDelayed(new FavTopicRefreshRunnable(this), 2000);
    }
}
