/*
 * Receives the result of loading a float-layer image. In both cases it calls
 * HomeShelfFragment.showFloatLayer with the stored title.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

final class ShelfFloatLayerImageCallback implements GlideImageLoader.ImageLoadCallback {
    private HomeShelfFragment fragment;
    private String title;
    private FloatLayerBean.ActivityBean activityBean;

    ShelfFloatLayerImageCallback(HomeShelfFragment f, String t, FloatLayerBean.ActivityBean a) {
        fragment = f; title = t; activityBean = a;
    }

    @Override
    public final void onLoadFailed() {
        // On failure only the title is passed; the bean and the bitmap both go as null.
        HomeShelfFragment.showFloatLayer(fragment, null, null, title);
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // On success the loaded bitmap is passed together with the stored bean.
        HomeShelfFragment.showFloatLayer(fragment, activityBean, bitmap, title);
    }
}
