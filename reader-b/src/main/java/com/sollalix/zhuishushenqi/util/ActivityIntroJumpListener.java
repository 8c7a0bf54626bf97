/*
 * Handles clicks on the activity intro dialog's jump button. It records a tracking event against
 * the home shelf fragment's activity, then passes the activity info's doc and that fragment to the
 * dialog's handleClick.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

/**
 * Tracks the jump click, then acts on the dialog's document only when one is set.
 */
final class ActivityIntroJumpListener
  implements View.OnClickListener
{
  private DialogUtil.ActivityIntroDialog dialog;
  
  ActivityIntroJumpListener(DialogUtil.ActivityIntroDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The event is recorded on every click, before the info check.
    EventTracker.trackActivityEvent(DialogUtil.ActivityIntroDialog.getHomeShelfFragment(this.dialog).getActivity(), "活动弹窗跳转点击");
    // With no activity info the click only tracks. The info is fetched again on the next line
    // rather than cached.
    if (DialogUtil.ActivityIntroDialog.getActivityInfo(this.dialog) != null) {
      DialogUtil.ActivityIntroDialog.handleClick(this.dialog, DialogUtil.ActivityIntroDialog.getActivityInfo(this.dialog).getDoc(),
          DialogUtil.ActivityIntroDialog.getHomeShelfFragment(this.dialog));
    }
  }
}
