/*
 * Click listener that dismisses the bottom sheet given at construction; the activity passed to the
 * constructor is not kept.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class DismissClickListener implements View.OnClickListener {
   private BottomSheet sheet;

   DismissClickListener(ReaderNewActivity activity, BottomSheet sheet) {
      this.sheet = sheet;
   }

   public final void onClick(View view) {
      this.sheet.dismiss();
   }
}
