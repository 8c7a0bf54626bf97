/*
 * Handles confirmation of the clear-cache dialog: clears memory and disk caches through
 * CacheCleaner, shows a fixed toast and puts the screen into its loading state. It then starts
 * ClearCacheTask on a new thread, which finishes deletion and reloads the size.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.CacheCleaner;

final class ClearCacheConfirmListener
  implements DialogInterface.OnClickListener
{
  final SettingsActivity activity;

  ClearCacheConfirmListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CacheCleaner.clearMemoryCache();
    CacheCleaner.clearDiskCache();
    ActivityStackManager.showToast(this.activity, "清除缓存成功");
    // The loading indicator is shown before the thread starts and stays until a size result
    // runnable hides it again.
    this.activity.cacheLoadingView.setVisibility(0);
    this.activity.cacheSizeView.setVisibility(8);
    new Thread(new ClearCacheTask(this)).start();
  }
}
