/*
 * Describes a follow notification. The main text is the follower's nickname and the item header,
 * with no sub text and the comment icon. getIntent fills a User from the item's jump target and
 * trigger.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.model.User;

public class FollowBinder extends NotifBinder {
    public static final String LABEL = "follow";

    public FollowBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        if (getItem() == null || getItem().getTrigger() == null) {
            return "";
        }
        // Only the item and trigger are checked; nickname N and header H give "N H".
        return getItem().getTrigger().getNickname() + " " + getItem().getHeader();
    }

    @Override
    public String getSubText() {
        return "";
    }

    @Override
    public Intent getIntent(Context context) {
        User user = new User();
        if (getItem() != null) {
            // The jump target serves as the user id.
            user.setId(getItem().getJumpTo());
        }
        // The item is used here without the null check above, so a non-null item is required.
        if (getItem().getTrigger() != null) {
            user.setNickname(getItem().getTrigger().getNickname());
        }
        context.startActivity(null);
        return null;
    }

    @Override
    public String getLabel() {
        return "follow";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_notif_comment;
    }
}
