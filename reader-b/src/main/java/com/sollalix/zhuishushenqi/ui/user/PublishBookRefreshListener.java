/*
 * Pull-to-refresh handler for the published-books list. It hides the empty text at once, then
 * after 2000 ms runs a PublishBookRefreshRunnable that restarts loading. The activity field is
 * package-visible so that runnable can reach it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PublishBookRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PublishBookActivity activity;

    PublishBookRefreshListener(PublishBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.emptyText.setVisibility(View.GONE);
        // new Handler() binds to the calling thread's Looper, so the delayed runnable runs on the
        // same UI thread that delivered the refresh.
        new Handler().postDelayed(new PublishBookRefreshRunnable(this), 2000L);
    }
}
