/*
 * Base class for turning one NotificationItem into what a notification row shows. Subclasses
 * supply the texts, label, icon resource and tap intent. The base keeps the item and fills the
 * avatar from the item's trigger user.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

/**
 * Binds one notification to a notification row: main and sub text, the type icon and the sender's
 * avatar. Each notification label has its own subclass.
 */
public abstract class NotifBinder {

    /**
     * May be null; fillImageView checks it before reading the trigger.
     */
    private final NotificationItem item;

    public NotifBinder(NotificationItem item) {
        this.item = item;
    }

    public NotificationItem getItem() {
        return item;
    }

    public abstract String getMainText();

    public abstract String getSubText();

    /** Where a tap on the row leads, or null when it leads nowhere. */
    public abstract Intent getIntent(Context context);

    public abstract String getLabel();

    protected abstract int getIconRes();

    /** Shows the sender's avatar; official notifications override this with the fixed one. */
    public void fillImageView(SmartImageView image) {
        // A missing item or trigger gives a null URL, which is passed on together with the
        // avatar_default resource.
        String avatar = item != null && item.getTrigger() != null ? item.getTrigger().getFullAvatar() : null;
        image.setImageUrl(avatar, R.drawable.avatar_default);
    }

    /**
     * The post a notification is about. The program holds no post screen of its own, so there is
     * nothing to open and the row's tap does nothing.
     */
    protected Intent getPostIntent(Context context, Object post) {
        return null;
    }
}
