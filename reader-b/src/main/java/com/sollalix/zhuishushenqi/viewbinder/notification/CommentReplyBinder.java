/*
 * Shows a reply to the user's comment. The main text is the replier's nickname and reply joined by
 * a full-width colon, and the sub text is the user's own comment. A tap opens the post the reply
 * belongs to.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;

public class CommentReplyBinder extends NotifBinder {
    public static final String LABEL = "comment_reply";

    public CommentReplyBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        NotificationItem item = getItem();
        // Any missing link in the chain gives an empty string rather than a partial "nickname："
        // line.
        if (item == null || item.getTrigger() == null || item.getTrigger().getNickname() == null || item.getComment() == null || item.getComment().getContent() == null) {
            return "";
        }
        return item.getTrigger().getNickname() + "：" + item.getComment().getContent();
    }

    @Override
    public String getSubText() {
        return (getItem() == null || getItem().getMyComment() == null || getItem().getMyComment().getContent() == null) ? "" : getItem().getMyComment().getContent();
    }

    @Override
    public Intent getIntent(Context context) {
        // Builds the post intent first and then calls buildRepliedInfoForCommentReply on the item.
        // Unlike the text getters, this requires a non-null item.
        Intent intent = getPostIntent(context, getItem().getPost());
        getItem().buildRepliedInfoForCommentReply();
        return intent;
    }

    @Override
    public String getLabel() {
        return "comment_reply";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_notif_comment;
    }
}
