/*
 * An image loader listener that copies a successfully loaded bitmap into the avatarView of the
 * UserInfoPortraitView it was created with. The other loading callbacks keep the base class's
 * empty behaviour.
 */
package com.sollalix.zhuishushenqi.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Puts the loaded avatar into the portrait; a failed load leaves the current picture. */
final class AvatarLoadListener extends SimpleImageLoadingListener {
    private final UserInfoPortraitView portraitView;

    AvatarLoadListener(UserInfoPortraitView portraitView) {
        this.portraitView = portraitView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Skips a null bitmap and a portrait whose avatarView is null, so neither case throws.
        if (loadedImage != null && portraitView.avatarView != null) {
            portraitView.avatarView.setImageBitmap(loadedImage);
        }
    }
}
