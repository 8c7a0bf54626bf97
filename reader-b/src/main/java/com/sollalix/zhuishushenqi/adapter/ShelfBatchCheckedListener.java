/*
 * Check-box handler for one shelf row in batch management: it writes the new checked state into
 * the adapter's array at its position and then notifies the adapter.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.widget.CompoundButton;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class ShelfBatchCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  private HomeShelfAdapter adapter;
  private int position;

  ShelfBatchCheckedListener(HomeShelfAdapter paramHomeShelfAdapter, int paramInt)
  {
    this.adapter = paramHomeShelfAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // The tracking event fires on every change, including ones ignored below.
    EventTracker.trackEvent(this.adapter.context, "书架批量管理选书按钮点击");
    // While batchUpdating is set, neither the checked array nor onItemCheckedChanged is touched.
    if (this.adapter.batchUpdating)
      return;
    this.adapter.checkedStates[this.position] = paramBoolean;
    this.adapter.onItemCheckedChanged(this.position);
  }
}
