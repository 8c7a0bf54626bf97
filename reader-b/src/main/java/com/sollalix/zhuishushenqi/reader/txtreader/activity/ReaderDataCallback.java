/*
 * Result callback that opens the current chapter on success and reports result code -1 with no
 * extra strings on failure; the result object is ignored.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class ReaderDataCallback implements ResultCallback {
   private ReaderNewActivity activity;

   ReaderDataCallback(ReaderNewActivity activity) {
      this.activity = activity;
   }

   public final void onFailure(ErrorInfo error) {
      this.activity.sendChapterResult(-1, new String[0]);
   }

   public final void onSuccess(Object result) {
       this.activity.openCurrentChapter();
   }
}
