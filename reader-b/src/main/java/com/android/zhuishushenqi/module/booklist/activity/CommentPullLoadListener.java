/*
 * Maps the comment list's pull and end-of-list events onto BookListCommentActivity's page index
 * and its progress helper.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import com.sollalix.zhuishushenqi.ui.refreshlist.LoadMoreListener;

/**
 * Pulling the comment list loads it again from the first page; reaching its end asks for the next
 * page (onListEvent undoes the page count when nothing more came).
 */
final class CommentPullLoadListener implements LoadMoreListener {
    private final BookListCommentActivity activity;

    CommentPullLoadListener(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page index goes back to 0 and the shown comments are cleared before the reload, so
        // the first page replaces them; loadComments gets true here and false for a next page.
        BookListCommentActivity.resetPageIndex(activity, 0);
        if (activity.progressHelper != null) {
            activity.mCommentList.clearData();
            activity.progressHelper.loadComments(activity.params.bookListId, true);
        }
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request for the next page is made.
        activity.pageIndex++;
        if (activity.progressHelper != null) {
            activity.progressHelper.loadComments(activity.params.bookListId, false);
        }
    }
}
