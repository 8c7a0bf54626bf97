/*
 * Forwards a click on an ad view to the native ad given at construction, passing the ad activity
 * as context; a null ad makes clicks do nothing.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;

final class AdClickListener implements View.OnClickListener {
   private ChapterReaderAdActivity activity;
   private NativeAd ad;

   AdClickListener(ChapterReaderAdActivity activity, NativeAd ad) {
      this.activity = activity;
      this.ad = ad;
   }

   public final void onClick(View view) {
      if (this.ad != null) {
         this.ad.processClick(this.activity, view);
      }

   }
}
