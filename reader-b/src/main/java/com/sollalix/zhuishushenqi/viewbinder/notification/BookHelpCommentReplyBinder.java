/*
 * Shows a reply to the user's book-aid comment. The main line is the replier's nickname and reply
 * text joined by a full-width colon, and the sub line is the user's own comment. Missing pieces
 * give empty strings, no intent is built, and the post icon is always used.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;

public class BookHelpCommentReplyBinder extends NotifBinder {
    /**
     * Same string that getLabel returns.
     */
    public static final String LABEL = "bookaid_comment_reply";

    public BookHelpCommentReplyBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        NotificationItem item = getItem();
        // All five parts must be non-null: nickname "N" with content "hi" gives "N：hi", while a
        // null nickname yields "" rather than a partial line.
        return (item == null || item.getTrigger() == null || item.getTrigger().getNickname() == null || item.getBookAidComment() == null || item.getBookAidComment().getContent() == null) ? "" : item.getTrigger().getNickname() + "：" + item.getBookAidComment().getContent();
    }

    @Override
    public String getSubText() {
        NotificationItem item = getItem();
        // Empty unless the user's own comment and that comment's content are both present.
        return (item == null || item.getMyBookAidComment() == null || item.getMyBookAidComment().getContent() == null) ? "" : item.getMyBookAidComment().getContent();
    }

    @Override
    public Intent getIntent(Context context) {
        return null;
    }

    @Override
    public String getLabel() {
        return "bookaid_comment_reply";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_notif_post;
    }
}
