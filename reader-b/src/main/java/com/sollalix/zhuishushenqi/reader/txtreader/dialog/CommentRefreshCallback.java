/*
 * Bridges the comment list's pull-to-refresh to the chapter comment dialog: each refresh asks the
 * dialog to load comments again with its current sort order and page.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.ui.refreshlist.RefreshCallback;

final class CommentRefreshCallback
    implements RefreshCallback
{
    private NewChapterCommentDialog dialog;

    CommentRefreshCallback(NewChapterCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onRefresh()
    {
        this.dialog.loadComments();
    }
}
