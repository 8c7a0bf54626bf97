/*
 * Runnable doing deferred reader housekeeping: local books get their progress saved, and other
 * books get chapters preloaded from the activity's current chapter index.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.module.preload.ChapterPreloader;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

final class ReaderDelayedTask
  implements Runnable
{
  private ReaderNewActivity activity;
  
  ReaderDelayedTask(ReaderNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // Local books return right after saving, so preloading never happens for them.
      if (this.activity.isLocalBook)
      {
        this.activity.saveLocalProgress();
        return;
      }
      // Preloading is skipped once ChapterManager's instance has been cleared; any exception in
      // either branch is swallowed.
      if (!ChapterManager.isInstanceCleared()) {
        ChapterPreloader.getInstance().preload(this.activity.chapterIndex);
      }
    }
    catch (Exception e) {}
  }
}
