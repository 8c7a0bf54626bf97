/*
 * Receives the result of loading a float-layer cover for FloatLayerManager. A failure is only
 * logged, while a success stores the bitmap on the manager and shows it through the manager's
 * controller.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.util.AppLog;

final class ImageDownloadCallback implements GlideImageLoader.ImageLoadCallback {

    private FloatLayerManager manager;
    private String imageUrl;

    ImageDownloadCallback(FloatLayerManager manager, String imageUrl) {
        this.manager = manager;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onLoadFailed() {
        AppLog.info(FloatLayerManager.TAG, "downloadFail imageFullUrl:" + imageUrl);
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        manager.coverBitmap  = bitmap;
        // Any layer already on screen is hidden first, so the new bitmap replaces it rather than
        // adding a second window.
        manager.hideFloatLayer();
        // Shown only if a bean and activity are still set and the activity still matches the
        // bean's page, since these can change while the image loads.
        if (manager.currentBean != null && manager.activity != null
                && manager.coverBitmap != null
                && FloatLayerCondition.matchesAnyPage(manager.activity, manager.currentBean.getFloatLayerPage())
                ) {
            if (manager.listener == null)
                manager.listener = new FloatLayerController(manager.activity);
            if (manager.listener != null)
                manager.listener.setListener(manager);
            if (manager.listener != null) {
                manager.listener.show(manager.activity, manager.currentBean.get_id(), manager.coverBitmap, imageUrl);
            }
        }
    }
}
