/*
 * Pull-to-refresh hook for the moment the comment list shows its last item; it stores the comment
 * dialog but never reads it.
 */
package com.sollalix.zhuishushenqi.reader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private ChapterCommentDialog dialog;

    LastItemVisibleListener(ChapterCommentDialog chapterCommentDialog) {
        this.dialog = chapterCommentDialog;
    }

    @Override
    public final void onLastItemVisible() {
        // no action when the last item becomes visible
    }
}
