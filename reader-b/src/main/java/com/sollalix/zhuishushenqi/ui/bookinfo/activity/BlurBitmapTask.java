/*
 * Blurs a loaded cover bitmap off the UI thread, then hands the result to the activity's UI
 * thread, where SetBackgroundTask sets it as the root layout background. If the blur result is
 * null or an exception is thrown, the background is left unchanged.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.graphics.Bitmap;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class BlurBitmapTask
  implements Runnable
{
  private Bitmap bitmap;
  final CoverImageLoadingListener parent;

  BlurBitmapTask(CoverImageLoadingListener paramCoverImageLoadingListener, Bitmap paramBitmap)
  {
    this.parent = paramCoverImageLoadingListener;
    this.bitmap = paramBitmap;
  }

  @Override
  public final void run()
  {
    try
    {
      Bitmap localBitmap = AdvertHelper.blur(this.bitmap, 30);
      if (localBitmap == null)
        return;
      // Views must be changed on the UI thread, so the blurred bitmap is posted there rather than
      // applied from this pool thread.
      this.parent.activity.runOnUiThread(new SetBackgroundTask(this, localBitmap));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
