/*
 * Runnable that closes the progress HUD on the activity reached through the TOC callback's
 * launcher, doing nothing if no HUD is showing.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class HudDismissTask
  implements Runnable
{
  private TocSummaryCallback owner;

  HudDismissTask(TocSummaryCallback paramTocSummaryCallback)
  {
    owner = paramTocSummaryCallback;
  }
  
  @Override
  public final void run()
  {
    if (SVProgressHUD.isShowing(owner.owner.activity)) {
    	SVProgressHUD.dismiss(owner.owner.activity);
    }
  }
}
