/*
 * Applies a failure result to the settings screen: hides the loading indicator (GONE, 8), shows
 * the size view (VISIBLE, 0) and writes the formatted size into it.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.format.Formatter;

final class CacheSizeFailureRunnable
  implements Runnable
{
  private CacheSizeCallback callback;
  private Object sizeResult;

  CacheSizeFailureRunnable(CacheSizeCallback paramCacheSizeCallback, Object paramObject)
  {
    this.callback = paramCacheSizeCallback;
    this.sizeResult = paramObject;
  }

  @Override
  public final void run()
  {
    this.callback.activity.cacheLoadingView.setVisibility(8);
    this.callback.activity.cacheSizeView.setVisibility(0);
    // The payload must be a Long; CacheSizeCalculatorTask sends 0, which formats as a zero-byte
    // string.
    String str = Formatter.formatFileSize(this.callback.activity, ((Long)this.sizeResult).longValue());
    this.callback.activity.cacheSizeView.setText(str);
  }
}
