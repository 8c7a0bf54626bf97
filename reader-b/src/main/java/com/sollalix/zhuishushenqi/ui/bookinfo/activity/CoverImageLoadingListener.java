/*
 * Receives Universal Image Loader callbacks for the book cover. On success the bitmap goes
 * straight into the cover view and is also queued on the fixed pool as a BlurBitmapTask, which
 * later sets a blurred copy as the page background. On failure the cover shows the default
 * drawable. Start and cancel events are ignored.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;

final class CoverImageLoadingListener
  implements ImageLoadingListener
{
  final NewBookInfoActivity activity;

  CoverImageLoadingListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onLoadingCancelled(String paramString, View paramView)
  {
  }

  @Override
  public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    // The sharp cover is shown first, so it does not wait for the background blur.
    this.activity.bookCover.setImageBitmap(paramBitmap);
    ExecutorPool.getFixedPool().execute(new BlurBitmapTask(this, paramBitmap));
  }

  @Override
  public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
    this.activity.bookCover.setImageResource(R.drawable.cover_default);
  }

  @Override
  public final void onLoadingStarted(String paramString, View paramView)
  {
  }
}
