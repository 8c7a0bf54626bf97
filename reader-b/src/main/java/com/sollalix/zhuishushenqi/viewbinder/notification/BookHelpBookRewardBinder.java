/*
 * Presents a reward notification for a book-aid answer. The main text is the item's title and the
 * sub text is the answer content, with the label string as the type key and a processed official
 * avatar as the image. No intent is built. The icon depends on whether the answer content exists,
 * so the sub text and icon stay in step.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

public class BookHelpBookRewardBinder extends NotifBinder {
    /**
     * Same string that getLabel returns.
     */
    public static final String LABEL = "bookaid_reward";

    public BookHelpBookRewardBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public String getMainText() {
        NotificationItem item = getItem();
        // Returns an empty string rather than null when the item or its title is missing, so the
        // result can be set on a view directly.
        return (item == null || item.getTitle() == null) ? "" : getItem().getTitle();
    }

    @Override
    public String getSubText() {
        NotificationItem item = getItem();
        return (item == null || item.getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) ? "" : getItem().getBookAidAnswer().getContent();
    }

    @Override
    public Intent getIntent(Context context) {
        return null;
    }

    @Override
    public String getLabel() {
        return "bookaid_reward";
    }

    @Override
    protected int getIconRes() {
        NotificationItem item = getItem();
        // Uses the same test as getSubText: with no answer content a transparent drawable leaves
        // the icon slot empty; otherwise the post icon is used.
        return (item == null || item.getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) ? R.drawable.transparent : R.drawable.ic_notif_post;
    }

    @Override
    public void fillImageView(SmartImageView image) {
        // Always shows the bundled official avatar, decoded from resources and passed through
        // AdvertHelper.processBitmap, whatever the item holds.
        image.setImageBitmap(AdvertHelper.processBitmap(BitmapFactory.decodeResource(image.getResources(), R.drawable.official_avatar)));
    }
}
