/*
 * Table-of-contents click handler: the clicked position is used as the chapter index, opened
 * inside the reader for local books or through the activity's chapter loading for online ones, and
 * the dialog is dismissed in either case.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.peltario.txtreader.lib.model.TxtChapter;

final class TocItemClickListener implements DialogInterface.OnClickListener {
   private ReaderNewActivity activity;
   private ReaderTocDialog dialog;

   TocItemClickListener(ReaderNewActivity activity, ReaderTocDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onClick(DialogInterface dialogInterface, int which) {
      if (this.activity.isLocalBook) {
         TxtChapter chapter = ChapterManager.getInstance().getChapter(which);
         // An index with no chapter is skipped, but the dialog still closes.
         if (chapter != null) {
            this.activity.readerViewManager.openInnerChapter(chapter);
         }
      } else {
         this.activity.openChapter(which, this.activity.currentChapter, true);
         // Only online books record the selection for adverts, after the open starts.
         AdvertHelper.recordChapterSelection(which, this.activity.bookInfo);
      }

      this.dialog.dismiss();
   }
}
