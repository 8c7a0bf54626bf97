/*
 * Measures the chapter cache directory under AppConfig.storageRoot and reports the byte count
 * through an ApiCallback, packaged as a Runnable.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.android.zhuishushenqi.module.advert.CommonUtils;

import java.io.File;

final class CacheSizeCalculatorTask
  implements Runnable
{
  private ApiCallback callback;

  /**
   * The activity argument is not stored; only the callback is kept.
   */
  CacheSizeCalculatorTask(SettingsActivity paramSettingsActivity, ApiCallback paramApiCallback)
  {
    this.callback = paramApiCallback;
  }

  @Override
  public final void run()
  {
    try
    {
      long l = CommonUtils.getDirSize(new File(AppConfig.storageRoot, "/ZhuiShuShenQiAdFree/Chapter"));
      this.callback.OnSuccess(Long.valueOf(l));
      return;
    }
    catch (Exception localException)
    {
      this.callback.onFailure(Long.valueOf(0L));
    }
  }
}
