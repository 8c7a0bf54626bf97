/*
 * Shows a measured cache size once posted to cacheSizeView: the loading indicator becomes GONE (8)
 * and the size view VISIBLE (0).
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.format.Formatter;

final class CacheSizeSuccessRunnable
  implements Runnable
{
  private CacheSizeCallback callback;
  private Long size;

  CacheSizeSuccessRunnable(CacheSizeCallback paramCacheSizeCallback, Long paramLong)
  {
    this.callback = paramCacheSizeCallback;
    this.size = paramLong;
  }

  @Override
  public final void run()
  {
    this.callback.activity.cacheLoadingView.setVisibility(8);
    this.callback.activity.cacheSizeView.setVisibility(0);
    // formatFileSize turns the raw byte count into a short string in units such as kB or MB, using
    // the activity as context.
    String str = Formatter.formatFileSize(this.callback.activity, this.size.longValue());
    this.callback.activity.cacheSizeView.setText(str);
  }
}
