/*
 * Result callback for a buy-key request: failure reports result code -9 to the reader activity
 * with no extra strings, and success reloads the current chapter with the stored callbacks.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;

final class BuyKeyDataCallback implements ResultCallback {
   private ReaderNewActivity activity;
   private ResultCallback[] callbacks;

   BuyKeyDataCallback(ReaderNewActivity activity, ResultCallback[] callbacks) {
      this.activity = activity;
      this.callbacks = callbacks;
   }

   public final void onFailure(ErrorInfo error) {
      this.activity.sendChapterResult(-9, new String[0]);
   }

   public final void onSuccess(Object result) {
      AdvertBuyKeyBean buyKey = (AdvertBuyKeyBean)result;
      // A null bean is dropped, so neither a reload nor an error report happens.
      if (buyKey != null) {
         this.activity.loadCurrentChapter(this.callbacks);
      }

   }
}
