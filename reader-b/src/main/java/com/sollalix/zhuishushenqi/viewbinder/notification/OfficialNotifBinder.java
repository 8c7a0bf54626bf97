package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

/**
 * Abstract base for notifications from the official account. Subclasses supply the texts, label
 * and icon, while this class builds no intent and always draws the official avatar, decoded from
 * resources and passed through AdvertHelper.processBitmap.
 */
public abstract class OfficialNotifBinder extends NotifBinder {
    public OfficialNotifBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public Intent getIntent(Context context) {
        return null;
    }

    @Override
    public void fillImageView(SmartImageView image) {
        image.setImageBitmap(AdvertHelper.processBitmap(BitmapFactory.decodeResource(image.getResources(), R.drawable.official_avatar)));
    }
}
