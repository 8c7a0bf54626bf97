/*
 * Dialog confirm handler that reloads the current chapter with the stored callbacks and then
 * inverts the book's advert-enabled setting by book id.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
   private ReaderNewActivity activity;
   private ResultCallback[] callbacks;

   ConfirmClickListener(ReaderNewActivity activity, ResultCallback[] callbacks) {
      this.activity = activity;
      this.callbacks = callbacks;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.loadCurrentChapter(this.callbacks);
      // Each confirmation flips the stored state: enabled becomes disabled and disabled becomes
      // enabled.
      if (AdvertHelper.isBookAdvertEnabled(this.activity.bookInfo.bookId)) {
         AdvertHelper.setBookAdvertEnabled(this.activity.bookInfo.bookId, false);
      } else {
         AdvertHelper.setBookAdvertEnabled(this.activity.bookInfo.bookId, true);
      }

   }
}
