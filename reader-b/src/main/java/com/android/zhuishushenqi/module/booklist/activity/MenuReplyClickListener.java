/*
 * Holds the comment id and nickname the menu was opened for and passes them on to replyTo.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;

/** "Reply" in the comment menu: closes the menu and starts a reply to that comment. */
final class MenuReplyClickListener implements View.OnClickListener {
    private final BookListCommentActivity activity;
    private final String targetId;
    private final String nickname;

    MenuReplyClickListener(BookListCommentActivity activity, String targetId, String nickname) {
        this.activity = activity;
        this.targetId = targetId;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View v) {
        // moreMenu is read without a null check, so this listener must only be set on views of the
        // open menu; it closes before the reply starts.
        activity.moreMenu.dismiss();
        BookListCommentActivity.replyTo(activity, targetId, nickname);
    }
}
