/*
 * Cancel button handler for shelf batch management: it always logs a click event, then leaves
 * batch mode only when the fragment is currently in it.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class ShelfBatchCancelClickListener
  implements View.OnClickListener
{
  private HomeShelfFragment fragment;

  ShelfBatchCancelClickListener(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    EventTracker.trackClickEvent(this.fragment.activity, "书架批量管理取消按钮点击");
    if (this.fragment.isBatchMode())
      this.fragment.exitBatchMode();
  }
}
