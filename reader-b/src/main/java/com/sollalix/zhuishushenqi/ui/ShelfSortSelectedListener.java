/*
 * Applies a bookshelf sort picked from a ReportDialog. When the index differs from the current
 * one, it updates the activity's index and label, saves it under key_shelf_sort, and posts a
 * ToastEvent on the shared event bus.
 */
package com.sollalix.zhuishushenqi.ui;

import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToastEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;

final class ShelfSortSelectedListener
  implements ReportDialog.OnItemSelectListener
{
  private SettingsActivity activity;

  ShelfSortSelectedListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public final void onItemSelected(int paramInt)
  {
    // Picking the active index does nothing, so nothing is saved or posted. paramInt also indexes
    // shelfSortNames and must be within that array.
    if (this.activity.shelfSortIndex != paramInt)
    {
      this.activity.shelfSortIndex = paramInt;
      this.activity.shelfSortView.setText(this.activity.shelfSortNames[paramInt]);
      PreferencesUtil.putInt(this.activity, "key_shelf_sort", this.activity.shelfSortIndex);
      EventBusHolder.getBus().post(new ToastEvent());
    }
  }
}
