/*
 * Toggles the share-remove-ad scroll view between its bottom and its top on each click, and tracks
 * the position in the activity's isAtTop flag.
 */
package com.sollalix.zhuishushenqi.ui;

import android.annotation.TargetApi;
import android.view.View;

final class ScrollToggleClickListener
  implements View.OnClickListener
{
  private ShareRemoveAdActivity activity;

  ScrollToggleClickListener(ShareRemoveAdActivity paramShareRemoveAdActivity)
  {
    this.activity = paramShareRemoveAdActivity;
  }

  @Override
  @TargetApi(11)
  public final void onClick(View paramView)
  {
    // scrolls to the bottom when at the top, otherwise back to the top
    boolean bool1 = this.activity.isAtTop;
    boolean bool2 = false;
    ShareRemoveAdActivity localShareRemoveAdActivity;
    if (bool1)
    {
      // 130 is View.FOCUS_DOWN, so fullScroll goes to the bottom. Because isAtTop was true, bool2
      // stays false and the flag is cleared.
      this.activity.scrollView.fullScroll(130);
      localShareRemoveAdActivity = this.activity;
      if (!this.activity.isAtTop)
        bool2 = true;
    }
    else
    {
      if (this.activity.isAtTop)
        return;
      // scrollTo(0, 0) returns to the top. Because isAtTop was false, bool2 becomes true and the
      // flag is set.
      this.activity.scrollView.scrollTo(0, 0);
      localShareRemoveAdActivity = this.activity;
      if (!this.activity.isAtTop)
        bool2 = true;
    }
    localShareRemoveAdActivity.isAtTop = bool2;
  }
}
