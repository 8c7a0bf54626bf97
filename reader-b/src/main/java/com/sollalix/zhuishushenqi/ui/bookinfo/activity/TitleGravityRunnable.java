/*
 * Aligns the editors text by its line count: more than one line uses gravity 19,
 * LEFT|CENTER_VERTICAL in android.view.Gravity, and one line or none uses 17, CENTER.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.sollalix.zhuishushenqi.util.AppLog;

final class TitleGravityRunnable
  implements Runnable
{
  private NewBookInfoActivity activity;

  TitleGravityRunnable(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void run()
  {
    int i = this.activity.editorsText.getLineCount();
    AppLog.error("Morgan", "lineCount =" + i);
    if (i > 1)
    {
      this.activity.editorsText.setGravity(19);
      return;
    }
    this.activity.editorsText.setGravity(17);
  }
}
