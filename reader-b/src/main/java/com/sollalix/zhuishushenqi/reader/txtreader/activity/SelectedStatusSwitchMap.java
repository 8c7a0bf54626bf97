/*
 * Maps each SelectedStatus ordinal to a case number: COPY to 1, SHARE to 2, every other constant
 * to the default 0.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.peltario.txtreader.lib.reader.SelectedStatus;

// Ordinal lookup table for switches over SelectedStatus.
final class SelectedStatusSwitchMap {
   static final int[] $SwitchMap$com$peltario$txtreader$lib$reader$SelectedStatus = new int[SelectedStatus.values().length];

   static {
      // Each entry has its own guard, so a constant missing at runtime leaves only its slot 0
      // while the other still fills.
      try {
         $SwitchMap$com$peltario$txtreader$lib$reader$SelectedStatus[SelectedStatus.COPY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         $SwitchMap$com$peltario$txtreader$lib$reader$SelectedStatus[SelectedStatus.SHARE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
