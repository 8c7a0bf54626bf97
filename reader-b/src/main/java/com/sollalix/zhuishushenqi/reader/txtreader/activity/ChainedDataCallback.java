/*
 * Result callback for a chapter request that first clears the loading view and flag, then either
 * passes the outcome to the first chained callback or handles it itself.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class ChainedDataCallback implements ResultCallback {
   private ReaderNewActivity activity;
   private ResultCallback[] callbacks;

   ChainedDataCallback(ReaderNewActivity activity, ResultCallback[] callbacks) {
      this.activity = activity;
      this.callbacks = callbacks;
   }

   public final void onFailure(ErrorInfo error) {
      this.activity.loadingView.hide();
      this.activity.setLoading(false);
      // When hasCallbacks accepts the array, only callbacks[0] is told; later entries are not
      // called here.
      if (this.activity.hasCallbacks(this.callbacks)) {
         this.callbacks[0].onFailure(error);
      } else {
         // Without a chain, failure becomes result code -6 carrying "code  :  message", or a fixed
         // text when no error object arrived.
         if (error != null) {
            this.activity.sendChapterResult(-6, new String[]{error.getCode() + "  :  " + error.getMessage()});
         } else {
            this.activity.sendChapterResult(-6, new String[]{"章节获取isOk=false"});
         }

      }
   }

   public final void onSuccess(Object result) {
      this.activity.setLoading(false);
      this.activity.loadingView.hide();
      if (this.activity.hasCallbacks(this.callbacks)) {
         this.callbacks[0].onSuccess(result);
      } else {
         // The reload runs only while the activity is alive and has a current chapter, reusing its
         // stored direction flag.
         if (this.activity.isActivityAlive() && this.activity.currentChapter != null) {
            this.activity.loadChapterContent(this.activity.currentChapter, this.activity.isForward);
         }

      }
   }
}
