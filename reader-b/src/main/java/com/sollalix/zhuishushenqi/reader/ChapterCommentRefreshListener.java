/*
 * Pull-to-refresh listener for a chapter comment list view. Each refresh schedules an
 * EmptyRunnable, built around this listener, to run one second later.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ChapterCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChapterCommentDialog dialog;

	ChapterCommentRefreshListener(ChapterCommentDialog paramChapterCommentDialog) {
		dialog = paramChapterCommentDialog;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// A Handler made with no arguments binds to the calling thread's Looper, so the runnable
		// runs on that same thread after 1000 ms.
		new Handler().postDelayed(new EmptyRunnable(this),
				1000L);
	}
}
