/*
 * Receives the result of the reader-page cover load started by showViewOnReader. On success it
 * stores the bitmap and fills the view through updateReadMarketView, but only when both the bitmap
 * and the view are present. On failure it hides the view. Both paths clear isRunning, which
 * showViewOnReader needs before it will start another show or load.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

final class ReadMarketCoverCallback implements GlideImageLoader.ImageLoadCallback {
    private Activity activity;
    private ReadMarketManager owner;
    private View view;

    ReadMarketCoverCallback(ReadMarketManager owner, View readMarketView, Activity activity) {
        this.owner = owner;
        this.view = readMarketView;
        this.activity = activity;
    }

    @Override
    public final void onLoadSuccess(Bitmap imageBitmap) {
        this.owner.coverBitmap = imageBitmap;
        if (!(this.owner.coverBitmap == null || this.view == null)) {
            this.owner.updateReadMarketView(this.activity, this.view);
        }
        this.owner.isRunning = false;
    }

    @Override
    public final void onLoadFailed() {
        // 8 is View.GONE. Hiding here stops an empty banner from staying on screen.
        AdvertHelper.setVisibility(this.view, 8);
        this.owner.isRunning = false;
    }
}
