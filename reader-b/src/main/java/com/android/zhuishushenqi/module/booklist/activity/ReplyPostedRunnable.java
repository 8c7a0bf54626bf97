/*
 * Runnable that reloads the comment list from page 0.
 */
package com.android.zhuishushenqi.module.booklist.activity;

/** After a comment is posted the list is loaded again from the first page, so it shows the new one. */
final class ReplyPostedRunnable implements Runnable {
    private final BookListCommentActivity activity;

    ReplyPostedRunnable(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is done once the activity is finishing or has no progress helper, since the run
        // may come after the screen has started closing.
        if (activity.isFinishing() || activity.progressHelper == null) {
            return;
        }
        BookListCommentActivity.resetPageIndex(activity, 0);
        activity.mCommentList.clearData();
        activity.progressHelper.loadComments(activity.params.bookListId, true);
    }
}
