/*
 * Result callback that on success reloads the current chapter or prefetches a position, and on
 * failure reports an error unless the request was a prefetch.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

final class ConditionalDataCallback implements ResultCallback {
   private ReaderNewActivity activity;
   private ResultCallback[] callbacks;
   /**
    * Chapter index given to the chapter manager's prefetch; used only when prefetch is true and no
    * chained callbacks exist.
    */
   private int position;
   private boolean prefetch;

   ConditionalDataCallback(ReaderNewActivity activity, ResultCallback[] callbacks, boolean prefetch, int position) {
      this.activity = activity;
      this.callbacks = callbacks;
      this.prefetch = prefetch;
      this.position = position;
   }

   public final void onFailure(ErrorInfo error) {
      if (this.activity.hasCallbacks(this.callbacks)) {
         this.callbacks[0].onFailure(error);
      } else if (!this.prefetch) {
         this.activity.sendChapterResult(-10, new String[]{error.getCode() + "  :  " + error.getMessage()});
      }

   }

   public final void onSuccess(Object result) {
      if (this.activity.hasCallbacks(this.callbacks)) {
         // Chained callbacks win over the prefetch flag: with them, success always reloads the
         // current chapter.
         this.activity.loadCurrentChapter(this.callbacks);
      } else if (this.prefetch) {
         ChapterManager.getInstance().prefetchChapter(this.position);
      } else {
         this.activity.loadCurrentChapter(new ResultCallback[0]);
      }

   }
}
