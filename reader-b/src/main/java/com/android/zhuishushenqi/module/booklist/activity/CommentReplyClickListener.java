/*
 * Passes the comment adapter's callbacks on to the activity: a reply tap opens that comment's menu
 * at the tapped view with its id and nickname, and a praise goes to the progress helper.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;

import com.android.zhuishushenqi.module.booklist.adapter.BookListCommentAdapter;

/** A tap on a comment opens its menu; a praise is sent to the server. */
final class CommentReplyClickListener implements BookListCommentAdapter.CommentActionListener {
    private final BookListCommentActivity activity;

    CommentReplyClickListener(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(View v, String id, String nickname) {
        BookListCommentActivity.showMoreMenu(activity, v, id, nickname);
    }

    @Override
    public void onPraise(String id) {
        // Without a progress helper the praise is dropped.
        if (activity.progressHelper != null) {
            activity.progressHelper.priseComment(id);
        }
    }
}
