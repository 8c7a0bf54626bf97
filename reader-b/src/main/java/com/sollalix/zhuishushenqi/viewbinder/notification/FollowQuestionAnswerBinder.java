/*
 * Supplies display text for a notification about a new answer on a followed book-aid question. The
 * main text pairs the trigger user's nickname with the answer content, and the sub text is the
 * question's title. Both fall back to an empty string when a needed part is missing. The icon is
 * the post icon, and no intent is built.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;

/**
 * Notification for a new answer on a followed book-aid question.
 */
public class FollowQuestionAnswerBinder extends NotifBinder {
    public static final String LABEL = "bookaid_question_answer_follow";

    public FollowQuestionAnswerBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        NotificationItem item = getItem();
        // The text is "nickname：answer", with a full-width colon, or empty when any part is
        // missing.
        return (item == null || item.getTrigger() == null || item.getTrigger().getNickname() == null || getItem().getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) ? "" : String.format("%s：%s", item.getTrigger().getNickname(), getItem().getBookAidAnswer().getContent());
    }

    @Override
    public String getSubText() {
        NotificationItem item = getItem();
        // Empty unless the user's question and its title are both present.
        return (item == null || item.getMyBookAidQuestion() == null || item.getMyBookAidQuestion().getTitle() == null) ? "" : item.getMyBookAidQuestion().getTitle();
    }

    @Override
    public Intent getIntent(Context context) {
        // The context is unused.
        return null;
    }

    @Override
    public String getLabel() {
        // Returns the same value as LABEL.
        return "bookaid_question_answer_follow";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_notif_post;
    }
}
