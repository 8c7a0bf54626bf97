/*
 * Receives the result of loading the entry's second cover image for the purchase view. On success
 * it stores the bitmap in the manager and lets updateBuyView draw it. On failure it hides the
 * purchase view.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

final class ReadMarketBuyCoverCallback implements GlideImageLoader.ImageLoadCallback {
    private Activity activity;
    private ReadMarketManager owner;

    ReadMarketBuyCoverCallback(ReadMarketManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onLoadSuccess(Bitmap imageBitmap) {
        this.owner.cover2Bitmap = imageBitmap;
        this.owner.updateBuyView(this.activity);
    }

    @Override
    public final void onLoadFailed() {
        this.owner.hideBuyView();
    }
}
