/*
 * Opens the reader menu on click, creating it on first use and storing it on the activity so later
 * clicks reuse the same instance.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.view.View;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderMenu;

final class MenuClickListener implements View.OnClickListener {
   final ReaderNewActivity activity;

   MenuClickListener(ReaderNewActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if (this.activity.readerMenu == null) {
         this.activity.readerMenu = new ReaderMenu(this.activity, this.activity);
      }

      this.activity.readerMenu.open();
   }
}
