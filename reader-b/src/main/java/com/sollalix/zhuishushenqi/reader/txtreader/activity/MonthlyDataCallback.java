/*
 * Result callback for a chapter request that on success reloads or prefetches, and on failure
 * reports a result code chosen by whether the book is monthly.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

final class MonthlyDataCallback implements ResultCallback {
   private ReaderNewActivity activity;
   private ResultCallback[] callbacks;
   private int position;
   private boolean prefetch;

   MonthlyDataCallback(ReaderNewActivity activity, ResultCallback[] callbacks, boolean prefetch, int position) {
      this.activity = activity;
      this.callbacks = callbacks;
      this.prefetch = prefetch;
      this.position = position;
   }

   public final void onFailure(ErrorInfo error) {
      if (this.activity.hasCallbacks(this.callbacks)) {
         this.callbacks[0].onFailure(error);
      } else if (!this.prefetch) {
         byte resultCode;
         // Monthly books report code 3 and others code 2, both with no extra strings; prefetch
         // failures without a chain report nothing.
         if (this.activity.bookInfo.isBookIsMonthly()) {
            resultCode = 3;
         } else {
            resultCode = 2;
         }

         this.activity.sendChapterResult(resultCode, new String[0]);
      }

   }

   public final void onSuccess(Object result) {
      // Success is ignored entirely once the activity is no longer alive, chained callbacks
      // included, while the failure path has no such check.
      if (this.activity.isActivityAlive()) {
         if (this.activity.hasCallbacks(this.callbacks)) {
            this.activity.loadCurrentChapter(this.callbacks);
         } else if (this.prefetch) {
            ChapterManager.getInstance().prefetchChapter(this.position);
         } else {
            this.activity.loadCurrentChapter(new ResultCallback[0]);
         }
      }

   }
}
