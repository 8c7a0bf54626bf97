/*
 * Runs on the UI thread after BlurBitmapTask, setting the blurred bitmap as the root layout's
 * background through the activity reached via the blur task and its listener.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class SetBackgroundTask
  implements Runnable
{
  private Bitmap bitmap;
  private BlurBitmapTask parentTask;

  SetBackgroundTask(BlurBitmapTask paramBlurBitmapTask, Bitmap paramBitmap)
  {
    this.parentTask = paramBlurBitmapTask;
    this.bitmap = paramBitmap;
  }

  @Override
  public final void run()
  {
    this.parentTask.parent.activity.rootLayout.setBackgroundDrawable(new BitmapDrawable(this.bitmap));
  }
}
