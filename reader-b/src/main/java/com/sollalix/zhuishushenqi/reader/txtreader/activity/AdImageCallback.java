/*
 * Receives the result of an asynchronous Glide bitmap load and puts a successful bitmap onto the
 * ad view given at construction; a failed load leaves that view unchanged.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.android.zhuishushenqi.module.advert.reader.AdViewHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

final class AdImageCallback implements GlideImageLoader.ImageLoadCallback {
    private View adView;

    AdImageCallback(final ChapterReaderAdActivity chapterReaderAdActivity, final View adView) {
        this.adView = adView;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoadSuccess(final Bitmap bitmap) {
        // A null bitmap is ignored, so the view keeps whatever image it already had.
        if (bitmap != null) {
            AdViewHelper.setAdImage(this.adView, bitmap);
        }
    }
}
