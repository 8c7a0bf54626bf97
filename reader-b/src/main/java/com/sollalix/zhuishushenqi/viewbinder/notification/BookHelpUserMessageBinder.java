/*
 * Describes a user-message notification. It shows only a title as main text, with no sub text, a
 * transparent icon, the official avatar as image, and no intent.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

public class BookHelpUserMessageBinder extends NotifBinder {
    /**
     * Same string that getLabel returns.
     */
    public static final String LABEL = "user_message";

    public BookHelpUserMessageBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        NotificationItem item = getItem();
        // Returns an empty string instead of null when the item or its title is missing.
        return (item == null || item.getTitle() == null) ? "" : getItem().getTitle();
    }

    @Override
    public String getSubText() {
        return "";
    }

    @Override
    public Intent getIntent(Context context) {
        return null;
    }

    @Override
    public String getLabel() {
        return "user_message";
    }

    @Override
    protected int getIconRes() {
        // A transparent drawable leaves the icon slot empty.
        return R.drawable.transparent;
    }

    @Override
    public void fillImageView(SmartImageView image) {
        // Always shows the bundled official avatar, decoded and passed through
        // AdvertHelper.processBitmap.
        image.setImageBitmap(AdvertHelper.processBitmap(BitmapFactory.decodeResource(image.getResources(), R.drawable.official_avatar)));
    }
}
