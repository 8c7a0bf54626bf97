/*
 * Runs on the thread started after clear-cache confirmation: calls a.clearCacheDir, deletes the
 * chapter directory under AppConfig.storageRoot, waits two seconds, then asks the settings
 * activity to reload the cache size.
 */
package com.sollalix.zhuishushenqi.ui;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.AppConfig;

import java.io.File;

final class ClearCacheTask
  implements Runnable
{
  private ClearCacheConfirmListener owner;

  ClearCacheTask(ClearCacheConfirmListener paramClearCacheConfirmListener)
  {
    this.owner = paramClearCacheConfirmListener;
  }

  @Override
  public final void run()
  {
    try
    {
      a.clearCacheDir();
      // This inner catch lets a failed chapter deletion still reach the wait and the size reload.
      try
      {
        File localFile = new File(AppConfig.storageRoot, "/ZhuiShuShenQiAdFree/Chapter");
        a.deleteRecursively(localFile);
      }
      catch (Exception localException)
      {
        // a failed chapter cache deletion is ignored
      }
      // If the thread is interrupted during the 2000 ms sleep, the stack trace is printed and
      // loadCacheSize is skipped.
      Thread.sleep(2000L);
      this.owner.activity.loadCacheSize();
      return;
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
  }
}
